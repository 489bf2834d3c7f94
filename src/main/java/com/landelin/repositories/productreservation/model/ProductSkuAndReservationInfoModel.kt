package com.landelin.repositories.productreservation.model

import com.landelin.repositories.sneaker.models.ReservationState

/**
 * Only eCode and skuId are required; price, start date and state may be null.
 */
data class ProductSkuAndReservationInfoModel(
    val eCode: String,
    val skuId: String,
    val productPrice: String?,
    val reservationStartDate: String?,
    val reservationState: ReservationState?,
    /** The store the winner picks the product up at; null when it ships. */
    val pickUpStoreNumber: String? = null,
)
