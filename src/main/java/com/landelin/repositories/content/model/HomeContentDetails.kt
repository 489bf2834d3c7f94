package com.landelin.repositories.content.model

/**
 * One home page teaser: the featured item or a carousel entry. cta1/cta2 are the first two valid
 * CTAs (title and link both set); isList is true when there is more than one.
 */
data class HomeContentDetails(
    val actionLink: String?,
    val headline: String?,
    val altText: String?,
    val description: String?,
    val mobileImg: String?,
    val subCopy: String?,
    val textColor: String?,
    val cta: List<CTADetails>?,
    val optionalDetailsLink: String?,
    val descriptionLinkText: String?,
    val visualAssets: ArrayList<VisualAssets>?,
    val finalImageUrl: String,
    val isList: Boolean,
    val cta1: CTADetails,
    val cta2: CTADetails?
) {
    val link: String? get() = actionLink

    val imageUrl: String get() = finalImageUrl

    val primaryCta: CTADetails get() = cta1

    val secondaryCta: CTADetails? get() = cta2

    val isSecondaryCtaEnabled: Boolean get() = isList
}
