/*
 * Discards every DeliveryMethodAction, giving previews a callback that does nothing.
 */
package com.landelin.shop.pdp.widget

internal object PreviewAction : (DeliveryMethodAction) -> Unit {
    override fun invoke(it: DeliveryMethodAction) {
    }
}
