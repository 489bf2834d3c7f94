/*
 * Carries one content block's display data (copy, image paths, a YouTube id, visual assets and CTA
 * lists), with every field nullable.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrDetailsDTO(
    val link: String?,
    val image: String?,
    val mobileImg: String?,
    val youtubeId: String?,
    val headline: String?,
    val subCopy: String?,
    val altText: String?,
    val textColor: String?,
    val description: String?,
    val optionalDetailsLink: String?,
    val scene7ImagePath: String?,
    val subhead: String?,
    val visualAssets: List<VisualAssetDTO>?,
    val cta: List<CTADetailDTO>?,
    /** Estimated delivery date the category page header announces; absent when none. */
    val eddDate: String? = null
)
