/*
 * Events a checklist handler receives: setup from a SaveRemoveFavoriteFromListsModel, a checkbox
 * toggle for one row, and two click events.
 */
package com.landelin.reusuableui.composables.model

import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel

sealed interface ChecklistViewEvent{

    data class InitChecklist(
        val saveRemoveFavoriteFromListsModel: SaveRemoveFavoriteFromListsModel
    ) : ChecklistViewEvent

    /**
     * position indexes the row to toggle; nothing here checks that it is in range.
     */
    data class OnUpdateRowCheckboxState(val position: Int) : ChecklistViewEvent

    data object OnPrimaryButtonClick : ChecklistViewEvent

    data object OnOptionalRowClick : ChecklistViewEvent
}
