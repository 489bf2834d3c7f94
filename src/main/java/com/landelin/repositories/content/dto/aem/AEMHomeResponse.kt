package com.landelin.repositories.content.dto.aem

import androidx.annotation.Keep

/**
 * The AEM home page: an optional featured teaser and a carousel of teasers.
 */
@Keep
data class AEMHomeResponse(
    val teaser: AEMItem?,
    val carousel: AEMCarousel?
)
