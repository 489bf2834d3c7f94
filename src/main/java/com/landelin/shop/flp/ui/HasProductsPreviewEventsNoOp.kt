/*
 * Event handler for previews that ignores every PublicListEvents value.
 */
package com.landelin.shop.flp.ui

internal class HasProductsPreviewEventsNoOp : (PublicListEvents) -> Unit {
    override fun invoke(event: PublicListEvents) = Unit
}
