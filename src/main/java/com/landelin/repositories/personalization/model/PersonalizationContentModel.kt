/*
 * Holds one personalized content block parsed by Gson, with its text, image URL and the
 * call-to-action entries read from the JSON key ctas.
 */
package com.landelin.repositories.personalization.model

import com.google.gson.annotations.SerializedName

data class PersonalizationContentModel(
    @SerializedName("imageUrl") private val imageUrl: String,
    @SerializedName("subtitle") private val subtitle: String,
    @SerializedName("title") private val title: String,
    @SerializedName("ctas") private val ctaData: List<CtaModel>,
) {
    fun getCtaData() = ctaData

    fun getImageUrl() = imageUrl

    fun getSubtitle() = subtitle

    fun getTitle() = title
}
