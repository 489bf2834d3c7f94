/*
 * Declares a suspending shipping-mode change for an order, with nullable arguments and an untyped
 * result.
 */
package com.landelin.cart.checkout.interfaces

import com.landelin.repositories.checkout.model.domain.ModesModel

interface DeliverySpeedRepository {
    suspend fun changeShippingMode(orderId: Int?, modesModel: ModesModel?): Any
}
