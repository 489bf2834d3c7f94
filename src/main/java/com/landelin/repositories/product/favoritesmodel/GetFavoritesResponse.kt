package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * The get-favorites call answers with the same body as [FavoriteProductsResponse].
 */
typealias GetFavoritesResponse = FavoriteProductsResponse
