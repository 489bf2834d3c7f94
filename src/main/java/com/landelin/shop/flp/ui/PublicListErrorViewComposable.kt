/*
 * Captures the error view's resource ids, modifier and event callback so PublicListErrorView can
 * be called again with identical arguments.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ComposableFunction for [PublicListErrorView].
 */
internal class PublicListErrorViewComposable(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val titleResId: Int,
    private val messageResId: Int,
    private val iconResId: Int,
    private val modifier: Modifier,
    private val onEvent: (PublicListEvents) -> Unit,
    private val changed: Int
) : @Composable () -> Unit {
    
    /**
     * Runs the screen's composable again with the values captured at first composition.
     */
    @Composable
    override fun invoke() {
        with(screen) {
            // Field names differ from parameter names: iconResId feeds imageName, titleResId feeds
            // title and messageResId feeds subTitle, and the event lambda casts each event to
            // PublicListEvents before forwarding it.
            PublicListErrorView(
                imageName = iconResId,
                title = titleResId,
                subTitle = messageResId,
                modifier = modifier,
                onEvent = { onEvent(it as PublicListEvents) }
            )
        }
    }
}
