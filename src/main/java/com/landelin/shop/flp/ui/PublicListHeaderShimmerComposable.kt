package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ComposableFunction for [PublicListHeaderShimmer].
 */
internal class PublicListHeaderShimmerComposable(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val modifier: Modifier,
    private val changed: Int
) : @Composable () -> Unit {
    
    /**
     * Runs the screen's composable again with the values captured at first composition.
     */
    @Composable
    override fun invoke() {
        with(screen) {
            PublicListHeaderShimmer(modifier)
        }
    }
}
