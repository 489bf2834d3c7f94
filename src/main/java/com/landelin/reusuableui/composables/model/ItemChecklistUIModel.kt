/*
 * Display data for one checklist row; subTitle is the only field that may be null.
 */
package com.landelin.reusuableui.composables.model

data class ItemChecklistUIModel(
    val listServiceId: String,
    val title: String,
    val subTitle: String?,
    val actionText: String,
    val checkboxState: CheckboxState,
    val isPublic: Boolean
)
