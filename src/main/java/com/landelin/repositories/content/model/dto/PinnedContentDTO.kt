package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

/**
 * A card pinned into a product list at pinnedPosition (1-based).
 */
@Keep
data class PinnedContentDTO(
    val pinnedPosition: Int?,
    val headline: String?,
    val subhead: String?,
    val image: String?,
    val cta: List<CTADetailDTO>?,
    val visualAssets: List<VisualAssetDTO?>?
)
