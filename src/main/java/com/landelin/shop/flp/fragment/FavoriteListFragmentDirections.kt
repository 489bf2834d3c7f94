/*
 * Builds NavDirections for two navigations away from the favorite list: to the product list with
 * optional search, category, sort and filter values, and to the guest favorite dialog carrying a
 * product model. Callers go through the companion factory functions. The private data classes
 * supply the action id and build a fresh Bundle each time arguments is read.
 */
package com.landelin.shop.flp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import java.io.Serializable

class FavoriteListFragmentDirections private constructor() {
    private data class ActionShopLandingFragmentToFragmentProductList(
        val searchKeyWord: String? = null,
        val categoryId: String? = null,
        val isBrandSelected: Boolean = false,
        val searchType: String? = null,
        val filterFacets: String? = null,
        val selectedSort: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.shop_plp_graph

        /**
         * Every key is written even when its value is null, so the destination finds the key
         * present with a null value rather than missing; a call with all defaults yields
         * isBrandSelected false and five null strings.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("searchKeyWord", this.searchKeyWord)
            result.putString("categoryId", this.categoryId)
            result.putBoolean("isBrandSelected", this.isBrandSelected)
            result.putString("searchType", this.searchType)
            result.putString("filterFacets", this.filterFacets)
            result.putString("selectedSort", this.selectedSort)
            return result
        }
    }

    companion object {
        fun actionShopLandingFragmentToFragmentProductList(
            searchKeyWord: String? = null,
            categoryId: String? = null,
            isBrandSelected: Boolean = false,
            searchType: String? = null,
            filterFacets: String? = null,
            selectedSort: String? = null
        ): NavDirections =
                ActionShopLandingFragmentToFragmentProductList(searchKeyWord, categoryId, isBrandSelected, searchType, filterFacets, selectedSort)

        fun actionGuestFavoriteDialog(favoriteProduct: FavoriteProductGuestModel?) :
                NavDirections = ActionGuestFavoriteDialog(favoriteProduct)
    }

    private data class ActionGuestFavoriteDialog(
        val favoriteProduct: FavoriteProductGuestModel?
    ) : NavDirections {

        override val actionId: Int = R.id.action_guest_favorite_dialog

        /**
         * The suppression covers the casts to Parcelable and Serializable, and each cast is
         * reached only after the matching isAssignableFrom check succeeds.
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on the model class, not the value, so Parcelable wins when both
            // apply. If the model implements neither, no key is written. A null favoriteProduct is
            // stored as a null value under the key.
            if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                result.putParcelable("favoriteProduct", this.favoriteProduct as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                result.putSerializable("favoriteProduct",
                    this.favoriteProduct as Serializable?)
            }
            return result
        }
    }
}
