/*
 * Carries a content entry's link, images, video id, copy and text color as nullable strings, plus
 * optional visual assets and CTAs; @Keep stops shrinking from removing or renaming its fields.
 */
package com.landelin.repositories.content.dto

import androidx.annotation.Keep
import com.landelin.repositories.content.model.dto.VisualAssetDTO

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
    val cta: List<CTADetailDTO>?
)
