/*
 * Shows any Compose content in a modal bottom sheet over a fragment's activity, and removes it
 * once the sheet is dismissed. addContentToView wraps the content in a tagged ComposeView added to
 * the activity's content root. The sheet starts expanded and the back press hides it. Reaching
 * Hidden calls onHidden, which removes that view again. removeFavoriteListActionsView finds the
 * view by the same tag string.
 */
package com.landelin.reusuableui.composables.components

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.landelin.reusuableui.R
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetContainerWidget(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onHidden: () -> Unit
) {
    val scope = rememberCoroutineScope()

    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded
    )

    // Keyed on currentValue so it reruns on each state change, catching swipe, scrim tap and
    // back-press dismissals alike.
    LaunchedEffect(key1 = bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onHidden()
        }
    }

    val backgroundOverlayColor = colorResource(id = R.color.text_black).copy(alpha = 0.6f)
    val backgroundWhiteColor = colorResource(id = R.color.white)

    // The empty trailing lambda leaves no screen content under the scrim, only the sheet itself.
    ModalBottomSheetLayout(
        sheetContent = {
            content()
        },
        modifier = modifier
            .semantics(
                mergeDescendants = false
            ) { testTagsAsResourceId = true },
        sheetState = bottomSheetState,
        sheetBackgroundColor = backgroundWhiteColor,
        scrimColor = backgroundOverlayColor
    ) { }

    // hide() suspends, so it runs in the remembered scope; reaching Hidden then triggers the
    // effect above.
    BackHandler {
        scope.launch {
            bottomSheetState.hide()
        }
    }
}

fun Fragment.removeFavoriteListActionsView() {
    val container =
        requireActivity().findViewById<ViewGroup>(android.R.id.content)
    // findViewWithTag returns the first match only, so one tagged sheet goes per call.
    container.removeView(container.findViewWithTag("FavoriteListActionsViewTag"))
}

fun Fragment.addContentToView(content: @Composable () -> Unit) {
    val container = requireActivity().findViewById<ViewGroup>(android.R.id.content)
    val activityContext = container.context
    val composeView = ComposeView(activityContext)

    composeView.setContent {
        BottomSheetContainerWidget(content = content, onHidden = { container.removeView(composeView) })
    }
    // Must equal the tag searched in removeFavoriteListActionsView.
    composeView.tag = "FavoriteListActionsViewTag"
    container.addView(composeView)
}
