/*
 * Holds one sponsored product card: the ProductCardModel fields plus impression and click tracker
 * strings, a mutable flag recording whether the impression was tracked, a parent catalog entry id
 * and a favorite-origin flag.
 */
package com.landelin.repositories.product.productmodel

import android.view.View
import androidx.annotation.Keep
import java.util.ArrayList
import java.util.HashMap

@Keep
data class SponsoredProductModel(
    val impressionTracker: String?,
    val clickTracker: String?,
    var isImpressionTracked: Boolean = false,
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
    override var selectedSwatch:Int = 0,
    val parentCatEntryId: String?,
    override var promotionMessage: String? = "",
    val isFromFavorite: Boolean = false,
    override val addToCartVisibility: Int = View.GONE,
    override val manufacturerName: String? = null,
    override val quickViewEnabled: Boolean? = false

) : ProductCardModel()
