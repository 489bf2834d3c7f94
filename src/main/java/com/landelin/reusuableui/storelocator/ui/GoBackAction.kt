/*
 * Adapts the event callback into a no-argument action that emits OnGoBack.
 */
package com.landelin.reusuableui.storelocator.ui

private class GoBackAction(
    private val onEvent: (ReservationStoreListEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ReservationStoreListEvent.OnGoBack)
    }
}
