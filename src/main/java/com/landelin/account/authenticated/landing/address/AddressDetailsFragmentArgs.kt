/*
 * Carries the two navigation arguments for the address details screen: an optional AddressInfo and
 * a required addressCTAState string. fromBundle rebuilds an instance from a Bundle by checking
 * each key in turn. Equality, hashing and toString are all based on both values, so two instances
 * with the same address and state count as equal.
 */
package com.landelin.account.authenticated.landing.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import java.io.Serializable

class AddressDetailsFragmentArgs(
    @JvmField val addressInfo: AddressInfo?,
    @JvmField val addressCTAState: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not an AddressDetailsFragmentArgs, including null, ends the
        // comparison with false.
        @Suppress("NAME_SHADOWING") val other = other as? AddressDetailsFragmentArgs ?: return false

        if (this.addressCTAState != other.addressCTAState) return false
        if (this.addressInfo != other.addressInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the state's hash plus the address hash, and a null address adds 0.
        var result = this.addressCTAState.hashCode()
        result = 31 * result + (this.addressInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddressDetailsFragmentArgs(addressCTAState=${this.addressCTAState}, addressInfo=${this.addressInfo})"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressDetailsFragmentArgs {
            // Setting the class loader lets the Bundle find the AddressInfo class when it reads
            // the stored value.
            bundle.classLoader = AddressDetailsFragmentArgs::class.java.classLoader
            val addressInfo = if (bundle.containsKey("addressInfo")) {
                // If AddressInfo is neither Parcelable nor Serializable, the key is present but
                // cannot be read, so the method throws.
                if (Parcelable::class.java.isAssignableFrom(AddressInfo::class.java)
                    || Serializable::class.java.isAssignableFrom(AddressInfo::class.java)
                ) {
                    bundle.get("addressInfo") as AddressInfo?
                } else {
                    throw UnsupportedOperationException(AddressInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing addressInfo key is allowed and gives a null address.
                null
            }
            // addressCTAState has no default, so a missing key or a null value throws
            // IllegalArgumentException.
            if (bundle.containsKey("addressCTAState")) {
                return AddressDetailsFragmentArgs(
                    addressInfo,
                    bundle.getString("addressCTAState") ?: throw IllegalArgumentException("Argument \"addressCTAState\" is marked as non-null but was passed a null value.")
                )
            } else {
                throw IllegalArgumentException("Required argument \"addressCTAState\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
