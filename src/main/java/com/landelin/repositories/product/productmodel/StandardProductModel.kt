/*
 * Product card data that supplies every ProductCardModel member and adds parentCatEntryId and
 * isFromFavorite. Thumbnail, favorite state, selected swatch and promotion message are var, so
 * they can change after construction.
 */
package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming. Defaults let callers omit favorite state, selected swatch
 * (index 0), promotion, manufacturer and quick-view values.
 */
@Keep
data class StandardProductModel(
    override val productTitle: String?,
    override val listPrice: String?,
    override val wasPrice: String?,
    override var thumbnailImage: String?,
    override val colorSwatchCount: String,
    override val colorVariant: ArrayList<String>?,
    override val thumbnailId: String?,
    override val badges: Int?,
    override val badgeName: String?,
    override var isFavorite: Boolean = false,
    override val catEntryId: String?,
    override val productDetails: HashMap<String, ProductDetailsModel>?,
    override val partNumber: String?,
    override var selectedSwatch: Int = 0,
    val parentCatEntryId: String?,
    override var promotionMessage: String? = null,
    val isFromFavorite: Boolean = false,
    override val addToCartVisibility: Int = 8,
    override val manufacturerName: String? = null,
    override val quickViewEnabled: Boolean? = false
    ) : ProductCardModel()
