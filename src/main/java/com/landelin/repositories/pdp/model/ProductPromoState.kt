package com.landelin.repositories.pdp.model

/**
 * The product-level promotion of a product page, when it has one.
 */
sealed class ProductPromoState {
    data class PromoInfo(val title: String?, val desc: String = "") : ProductPromoState()
    object NoPromo : ProductPromoState()
}
