/*
 * Carousel section of the AEM home reply; list and entries nullable.
 */
package com.landelin.repositories.content.dto.aem

import androidx.annotation.Keep

@Keep
data class AEMCarousel(
    val items: List<AEMItem?>?
)
