package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * The signed-in user's favorites: one list of favorited products.
 */
@Keep
data class FavoriteProductsResponse(
    val list: FavoriteProductsList? = null,
)

/**
 * The favorites of one list; [products] may hold nulls when the server sends them.
 */
@Keep
data class FavoriteProductsList(
    val id: String? = null,
    val displayName: String? = null,
    val products: List<FavoriteProductItem?>? = null,
)

/**
 * One favorited product: the id the server gave it, its eCode, its sku (empty when the whole
 * product was favorited) and the ids of the lists that hold it.
 */
@Keep
data class FavoriteProductItem(
    val id: String? = null,
    val eCode: String? = null,
    val sku: String? = null,
    val listIds: List<String>? = null,
)
