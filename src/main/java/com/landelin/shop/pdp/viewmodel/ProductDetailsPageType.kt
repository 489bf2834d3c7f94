package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.productreservation.ProductReservationDetailState

/**
 * Which kind of product page is shown: the standard one, the in-store one, or a launch draw.
 */
sealed interface ProductDetailsPageType {
    data object Standard : ProductDetailsPageType

    data object StoreMode : ProductDetailsPageType

    /** A launch-draw product (reference), with the reservation detail the draw widget shows. */
    data class Reservation(
        val detail: ProductReservationDetailState,
        val reference: ProductDataModel,
    ) : ProductDetailsPageType
}
