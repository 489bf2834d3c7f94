/*
 * Rebuilds this bottom sheet's single navigation argument, accessToken, from a Bundle.
 */
package com.landelin.shop.flp.ui

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class FavoritePublicListBottomSheetScreenArgs(val accessToken: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FavoritePublicListBottomSheetScreenArgs {
      val accessToken : String?
      bundle.setClassLoader(FavoritePublicListBottomSheetScreenArgs::class.java.classLoader)
      if (bundle.containsKey("accessToken")) {
        accessToken = bundle.getString("accessToken")
        if (accessToken == null) {
          throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key gives an empty token, while a key that is present but holds null throws
        // IllegalArgumentException.
        accessToken = ""
      }
      return FavoritePublicListBottomSheetScreenArgs(accessToken)
    }
  }
}
