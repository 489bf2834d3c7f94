package com.landelin.repositories.content.model

/**
 * One visual asset of a content item, e.g. type "mobileImageUpload" with the image URL as value.
 */
data class VisualAssets(
    val type: String?,
    val value: String?
)
