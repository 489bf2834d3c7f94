package com.landelin.repositories.product

import androidx.annotation.Keep
import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.repositories.product.model.StandardProductModel

/**
 * One product of a shared (public) favorites list: the product's eCode, the sku when one variant
 * was favorited, and what a card shows of it.
 */
@Keep
data class Product(
    val eCode: String? = null,
    val sku: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val listPrice: String? = null,
    val offerPrice: String? = null,
) {
    /** The product id the app favorites and tracks by: the eCode. */
    fun productId(): String? = eCode

    /**
     * The card a list shows for this product: a sku card when one variant was favorited, else a
     * standard card. An offer price is the price shown, with the list price as the was price. The
     * favorite flag starts false; the screen reads it from the favorites store.
     */
    fun toCardModel(): ProductCardModel =
        if (!sku.isNullOrEmpty()) {
            SkuProductCardModel(
                sku = sku,
                skuDefAttributes = null,
                productTitle = name,
                listPrice = offerPrice ?: listPrice,
                wasPrice = listPrice.takeIf { offerPrice != null },
                thumbnailImage = imageUrl,
                colorSwatchCount = null,
                colorVariants = null,
                thumbnailId = eCode,
                badges = null,
                badgeName = null,
                catEntryId = eCode,
                productDetails = null,
                parentCatEntryId = eCode,
                partNumber = eCode,
            )
        } else {
            StandardProductModel(
                productTitle = name,
                listPrice = offerPrice ?: listPrice,
                wasPrice = listPrice.takeIf { offerPrice != null },
                thumbnailImage = imageUrl,
                colorSwatchCount = "",
                colorVariant = null,
                thumbnailId = eCode,
                badges = null,
                badgeName = null,
                catEntryId = eCode,
                productDetails = null,
                partNumber = eCode,
                parentCatEntryId = eCode,
            )
        }
}
