/*
 * Holds nullable payment processor fields; Gson reads externalKey from the "external_key" JSON
 * key, the others by property name.
 */
package com.landelin.repositories.moderncheckout.model.domain

import com.google.gson.annotations.SerializedName

data class ModernPaymentProcessorModel(
        @SerializedName("external_key")
        val externalKey: String?,
        val paymentType: String?,
        val processor: String?
)
