package com.landelin.reusuableui.widget

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class SnackBarCustomHostState {
    /**
     * Starts hidden. Because the value sits in MutableState, composables that read it through
     * getCurrentData recompose when show replaces it.
     */
    private val currentData: MutableState<SnackBarCustomData> =
            mutableStateOf(SnackBarCustomData(visible = false))

    fun show(
            title: String,
            actionLabel: String = "",
            actionType: SnackAction = SnackAction.None,
            duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        // Each call builds a new instance with a fresh key. Showing the same title twice therefore
        // still yields unequal data and updates observers.
        currentData.value =
                SnackBarCustomData(
                        visible = true,
                        title = title,
                        actionLabel = actionLabel,
                        actionType = actionType,
                        duration = duration
                )
    }

    fun getCurrentData(): SnackBarCustomData {
        return currentData.value
    }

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
