/*
 * Wraps Material's ModalBottomSheetLayout so that a sheet state owned by the caller drives a
 * bottom sheet with rounded top corners above the caller's screen content. The caller opens the
 * sheet through that state, and this composable adds a back handler that hides the sheet again.
 */
package com.landelin.reusuableui.widget

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun ModalBottomSheetView(
    modalSheetState: ModalBottomSheetState,
    bottomSheetContent: @Composable () -> Unit,
    backgroundColor: Color = MaterialTheme.colors.surface,
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    cornerRadius: Dp = 16.dp,
    content: @Composable () -> Unit
) {
    // hide() is a suspend call, so it needs a scope tied to this composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The handler is enabled for both Expanded and HalfExpanded, so back closes the sheet first.
    // While the sheet is Hidden, back presses pass on to other handlers.
    BackHandler(enabled = modalSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        coroutineScope.launch {
            modalSheetState.hide()
        }
    }
    // Only the top corners are rounded, by 16.dp unless the caller sets cornerRadius; the bottom
    // edge stays square.
    val shape: RoundedCornerShape =
        RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    ModalBottomSheetLayout(
        sheetContent = {
            bottomSheetContent()
        },
        sheetState = modalSheetState,
        sheetShape = shape,
        sheetBackgroundColor = backgroundColor,
        scrimColor = scrimColor,
        content = {
            content()
        })
}
