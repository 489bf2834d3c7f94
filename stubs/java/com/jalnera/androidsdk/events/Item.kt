// Stand-in for the renamed marketing SDK's Item (com.jalnera.androidsdk, not served by any
// registry): only the members this app calls.
package com.jalnera.androidsdk.events

class Item private constructor(
    val productId: String,
    val productVariantId: String,
    val price: Price,
    val productImage: String?,
    val quantity: Int,
) {
    class Builder(
        private val productId: String,
        private val productVariantId: String,
        private val price: Price,
    ) {
        private var productImage: String? = null
        private var quantity: Int = 1

        fun productImage(productImage: String): Builder = apply { this.productImage = productImage }

        fun quantity(quantity: Int): Builder = apply { this.quantity = quantity }

        fun build() = Item(productId, productVariantId, price, productImage, quantity)
    }
}
