/*
 * Holds the address list sheet's navigation arguments and rebuilds them from a Bundle. The
 * checkbox flag is required, and fromBundle throws IllegalArgumentException when it is absent,
 * while selectedAddress is optional.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddressListBottomSheetFragmentArgs(
    val showShippingBillingCheckbox: Boolean,
    val selectedAddress: String?,

    ) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressListBottomSheetFragmentArgs {
            // Set before any read so the bundle can unmarshal values using this module's classes.
            bundle.classLoader = AddressListBottomSheetFragmentArgs::class.java.classLoader
            val showShippingBillingCheckbox = if ((bundle.containsKey("showShippingBillingCheckbox"))) {
                bundle.getBoolean("showShippingBillingCheckbox")
                } else {
                    throw IllegalArgumentException("Required argument \"showShippingBillingCheckbox\" is missing and does not have an android:defaultValue")}
            val selectedAddress = if ((bundle.containsKey("selectedAddress"))) {
                bundle.getString("selectedAddress")} else {
                "null"}

            return AddressListBottomSheetFragmentArgs(showShippingBillingCheckbox, selectedAddress)
        }
    }
}
