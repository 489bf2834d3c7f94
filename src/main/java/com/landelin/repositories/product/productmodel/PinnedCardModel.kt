package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep
import com.landelin.repositories.content.model.CTADetails
import com.landelin.repositories.content.model.VisualAssets

/**
 * Content card pinned into a product list at a 1-based [position]. [image] is the asset name used
 * when there are no [visualAssets]; [contentKey] names the card in analytics.
 */
@Keep
data class PinnedCardModel(
    val position: Int,
    val headline: String,
    val subhead: String,
    val image: String,
    val ctas: List<CTADetails>,
    val visualAssets: List<VisualAssets>,
    val contentKey: String? = headline,
) : CardModel() {
    val subHead: String get() = subhead
    val altText: String get() = image
    val ctaDetails: List<CTADetails> get() = ctas
}
