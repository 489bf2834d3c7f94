/*
 * Rebuilds the navigation argument object for the share bottom sheet from a Bundle, defaulting
 * listServiceId to an empty string.
 */
package com.landelin.shop.flp.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavoriteListShareBottomSheetArgs(
    val listServiceId: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteListShareBottomSheetArgs {
            bundle.setClassLoader(FavoriteListShareBottomSheetArgs::class.java.classLoader)
            val listServiceId : String
            // An absent key yields the default, but a key present with a null value is rejected
            // with IllegalArgumentException.
            if (bundle.containsKey("listServiceId")) {
                listServiceId = bundle.getString("listServiceId") ?: throw IllegalArgumentException("Argument \"listServiceId\" is marked as non-null but was passed a null value.")
            } else {
                listServiceId = ""
            }
            return FavoriteListShareBottomSheetArgs(listServiceId)
        }
    }
}
