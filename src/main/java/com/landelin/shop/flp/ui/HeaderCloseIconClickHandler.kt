package com.landelin.shop.flp.ui

/**
 * Lambda for [PublicListHeader] close icon click.
 */
internal class HeaderCloseIconClickHandler(
    private val onEvent: (PublicListEvents) -> Unit
) : () -> Unit {
    
    override fun invoke() {
        // Sends the same close event as the error view's close icon.
        onEvent(PublicListEvents.OnCloseIconClick)
    }
}
