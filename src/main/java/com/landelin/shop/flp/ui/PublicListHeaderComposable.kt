package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
) : Function2<Composer, Int, Unit> {
    
    /**
     * Setting the low bit of the captured flags forces the restarted call to run rather than skip.
     */
    override fun invoke(composer: Composer, int: Int) {
        with(screen) {
            PublicListHeader(title, subtitle, modifier, onEvent, composer, updateChangedFlags(changed or 1))
        }
    }
}
