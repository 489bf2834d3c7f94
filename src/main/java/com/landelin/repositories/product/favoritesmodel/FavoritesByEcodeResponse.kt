package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep
import com.landelin.repositories.product.model.CardModel
import com.landelin.repositories.product.productmodel.PriceModel

/**
 * One product of the favorites lookup by eCode: the product and its skus.
 */
@Keep
data class FavoritesByEcodeResponse(
    val favoriteProduct: FavoriteProductModel? = null,
    val skus: List<FavoriteSkuModel>? = null,
) : CardModel()

/**
 * The product part of a favorites lookup. [prices] holds the price range and its indicators.
 */
@Keep
data class FavoriteProductModel(
    val name: String? = null,
    val partNumber: String? = null,
    val catEntryId: String? = null,
    val parentCatEntryId: String? = null,
    val badge: String? = null,
    val descriptiveAttributes: List<DefAttributesModel>? = null,
    val defAttributes: ArrayList<DefAttributesModel>? = null,
    val prices: PriceModel? = null,
    val quickViewEnabled: Boolean? = null,
    var promotionMessage: String? = null,
)

/**
 * One sku of a looked-up product.
 */
@Keep
data class FavoriteSkuModel(
    val skuId: String? = null,
    val partNumber: String? = null,
    val fullImageURL: String? = null,
    val defAttributes: List<DefAttributesModel>? = null,
)
