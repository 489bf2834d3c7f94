/*
 * Title text, its test tag and the entry rows to display.
 */
package com.landelin.shop.pdp.viewmodel

data class DrawEntryMethodUiState(
    val title : String,
    val titleTestTag : String,
    val entries : List<DrawEntryMethodUiStateEntry>,
)
