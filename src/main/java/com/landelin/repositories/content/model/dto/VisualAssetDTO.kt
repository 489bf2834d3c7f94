package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

/**
 * One visual asset of a content entry, e.g. type "mobileImageUpload" or "imageUpload" with the
 * image URL as value, or type "url" with a page address.
 */
@Keep
data class VisualAssetDTO(
    val type: String?,
    val value: String?
)
