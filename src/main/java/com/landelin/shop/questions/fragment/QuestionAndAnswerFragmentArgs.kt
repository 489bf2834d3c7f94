/*
 * Stores the three string arguments in a Bundle under their property names and reads them back
 * under the same keys. fromBundle throws IllegalArgumentException naming the key when one is
 * absent or null.
 */
package com.landelin.shop.questions.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the questions-and-answers destination, as the product page sends them. */
data class QuestionAndAnswerFragmentArgs(
    val productName: String,
    val eCode: String,
    val productImage: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productName", this.productName)
        result.putString("eCode", this.eCode)
        result.putString("productImage", this.productImage)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionAndAnswerFragmentArgs {
            bundle.classLoader = QuestionAndAnswerFragmentArgs::class.java.classLoader
            // requireNotNull turns a missing key into an exception rather than an empty string.
            fun required(key: String): String = requireNotNull(bundle.getString(key)) {
                "Argument \"$key\" is missing and does not have an android:defaultValue"
            }
            return QuestionAndAnswerFragmentArgs(required("productName"), required("eCode"), required("productImage"))
        }
    }
}
