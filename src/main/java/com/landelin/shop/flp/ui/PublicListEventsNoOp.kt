/*
 * Event handler that ignores every PublicListEvents value passed to it.
 */
package com.landelin.shop.flp.ui

private class PublicListEventsNoOp : (PublicListEvents) -> Unit {
    override fun invoke(event: PublicListEvents) = Unit
}
