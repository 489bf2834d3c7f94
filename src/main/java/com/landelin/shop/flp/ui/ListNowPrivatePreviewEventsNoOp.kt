/*
 * Event handler for previews that ignores every PublicListEvents value.
 */
package com.landelin.shop.flp.ui

private class ListNowPrivatePreviewEventsNoOp : (PublicListEvents) -> Unit {
    override fun invoke(event: PublicListEvents) = Unit
}
