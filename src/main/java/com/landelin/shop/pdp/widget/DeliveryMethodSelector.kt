/*
 * Wraps the view model's setDeliveryMethod in a plain function value, so the choice of delivery
 * method can be passed around as a callback.
 */
package com.landelin.shop.pdp.widget

import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.DeliveryMethod

internal fun DeliveryMethodSelector(viewModel: ProductDeliveryViewModel): (DeliveryMethod) -> Unit =
    { deliveryMethod -> viewModel.setDeliveryMethod(deliveryMethod) }
