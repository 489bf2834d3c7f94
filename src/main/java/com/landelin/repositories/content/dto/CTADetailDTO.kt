/*
 * Holds a nullable call-to-action link and its title, both printed by toString.
 */
package com.landelin.repositories.content.dto

import androidx.annotation.Keep

@Keep
data class CTADetailDTO(
    val link: String?,
    val linkTitle: String?
) {
    override fun toString(): String {
        return "CTADetailDTO(link=$link, linkTitle=$linkTitle)"
    }
}
