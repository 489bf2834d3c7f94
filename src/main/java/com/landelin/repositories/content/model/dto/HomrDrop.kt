/*
 * One discover drop: headline, subhead, mobile image and a nullable list of call-to-action links.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrDrop(
    val headline: String?,
    val subhead: String?,
    val mobileImg: String?,
    val cta: List<HomrDropCTA>?
)
