package com.landelin.repositories.content.model

/**
 * Header image of a category page with its texts and optional call to action.
 */
data class HomrImage(
    val headline: String?,
    val image: String,
    val caption: String?,
    val subCopy: String?,
    val ctaLink: String?,
    val ctaText: String?,
    val hasValidCta: Boolean,
    val eddDate: String? = null
) {
    val imageUrl: String get() = image
    val title: String? get() = headline
    val subtitle: String? get() = caption
    /** The delivery-date label shows only when the content carries a date. */
    val isEddEnabled: Boolean get() = !eddDate.isNullOrEmpty()
}
