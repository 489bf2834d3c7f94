/*
 * Describes the three screens the cart can navigate to: checkout, the guest favourite dialog and
 * delivery-method selection. Each data class pairs a navigation action id with the arguments that
 * screen needs. Its arguments getter packs those values into a Bundle under fixed keys, and the
 * matching Args class reads them back by the same keys. Callers get instances through the
 * companion factory functions rather than the private constructor.
 */
package com.landelin.cart.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.cart.R
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import java.io.Serializable

class CartFragmentDirections private constructor() {
    data class ActionCheckoutFragment(
        val totalAmount: String,
        val cartCount: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_checkoutFragment

        /**
         * A new Bundle is built on every read, so changing the returned Bundle does not affect
         * this action.
         */
        override val arguments: Bundle get() {
            val __result = Bundle()
            __result.putString("totalAmount", this.totalAmount)
            __result.putInt("cartCount", this.cartCount)
            return __result
        }
    }

    data class ActionGuestFavoriteDialog(
        val favoriteProduct: FavoriteProductGuestModel?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_guestFavoriteDialog

        @Suppress("CAST_NEVER_SUCCCEEDS")
        override val arguments: Bundle get() {
            val __result = Bundle()
            // The model type is checked at run time. If it is neither Parcelable nor Serializable,
            // the Bundle has no favoriteProduct key and no error is raised. A null favoriteProduct
            // passes through both casts.
            if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                __result.putParcelable("favoriteProduct", this.favoriteProduct as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                __result.putSerializable("favoriteProduct", this.favoriteProduct as Serializable?)
            }
            return __result
        }
    }

    data class ActionDeliveryMethodFragment(
        val cartProductInfo: CartItemModel
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_deliveryMethodFragment

        @Suppress("CAST_NEVER_SUCCCEEDS")
        override val arguments: Bundle get() {
            val __result = Bundle()
            // Unlike the favourite dialog, this argument is required. A model type that cannot be
            // stored throws below instead of being dropped.
            if (Parcelable::class.java.isAssignableFrom(CartItemModel::class.java)) {
                __result.putParcelable("cartProductInfo", this.cartProductInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CartItemModel::class.java)) {
                __result.putSerializable("cartProductInfo", this.cartProductInfo as Serializable)
            } else {
                throw UnsupportedOperationException(CartItemModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }
    }

    companion object {
        /**
         * The itemCount parameter becomes the cartCount property and is written under the
         * "cartCount" key.
         */
        fun actionCheckoutFragment(totalAmount: String, itemCount: Int): NavDirections =
            ActionCheckoutFragment(totalAmount, itemCount)

        fun actionGuestFavoriteDialog(favoriteProduct: FavoriteProductGuestModel?): NavDirections =
            ActionGuestFavoriteDialog(favoriteProduct)

        fun actionDeliveryMethodFragment(cartProductInfo: CartItemModel): NavDirections =
            ActionDeliveryMethodFragment(cartProductInfo)
    }
}
