package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

/**
 * Reply of a Homr content request; content is null when the page has none.
 */
@Keep
data class HomrContentResponseDTO(
    val content: HomrContentDTO?
)
