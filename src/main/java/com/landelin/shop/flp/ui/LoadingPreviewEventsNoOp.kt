package com.landelin.shop.flp.ui

/**
 * Drops every event from the loading preview.
 */
private class LoadingPreviewEventsNoOp : (PublicListEvents) -> Unit {
    override fun invoke(p1: PublicListEvents) = Unit
}
