/*
 * A call-to-action link and its title inside an AEM teaser.
 */
package com.landelin.repositories.content.dto.aem

import androidx.annotation.Keep

@Keep
data class AEMCta(
    val link: String?,
    val linkTitle: String?
)
