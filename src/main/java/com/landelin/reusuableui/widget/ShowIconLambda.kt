package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable component to show the drawable icon with the ability to handle click event.
 *
 * @param iconParams parameters defining the properties of the right icon.
 * @param modifier optional modifier for the Composable
 * @param onEvent callback function to handle any events that occur within the App bar.
 * @param changedFlags 32-bit integer containing metadata about changes made to the composable.
 */
internal class ShowIconLambda(
    private val iconParams: RightIconParams,
    private val modifier: Modifier,
    private val onEvent: (AppBarEvents) -> Unit,
    private val changedFlags: Int,
) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Unlike ShowCartIconLambda's nullable title, iconParams is non-null, so RightIconParams
        // must exist before construction; all captured values are fixed vals.
        ShowIcon(iconParams, modifier, onEvent)
    }
}
