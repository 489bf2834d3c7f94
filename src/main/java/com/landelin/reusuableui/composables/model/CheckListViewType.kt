package com.landelin.reusuableui.composables.model

/**
 * Which checklist sheet is shown: saving a product to favorite lists or removing it from them.
 */
enum class CheckListViewType {
    ADD_FAVORITE_VIEW,
    REMOVE_FAVORITE_VIEW
}
