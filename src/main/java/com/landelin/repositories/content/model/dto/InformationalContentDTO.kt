/*
 * An informational content block: headline, description text and nullable link.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class InformationalContentDTO(
    val headline: String?,
    val description: String?,
    val link: String?
)
