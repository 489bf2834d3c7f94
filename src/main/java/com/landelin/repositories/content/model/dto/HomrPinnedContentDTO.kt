/*
 * Holds the nullable list of pinned content entries inside a pinned-content response.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrPinnedContentDTO(
    val pinnedContent: List<PinnedContentDTO>?
)
