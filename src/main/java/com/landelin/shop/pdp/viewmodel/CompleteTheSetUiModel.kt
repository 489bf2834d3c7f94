/*
 * Holds a row model together with an ArrayList of CompleteTheSetItemModel items for one display.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.completetheset.models.CompleteTheSetItemModel

data class CompleteTheSetUiModel(val rowCompleteTheSetUiModel : RowCompleteTheSetUiModel, val galleryCompleteTheSetUiModel : ArrayList<CompleteTheSetItemModel>)
