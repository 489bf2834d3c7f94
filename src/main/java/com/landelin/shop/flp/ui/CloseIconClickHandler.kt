package com.landelin.shop.flp.ui

/**
 * Close icon click lambda for [FavoritePublicListBottomSheetScreen.PublicListErrorView].
 */
internal class CloseIconClickHandler(
    private val onEvent: (PublicListEvents) -> Unit
) : () -> Unit {
    
    override fun invoke() {
        // Sends a close event without any payload.
        onEvent(PublicListEvents.OnCloseIconClick)
    }
}
