/*
 * Holds a nullable list of pinned content entries, which @Keep protects from shrinking.
 */
package com.landelin.repositories.content.dto

import androidx.annotation.Keep
import com.landelin.repositories.content.model.dto.PinnedContentDTO

@Keep
data class HomrPinnedContentDTO(
    val pinnedContent: List<PinnedContentDTO>?
)
