package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ComposableFunction for [PublicListHeader].
 */
internal class PublicListHeaderComposable(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val title: String,
    private val subtitle: String,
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
            PublicListHeader(title, subtitle, modifier) { onEvent(it as PublicListEvents) }
        }
    }
}
