/*
 * Rebuilds the shipping-address sheet's three navigation arguments from a Bundle. The two booleans
 * fall back to defaults when their keys are absent. The address key must be present, though its
 * value may be null.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import java.io.Serializable

data class DrawEntryShippingAddressBottomSheetFragmentArgs(val address:AddressInfo?,val isSameAsBillingAddress:Boolean,val isAddingNewAddress:Boolean):NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DrawEntryShippingAddressBottomSheetFragmentArgs {
            // Lets the bundle unmarshal the address argument with this app's classes.
            bundle.classLoader = DrawEntryShippingAddressBottomSheetFragmentArgs::class.java.classLoader
            val __sameAsBillingAddress : Boolean
            val __newAddress : Boolean
            val __userAddress : AddressInfo?
            if (bundle.containsKey("isSameAsBillingAddress")) {
                __sameAsBillingAddress = bundle.getBoolean("isSameAsBillingAddress")
            } else {
                // An absent flag defaults to true, so a caller that passes only the address gets
                // this flag set.
                __sameAsBillingAddress = true
            }
            if (bundle.containsKey("isAddingNewAddress")) {
                __newAddress = bundle.getBoolean("isAddingNewAddress")
            } else {
                __newAddress = false
            }
            if (bundle.containsKey("address")) {
                // The type check runs at run time. The nullable cast below accepts a stored null,
                // so a key mapped to null yields a null address rather than an error.
                if (Parcelable::class.java.isAssignableFrom(AddressInfo::class.java) || Serializable::class.java.isAssignableFrom(AddressInfo::class.java)) {
                    __userAddress = bundle.get("address") as AddressInfo?
                } else {
                    throw UnsupportedOperationException(AddressInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only the key's presence is required, not a non-null value, so a bundle without
                // the key fails immediately even though the address is nullable.
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            }
            return DrawEntryShippingAddressBottomSheetFragmentArgs(__userAddress,__sameAsBillingAddress,__newAddress)
        }
    }
}
