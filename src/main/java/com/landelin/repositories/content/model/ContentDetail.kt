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
) {
    // The names the Discover and partner-brand screens read the entry by.
    val title: String get() = headline

    val name: String get() = headline

    val subtitle: String get() = subCopy

    val description: String get() = subCopy

    /** The mobile image when there is one, else the desktop image. */
    val imageUrl: String get() = mobileImg.ifEmpty { image }

    /** The image to show when the entry has no visual assets. */
    val fallbackImageUrl: String get() = image

    val videoUrl: String get() = youtubeId

    val ctaDetails: List<CTADetails>? get() = ctas
}
