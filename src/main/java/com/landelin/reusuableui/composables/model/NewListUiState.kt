/*
 * State for creating or editing a list: a loading flag, the name and the public status.
 */
package com.landelin.reusuableui.composables.model

data class NewListUiState(
    val showLoading: Boolean,
    val listNameToEdit: String,
    val isPublicStatus: Boolean
)
