package com.landelin.cart.model.deliveryspeed

import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.model.domain.ModesModel

/** One delivery group of a checkout: its chosen speed, its cart lines and the speeds it can take. */
data class DeliverySpeedModel(
    val groupNumber: Int?,
    val selectedMode: ModesModel?,
    val cartList: List<CartItemModel>,
    val modes: List<ModesModel>?
)
