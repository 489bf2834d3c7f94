package com.landelin.repositories.checkout.model.domain

/**
 * A code applied to the checkout, as the promo lists show it: its kind ("Promo" or "Gift Card"),
 * the code and its description.
 */
data class PromoCodeModel(
    val type: String,
    val name: String,
    val description: String?,
)
