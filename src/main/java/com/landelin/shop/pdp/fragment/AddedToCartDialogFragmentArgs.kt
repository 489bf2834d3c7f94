/*
 * Holds the optional cart product info handed to the added-to-cart dialog and rebuilds it from a
 * navigation Bundle through fromBundle, which reads the "cartProductInfo" entry.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.repositories.cart.model.CartProductInformationModel
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AddedToCartDialogFragmentArgs(
    val cartProductInfo: CartProductInformationModel?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddedToCartDialogFragmentArgs {
            // The class loader is set before reading so the stored product can be unpacked with
            // this app's classes.
            bundle.classLoader = AddedToCartDialogFragmentArgs::class.java.classLoader
            val __cartProductInfo : CartProductInformationModel?
            if (bundle.containsKey("cartProductInfo")) {
                // Only a Parcelable or Serializable type can be read back; any other type throws,
                // even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(CartProductInformationModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CartProductInformationModel::class.java)) {
                    // The nullable cast lets a stored null become a null argument instead of
                    // failing.
                    __cartProductInfo = bundle.get("cartProductInfo") as CartProductInformationModel?
                } else {
                    throw UnsupportedOperationException(CartProductInformationModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives a null argument.
                __cartProductInfo = null
            }
            return AddedToCartDialogFragmentArgs(__cartProductInfo)
        }
    }
}
