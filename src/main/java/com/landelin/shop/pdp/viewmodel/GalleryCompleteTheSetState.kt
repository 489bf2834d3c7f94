/*
 * Immutable holder of complete-the-set items and a setPage value, defaulting to an empty list and
 * 0.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.completetheset.models.CompleteTheSetItemModel

data class GalleryCompleteTheSetState(
    val completeTheSetInfo: List<CompleteTheSetItemModel> = listOf(),
    val setPage: Int = 0,
)
