package com.landelin.repositories.content.dto.aem

import androidx.annotation.Keep

/**
 * One AEM teaser. Links are absolute URLs; the repository keeps only their paths.
 */
@Keep
data class AEMItem(
    val linkUrl: String?,
    val headline: String?,
    val altText: String?,
    val description: String?,
    val mobileImage: String?,
    val subCopy: String?,
    val cta: List<AEMCta>?,
    val descriptionLinkURL: String?,
    val descriptionLinkText: String?
)
