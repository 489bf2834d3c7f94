/*
 * Carries the two string arguments of the offer code screen, the reward certificate code and its
 * expiration date. It moves them into and out of a Bundle or a SavedStateHandle. All four
 * conversions use the same two keys, so a value written by toBundle or toSavedStateHandle reads
 * back unchanged through the matching from method.
 */
package com.landelin.reusuableui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OfferCodeFragmentArgs(
    val rewardCertificateCode: String,
    val expirationDate: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("rewardCertificateCode", this.rewardCertificateCode)
        result.putString("expirationDate", this.expirationDate)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("rewardCertificateCode", this.rewardCertificateCode)
        result.set("expirationDate", this.expirationDate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferCodeFragmentArgs {
            // Sets the bundle's class loader to this class's own before reading, so stored values
            // are unparcelled with it.
            bundle.classLoader = OfferCodeFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages. For example,
            // putString("expirationDate", null) passes this check and then fails on the null
            // below.
            if (!bundle.containsKey("rewardCertificateCode")) {
                throw IllegalArgumentException("Required argument \"rewardCertificateCode\" is missing and does not have an android:defaultValue")
            }
            val rewardCertificateCode = bundle.getString("rewardCertificateCode")
                ?: throw IllegalArgumentException("Argument \"rewardCertificateCode\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("expirationDate")) {
                throw IllegalArgumentException("Required argument \"expirationDate\" is missing and does not have an android:defaultValue")
            }
            val expirationDate = bundle.getString("expirationDate")
                ?: throw IllegalArgumentException("Argument \"expirationDate\" is marked as non-null but was passed a null value.")
            return OfferCodeFragmentArgs(rewardCertificateCode, expirationDate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferCodeFragmentArgs {
            // SavedStateHandle.get returns null both for an absent key and for a stored null, so
            // both cases end in the missing-argument error.
            val rewardCertificateCode = savedStateHandle.get<String>("rewardCertificateCode")
                ?: throw IllegalArgumentException("Required argument \"rewardCertificateCode\" is missing and does not have an android:defaultValue")
            val expirationDate = savedStateHandle.get<String>("expirationDate")
                ?: throw IllegalArgumentException("Required argument \"expirationDate\" is missing and does not have an android:defaultValue")
            return OfferCodeFragmentArgs(rewardCertificateCode, expirationDate)
        }
    }
}
