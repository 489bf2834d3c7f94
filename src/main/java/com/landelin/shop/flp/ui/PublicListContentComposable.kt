package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.landelin.shop.flp.viewmodel.FavoritePublicListUiModel

/**
 * ComposableFunction for [PublicListContentView].
 */
internal class PublicListContentComposable(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val uiModel: FavoritePublicListUiModel,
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
            PublicListContentView(uiModel, modifier) { onEvent(it as PublicListEvents) }
        }
    }
}
