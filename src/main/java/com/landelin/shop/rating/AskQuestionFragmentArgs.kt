/*
 * Holds the ask-question screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key in turn. eCode must be present and non-null. productName and productImage fall
 * back to an empty string when absent, but still throw if stored with a null value.
 */
package com.landelin.shop.rating

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class AskQuestionFragmentArgs(
    val eCode: String,
    val productName: String,
    val productImage: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AskQuestionFragmentArgs {
            val __eCode : String
            // Set before any key is read, so unparcelling uses this class's loader.
            bundle.setClassLoader(AskQuestionFragmentArgs::class.java.classLoader)
            __eCode = if (bundle.containsKey("eCode")) {
                bundle.getString("eCode") ?: throw IllegalArgumentException("Argument \"eCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"eCode\" is missing and does not have an android:defaultValue")
            }
            val __productName : String
            // Example: a bundle holding only eCode "A1" yields args ("A1", "", "").
            __productName = if (bundle.containsKey("productName")) {
                bundle.getString("productName") ?: throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __productImage : String
            __productImage = if (bundle.containsKey("productImage")) {
                bundle.getString("productImage") ?: throw IllegalArgumentException("Argument \"productImage\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return AskQuestionFragmentArgs(__eCode, __productName, __productImage)
        }
    }
}
