/*
 * Top-level pinned-content response; unlike the drops response, its content may be null.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrPinnedContentResponseDTO(
    val content: HomrPinnedContentDTO?
)
