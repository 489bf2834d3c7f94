package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
) : Function2<Composer, Int, Unit> {
    
    /**
     * Setting the low bit of the captured flags forces the restarted call to run rather than skip;
     * the composer-supplied int is not read.
     */
    override fun invoke(composer: Composer, int: Int) {
        with(screen) {
            PublicListContentView(uiModel, modifier, onEvent, composer, updateChangedFlags(changed or 1))
        }
    }
}
