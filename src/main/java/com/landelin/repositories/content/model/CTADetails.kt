package com.landelin.repositories.content.model

/**
 * One call to action of a content item: where it leads (a deep link path or URL) and its label.
 */
data class CTADetails(
    val ctaLink: String?,
    val ctaText: String?
) {
    val link: String? get() = ctaLink

    val title: String? get() = ctaText

    val label: String? get() = ctaText

    val itemLaunchUrl: String? get() = ctaLink
}
