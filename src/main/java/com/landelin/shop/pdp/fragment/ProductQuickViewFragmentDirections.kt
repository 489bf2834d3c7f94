/*
 * Describes three navigation actions out of the product quick view. Each action pairs a
 * destination action id with a Bundle of arguments, and that Bundle is rebuilt every time
 * arguments is read. The added-to-cart action decides at runtime whether to store its model as
 * Parcelable or Serializable by inspecting the model class. The store and size-chart actions write
 * their values under fixed keys.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.shop.R
import java.io.Serializable

class ProductQuickViewFragmentDirections {

    data class ActionProductQuickViewFragmentToAddedToCartDialogFragment(
        val cartProductInfo: CartProductInformationModel?
    ) : NavDirections {
        override val actionId = R.id.action_product_quick_view_fragment_to_added_to_cart_dialog_fragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() =
                Bundle().apply {
                    // Parcelable is checked first, so a model class that implements both
                    // interfaces is stored as Parcelable. If the class implements neither, no
                    // branch matches and the bundle goes out without cartProductInfo.
                    when {
                        Parcelable::class.java.isAssignableFrom(CartProductInformationModel::class.java) ->
                            putParcelable("cartProductInfo", cartProductInfo as Parcelable?)

                        Serializable::class.java.isAssignableFrom(CartProductInformationModel::class.java) ->
                            putSerializable("cartProductInfo", cartProductInfo as Serializable?)
                    }
                }
    }

    data class ActionProductQuickViewFragmentToMyStore(
        val skusForFilter: Array<String>?,
        val includeCrossChannelStores: Boolean,
        val inShoppingJourney: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_product_quick_view_fragment_to_my_store

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    // A null skusForFilter is stored as a null entry under the key rather than
                    // being left out.
                    putStringArray("skusForFilter", skusForFilter)
                    putBoolean("includeCrossChannelStores", includeCrossChannelStores)
                    putBoolean("inShoppingJourney", inShoppingJourney)
                }
    }

    data class ActionProductQuickViewFragmentToSizeChartFragment(
        val sizeChart: String
    ) : NavDirections {
        override val actionId = R.id.action_product_quick_view_fragment_to_size_chart_fragment

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putString("sizeChart", sizeChart)
                }
    }

    companion object
}
