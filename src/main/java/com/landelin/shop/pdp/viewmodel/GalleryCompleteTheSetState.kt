package com.landelin.shop.pdp.viewmodel

/**
 * The defaults give an empty set list starting on page zero.
 */
data class GalleryCompleteTheSetState(
    val completeTheSetInfo: List<Any> = listOf(),
    val setPage: Int = 0,
)
