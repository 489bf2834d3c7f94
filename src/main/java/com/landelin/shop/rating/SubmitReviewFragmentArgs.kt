/*
 * Holds the submit-review screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle checks eCode first, then productName and productImageUrl, then productUrl. A bundle
 * missing several required keys therefore reports the first one in that order.
 */
package com.landelin.shop.rating

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class SubmitReviewFragmentArgs(
    val eCode: String,
    val productUrl: String?,
    val productName: String,
    val productImageUrl: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitReviewFragmentArgs {
            val __eCode : String
            bundle.setClassLoader(SubmitReviewFragmentArgs::class.java.classLoader)
            __eCode = if (bundle.containsKey("eCode")) {
                bundle.getString("eCode") ?: throw IllegalArgumentException("Argument \"eCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"eCode\" is missing and does not have an android:defaultValue")
            }
            val __productName : String
            // An absent productName or productImageUrl defaults to an empty string, but a key
            // stored with a null value throws.
            __productName = if (bundle.containsKey("productName")) {
                bundle.getString("productName") ?: throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __productImageUrl : String
            __productImageUrl = if (bundle.containsKey("productImageUrl")) {
                bundle.getString("productImageUrl") ?: throw IllegalArgumentException("Argument \"productImageUrl\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __productUrl : String?
            if (bundle.containsKey("productUrl")) {
                __productUrl = bundle.getString("productUrl")
            } else {
                throw IllegalArgumentException("Required argument \"productUrl\" is missing and does not have an android:defaultValue")
            }
            return SubmitReviewFragmentArgs(__eCode, __productUrl, __productName, __productImageUrl)
        }
    }
}
