/*
 * Models three price displays: a price alone, a price with its earlier price, or a see-in-cart
 * notice.
 */
package com.landelin.shop.utils

sealed interface PriceInfo {
    data class PriceOnly(val price: String) : PriceInfo
    data class PriceWithWasPrice(
        val price: String,
        val wasPrice: String,
    ) : PriceInfo

    data class SeePriceInCart(
        val priceInCart: String = "See Price in Cart",
    ) : PriceInfo
}
