/*
 * Gson maps the JSON key "fingerprint" onto fingerPrint; @Keep preserves the class.
 */
package com.landelin.core.adyen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThreeDSFingerPrintDetail(
    @SerializedName("fingerprint")
    val fingerPrint: String?,
)
