package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * One sku (a colour/size combination) of a product page.
 */
@Keep
data class ProductSkusModel(
    val webActiveDate: String,
    val skuPrices: ProductSkuPrice,
    val descAttributes: List<ProductDescAttributesModel>,
    val id: String,
    val defAttributes: List<SkuDefAttributesModel>,
    val availabilityInfo: SkuAvailabilityInfo,
    val returnCode: String,
    val smallImageURLSized: String?,
) {
    /** The SKU's defining attributes (e.g. Color, Size), as the product page names them. */
    val skuDefAttributes: List<SkuDefAttributesModel> get() = defAttributes

    val skuAvailabilityInfo: SkuAvailabilityInfo get() = availabilityInfo
}
