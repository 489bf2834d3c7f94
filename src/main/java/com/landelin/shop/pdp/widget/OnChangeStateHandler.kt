/*
 * Turns a string key from the delivery widget into a DeliveryMethod and sends it to the view model
 * through DeliveryMethodSelector.
 */
package com.landelin.shop.pdp.widget

import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.DeliveryMethod

internal fun OnChangeStateHandler(viewModel: ProductDeliveryViewModel): (String) -> Unit {
    return { key ->
        val selector = DeliveryMethodSelector(viewModel)
        // Only these three keys act, so any other key leaves the view model unchanged.
        when (key) {
            "SAME_DAY" -> selector(DeliveryMethod.SameDay)
            "SHIP_TO_HOME" -> selector(DeliveryMethod.ShipToHome)
            "PICK_UP" -> selector(DeliveryMethod.PickUp)
        }
    }
}
