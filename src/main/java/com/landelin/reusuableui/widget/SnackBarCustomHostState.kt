/*
 * Holds the one snackbar description that a custom host reads, and swaps it out whole on each show
 * call, so readers see one consistent snapshot.
 */
package com.landelin.reusuableui.widget

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class SnackBarCustomHostState {
    /**
     * Starts hidden. Because the value sits in MutableState, composables that read it through
     * currentData recompose when show replaces it.
     */
    var currentData: SnackBarCustomData by
            mutableStateOf(SnackBarCustomData(visible = false))

    /**
     * Sets visible to true; this class never sets it back to false.
     */
    fun show(
            title: String,
            actionLabel: String = "",
            actionType: SnackAction = SnackAction.None,
            duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        currentData =
                SnackBarCustomData(
                        visible = true,
                        title = title,
                        actionLabel = actionLabel,
                        actionType = actionType,
                        duration = duration
                )
    }

    /**
     * A fresh Any() per instance makes equals fail between two otherwise identical messages, so
     * repeating a title still counts as a change.
     */
    @Stable
    data class SnackBarCustomData(
            val visible: Boolean,
            val title: String = "",
            val actionLabel: String = "",
            val actionType: SnackAction = SnackAction.None,
            val duration: SnackbarDuration = SnackbarDuration.Short,
            val key: Any = Any(),
    )
}
