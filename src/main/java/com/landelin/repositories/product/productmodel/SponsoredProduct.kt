package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep
import com.landelin.repositories.product.favoritesmodel.DefAttributesModel

/**
 * The product of one sponsored placement, as the ad service sends it.
 */
@Keep
data class SponsoredProduct(
    val name: String? = null,
    val partNumber: String? = null,
    val catEntryId: String? = null,
    val parentCatEntryId: String? = null,
    val thumbnail: String? = null,
    val badge: String? = null,
    val manufacturerName: String? = null,
    val prices: PriceModel? = null,
    val defAttributes: ArrayList<DefAttributesModel>? = null,
    val quickViewEnabled: Boolean? = null,
)
