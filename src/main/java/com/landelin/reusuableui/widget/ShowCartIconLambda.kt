package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable component to show the cart icon.
 *
 * @param title the string passed to [ShowCartIcon]
 * @param modifier optional modifier for the Composable
 * @param onEvent callback function to handle any events that occur within the App bar.
 * @param changedFlags 32-bit integer containing metadata about changes made to the composable.
 */
internal class ShowCartIconLambda(
    private val title: String?,
    private val modifier: Modifier,
    private val onEvent: (AppBarEvents) -> Unit,
    private val changedFlags: Int,
) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // title may be null and is forwarded unchanged; title, modifier and onEvent are fixed
        // vals, so changing them needs a new instance.
        ShowCartIcon(title, modifier, onEvent)
    }
}
