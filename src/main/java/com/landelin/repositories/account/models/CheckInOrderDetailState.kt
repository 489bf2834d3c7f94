package com.landelin.repositories.account.models

import com.landelin.repositories.cart.model.CartProductInformationModel

/**
 * The order being checked in for pickup: its number, zip code and the products to pick up at the
 * store, or a failure.
 */
sealed class CheckInOrderDetailState {
    data class OrderDetailData(
        val orderNumber: String,
        val zipCode: String,
        val cartProductInformation: List<CartProductInformationModel>
    ) : CheckInOrderDetailState() {
        // The name the check-in widgets use for the products.
        val orderList: List<CartProductInformationModel> get() = cartProductInformation
    }

    object ServiceFailure : CheckInOrderDetailState()
}
