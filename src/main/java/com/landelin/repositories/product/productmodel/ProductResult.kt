package com.landelin.repositories.product.productmodel

/**
 * One page of a product list: the cards to show (products, sponsored products, pinned content)
 * and the raw search response they came from.
 */
data class ProductResult(
    val cards: ArrayList<CardModel>,
    val productsResponse: ProductsResponse?,
)
