/*
 * Rebuilds the cart screen's navigation arguments from a Bundle. It reads only the optional swatch
 * colour, and that colour may end up null.
 */
package com.landelin.cart.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CartFragmentArgs(
    @JvmField
    val selectedSwatchColor: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            bundle.classLoader = CartFragmentArgs::class.java.classLoader
            val __selectedSwatchColor : String?
            if (bundle.containsKey("selectedSwatchColor")) {
                __selectedSwatchColor = bundle.getString("selectedSwatchColor")
            } else {
                // A missing key gives an empty string, while a key that is present but holds null
                // gives null.
                __selectedSwatchColor = ""
            }
            return CartFragmentArgs(__selectedSwatchColor)
        }
    }
}
