/*
 * A call-to-action that pairs a link target with its displayed title, both nullable.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrDropCTA(
    val link: String?,
    val linkTitle: String?
)
