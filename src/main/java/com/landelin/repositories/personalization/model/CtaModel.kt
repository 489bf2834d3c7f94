/*
 * Holds one call-to-action parsed by Gson; the JSON key title fills ctaTitle.
 */
package com.landelin.repositories.personalization.model

import com.google.gson.annotations.SerializedName

data class CtaModel(
    @SerializedName("ctaUrl") private val ctaUrl: String,
    @SerializedName("title") private val ctaTitle: String
) {
    fun getCtaTitle() = ctaTitle

    fun getCtaUrl() = ctaUrl
}
