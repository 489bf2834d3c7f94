/*
 * Models one SKU's card in a product list by filling every ProductCardModel property from
 * constructor values, with thumbnailImage, isFavorite, selectedSwatch and promotionMessage left
 * mutable so a screen can update the card in place. Unset values default to favorite false,
 * reviews shown, swatch 0 and no promotion message.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.product.productmodel.ProductDetailsModel

/**
 * A product card for one SKU of a product (a favourited size/colour): the card fields of
 * [ProductCardModel] plus the SKU and the attribute values that define it.
 */
@Keep
data class SkuProductCardModel(
    val sku: String?,
    val skuDefAttributes: List<SkuDefAttributesModel>?,
    override val productTitle: String?,
    override val listPrice: String?,
    override val wasPrice: String?,
    override var thumbnailImage: String?,
    override val colorSwatchCount: String?,
    val colorVariants: List<String>?,
    override val thumbnailId: String?,
    override val badges: Int?,
    override val badgeName: String?,
    override var isFavorite: Boolean = false,
    override val catEntryId: String?,
    override val productDetails: Map<String, ProductDetailsModel>?,
    val parentCatEntryId: String?,
    override val partNumber: String?,
    val hideReviews: Boolean = false,
    override var selectedSwatch: Int = 0,
    override var promotionMessage: String? = null,
    override val addToCartVisibility: Int = 8,
    override val manufacturerName: String? = null,
    override val quickViewEnabled: Boolean? = false,
    val forceAddToCart: Boolean? = null,
) : ProductCardModel() {
    /**
     * Copies colorVariants into a new ArrayList on every read, so edits to the returned list never
     * reach colorVariants; null stays null.
     */
    override val colorVariant: ArrayList<String>?
        get() = colorVariants?.let { ArrayList(it) }
}
