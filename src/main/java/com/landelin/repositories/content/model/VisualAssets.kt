package com.landelin.repositories.content.model

/**
 * One visual asset of a content item, e.g. type "mobileImageUpload" with the image URL as value.
 */
data class VisualAssets(
    val type: String?,
    val value: String?
) {
    // The names the Discover screen reads an asset by.
    val assetType: String? get() = type

    val imageUrl: String? get() = value

    val url: String? get() = value
}
