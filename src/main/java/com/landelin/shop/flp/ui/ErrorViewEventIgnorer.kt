package com.landelin.shop.flp.ui

/**
 * Default no-op event handler for [FavoritePublicListBottomSheetScreen.PublicListErrorView].
 */
internal class ErrorViewEventIgnorer : (PublicListEvents) -> Unit {
    /**
     * Every event is dropped, so callers must pass a real handler to react.
     */
    override fun invoke(event: PublicListEvents) {
    }
}
