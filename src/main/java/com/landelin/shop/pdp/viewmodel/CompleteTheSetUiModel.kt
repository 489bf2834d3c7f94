package com.landelin.shop.pdp.viewmodel

/**
 * The gallery list is typed Any, so the compiler does not restrict its items.
 */
data class CompleteTheSetUiModel(val rowCompleteTheSetUiModel : RowCompleteTheSetUiModel, val galleryCompleteTheSetUiModel : ArrayList<Any>)
