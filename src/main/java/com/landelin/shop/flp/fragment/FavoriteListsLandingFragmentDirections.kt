/*
 * Builds navigation requests that lead away from the favorite-lists landing screen. Two of the
 * actions carry no arguments. The guest-favorite dialog action wraps an optional product and packs
 * it into a Bundle only when its arguments are read. Dialog requests compare by product, so two
 * requests for the same product are equal.
 */
package com.landelin.shop.flp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import java.io.Serializable

class FavoriteListsLandingFragmentDirections {
    companion object {
        /**
         * Each argument-free action is identified only by its action id and has an empty argument
         * set.
         */
        fun actionToSignUpFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_signUpFragment)

        fun actionToCreateNewFavoriteList(): NavDirections = ActionOnlyNavDirections(R.id.action_to_createNewFavoriteList)

        fun actionGuestFavoriteDialog(favoriteProduct: FavoriteProductGuestModel?): NavDirections =
            ActionGuestFavoriteDialog(favoriteProduct)
    }

    class ActionGuestFavoriteDialog(
        val favoriteProduct: FavoriteProductGuestModel?,
    ) : NavDirections {
        override fun hashCode(): Int {
            return favoriteProduct?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGuestFavoriteDialog) return false

            if (favoriteProduct != other.favoriteProduct) return false
            return true
        }

        override fun toString(): String {
            return "ActionGuestFavoriteDialog(favoriteProduct=$favoriteProduct)"
        }

        override val actionId: Int = R.id.action_guest_favorite_dialog
        override val arguments: Bundle get() {
            val result = Bundle()
            // The type check is made on the class, not the value, so a null product is still
            // stored under the key as a null entry. If the model is neither Parcelable nor
            // Serializable, the Bundle comes back empty.
            if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                result.putParcelable("favoriteProduct", favoriteProduct as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                result.putSerializable("favoriteProduct", favoriteProduct as Serializable?)
            }
            return result
        }
    }
}
