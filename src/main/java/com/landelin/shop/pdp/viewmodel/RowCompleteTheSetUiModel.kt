/*
 * Holds one thumbnail URL and a count of remaining items for a row.
 */
package com.landelin.shop.pdp.viewmodel

data class RowCompleteTheSetUiModel(
    val thumbnailUrl: String,
    val remainingItemsCount: Int
)
