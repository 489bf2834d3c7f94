package com.landelin.repositories.cart.model

/**
 * A product to add to the cart: a plain SKU, a customized product (designed in the customizer,
 * [designId]) or a personalized one (engraved text).
 */
sealed class AddToCartRequest {
    abstract val skuId: String
    abstract val quantity: Int
    abstract val deliveryMethod: AddToCartDeliveryMethod

    data class Product(
        override val skuId: String,
        override val quantity: Int,
        override val deliveryMethod: AddToCartDeliveryMethod,
    ) : AddToCartRequest()

    data class CustomProduct(
        val designId: String,
        override val skuId: String,
        override val quantity: Int,
        override val deliveryMethod: AddToCartDeliveryMethod,
    ) : AddToCartRequest()

    data class PersonalizedProduct(
        override val skuId: String,
        override val quantity: Int,
        override val deliveryMethod: AddToCartDeliveryMethod,
        val personalizedProductInfo: PersonalizedProductInfo?,
    ) : AddToCartRequest()
}
