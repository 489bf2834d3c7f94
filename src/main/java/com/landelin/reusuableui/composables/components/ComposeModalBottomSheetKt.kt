/*
 * Wraps Material's ModalBottomSheetLayout so callers pass only the sheet body and a state they
 * own. The layout's own content is empty, so the sheet draws over whatever the caller puts beneath
 * it. The hide and show helpers run the state's suspending animations in a scope the caller passes
 * in, and the composable uses hide for back presses.
 */
package com.landelin.reusuableui.composables.components

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.landelin.reusuableui.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ComposeModalBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    // Remembered so recomposition keeps the same scope. Its coroutines are cancelled when this
    // composable leaves composition.
    val scope = rememberCoroutineScope()
    // The scrim is the black resource at 60 percent opacity.
    val overlayColor = colorResource(id = R.color.black).copy(alpha = 0.6f)
    val background = colorResource(id = R.color.background)

    ModalBottomSheetLayout(
        modifier = modifier
            .semantics {
                // Exposes test tags as resource ids to UI automation.
                testTagsAsResourceId = true
            },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = background,
        scrimColor = overlayColor,
        sheetContent = {
            content.invoke()
        },
        content = {}
    )

    // Back press closes the sheet while it is visible
    BackHandler(modalBottomSheetState.isVisible) {
        hide(modalBottomSheetState, scope)
    }
}

@OptIn(ExperimentalMaterialApi::class)
fun hide(modalBottomSheetState: ModalBottomSheetState, coroutineScope: CoroutineScope) {
    // Returns at once. The sheet finishes closing later, inside the coroutine.
    coroutineScope.launch {
        modalBottomSheetState.hide()
    }
}


@OptIn(ExperimentalMaterialApi::class)
fun show(modalBottomSheetState: ModalBottomSheetState, coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        // Opens half expanded when the sheet supports it, else fully expanded
        modalBottomSheetState.show()
    }
}
