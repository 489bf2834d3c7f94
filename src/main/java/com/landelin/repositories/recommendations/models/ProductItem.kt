package com.landelin.repositories.recommendations.models

/**
 * A recommended product card. isAvailable is true for a standard product that can be bought
 * straight from the card (no redirect, not customizable, personalized or exclusive).
 */
data class ProductItem(
    val eCode: String,
    val name: String,
    val imageUrl: String,
    val url: String,
    val price: String,
    val promotionalMessage: String? = null,
    val isAvailable: Boolean = false
) {
    constructor(
        eCode: String,
        name: String,
        imageUrl: String,
        url: String,
        price: String,
        isAvailable: Boolean
    ) : this(eCode, name, imageUrl, url, price, null, isAvailable)

    val id: String get() = eCode
    val title: String get() = name
}
