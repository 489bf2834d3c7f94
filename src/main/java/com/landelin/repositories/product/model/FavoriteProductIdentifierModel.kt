/*
 * Identifies a favorite product by eCode and sku; only id may be null.
 */
package com.landelin.repositories.product.model

data class FavoriteProductIdentifierModel(
    val eCode: String,
    val id: String?,
    val sku: String
)
