/*
 * Holds the optional attribute model passed to the view-all attributes sheet and recovers it from
 * a navigation Bundle. Instances are equal when their models are equal, and a null model hashes to
 * 0.
 */
package com.landelin.shop.flp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.shop.model.SkuFavoriteAttributesModel
import java.io.Serializable

class FavoriteViewAllAttributesFragmentArgs(
    val favoriteAttributes: SkuFavoriteAttributesModel? = null,
) : NavArgs {
    override fun hashCode(): Int {
        return favoriteAttributes?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteViewAllAttributesFragmentArgs) return false

        if (favoriteAttributes != other.favoriteAttributes) return false
        return true
    }

    override fun toString(): String {
        return "FavoriteViewAllAttributesFragmentArgs(favoriteAttributes=$favoriteAttributes)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteViewAllAttributesFragmentArgs {
            bundle.setClassLoader(FavoriteViewAllAttributesFragmentArgs::class.java.classLoader)
            val __favoriteAttributes : SkuFavoriteAttributesModel?
            if (bundle.containsKey("favoriteAttributes")) {
                // The check runs on the model's class rather than the stored value, so a present
                // key holding null still yields null. The exception is thrown only when the class
                // is neither Parcelable nor Serializable, and a stored value of another type fails
                // the cast.
                if (Parcelable::class.java.isAssignableFrom(SkuFavoriteAttributesModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(SkuFavoriteAttributesModel::class.java)) {
                    __favoriteAttributes = bundle.get("favoriteAttributes") as SkuFavoriteAttributesModel?
                } else {
                    throw UnsupportedOperationException(SkuFavoriteAttributesModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key gives null, the same as the constructor default.
                __favoriteAttributes = null
            }
            return FavoriteViewAllAttributesFragmentArgs(__favoriteAttributes)
        }
    }
}
