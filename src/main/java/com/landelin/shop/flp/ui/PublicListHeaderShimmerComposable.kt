package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * ComposableFunction for [PublicListHeaderShimmer].
 */
internal class PublicListHeaderShimmerComposable(
    private val screen: FavoritePublicListBottomSheetScreen,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    
    /**
     * Setting the low bit of the captured flags forces the restarted shimmer call to run rather
     * than skip.
     */
    override fun invoke(composer: Composer, int: Int) {
        with(screen) {
            PublicListHeaderShimmer(modifier, composer, updateChangedFlags(changed or 1))
        }
    }
}
