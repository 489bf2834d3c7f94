/*
 * Preview event handler that ignores every reservation store list event.
 */
package com.landelin.reusuableui.storelocator.ui

internal object PreviewMultiStoreSelectedEventHandler : (ReservationStoreListEvent) -> Unit {
    override fun invoke(event: ReservationStoreListEvent) {
        // NO-OP
    }
}
