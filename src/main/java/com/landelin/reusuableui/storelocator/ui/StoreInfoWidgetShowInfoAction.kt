/*
 * Wraps a callback as a no-argument function that sends OnShowStoreInformation to onAction every
 * time it is invoked.
 */
package com.landelin.reusuableui.storelocator.ui

internal class StoreInfoWidgetShowInfoAction(private val onAction: (StoreInfoWidgetAction) -> Unit): ()->Unit {

    override fun invoke() {
        onAction(StoreInfoWidgetAction.OnShowStoreInformation)
    }
}
