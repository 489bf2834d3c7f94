/*
 * Wraps an action handler as a no-argument callback that reports StoreChangeActionTapped.
 */
package com.landelin.shop.pdp.widget

internal class StoreChangeAction(
    private val onAction: (DeliveryMethodAction) -> Unit
) :
    () -> Unit {

    override fun invoke() {
        onAction(DeliveryMethodAction.StoreChangeActionTapped)
    }
}
