package com.landelin.repositories.content.model

/**
 * One editorial entry of the Discover / partner-brand pages.
 */
data class ContentDetail(
    val headline: String,
    val image: String,
    val mobileImg: String,
    val youtubeId: String,
    val subCopy: String,
    val ctas: List<CTADetails>?,
    val visualAssets: ArrayList<VisualAssets>?
)
