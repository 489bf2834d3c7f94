/*
 * Top-level response whose non-null content property holds the drops wrapper.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrDropsContentResponseDTO(
    val content: HomrDrops
)
