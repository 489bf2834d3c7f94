/*
 * Navigation arguments for CheckInLandingFragment, carrying a store id and an order number that
 * are both required, non-null strings. fromBundle reads them under "store_id" and "order_number"
 * and throws IllegalArgumentException if either key is missing or holds null.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CheckInLandingFragmentArgs(
  val storeId: String,
  val orderNumber: String
) : NavArgs {

    companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): CheckInLandingFragmentArgs {
        // Sets the class loader before any values are read from the bundle.
        bundle.setClassLoader(CheckInLandingFragmentArgs::class.java.classLoader)
        val __storeId : String?
        if (bundle.containsKey("store_id")) {
          __storeId = bundle.getString("store_id")
          if (__storeId == null) {
            throw IllegalArgumentException("Argument \"store_id\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw IllegalArgumentException("Required argument \"store_id\" is missing and does not have an android:defaultValue")
        }
        val __orderNumber : String?
        if (bundle.containsKey("order_number")) {
          __orderNumber = bundle.getString("order_number")
          if (__orderNumber == null) {
            throw IllegalArgumentException("Argument \"order_number\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw IllegalArgumentException("Required argument \"order_number\" is missing and does not have an android:defaultValue")
        }
        return CheckInLandingFragmentArgs(__storeId, __orderNumber)
      }
    }
}
