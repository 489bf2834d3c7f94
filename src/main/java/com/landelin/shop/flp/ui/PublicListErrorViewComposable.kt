package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
) : Function2<Composer, Int, Unit> {
    
    /**
     * Setting the low bit forces the restarted call to run rather than skip, with the arguments
     * captured at first composition.
     */
    override fun invoke(composer: Composer, int: Int) {
        with(screen) {
            PublicListErrorView(
                titleResId, 
                messageResId, 
                iconResId, 
                modifier, 
                onEvent, 
                composer, 
                updateChangedFlags(changed or 1)
            )
        }
    }
}
