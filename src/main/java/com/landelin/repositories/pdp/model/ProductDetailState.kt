package com.landelin.repositories.pdp.model

import com.landelin.repositories.productreservation.ProductReservationDetailState

/**
 * Result of loading a product page: the kind of page to show, or why it can't be shown.
 */
sealed class ProductDetailState {
    data class Product(val product: ProductDataModel) : ProductDetailState()
    data class StoreModeProduct(val product: ProductDataModel) : ProductDetailState()
    data class ReservationProduct(
        val product: ProductDataModel,
        val reservationDetailState: ProductReservationDetailState
    ) : ProductDetailState()
    object ApiError : ProductDetailState()
    object NetworkError : ProductDetailState()
}
