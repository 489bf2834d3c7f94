package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/**
 * Estimated delivery dates of a cart's ship-to-me items. [estimatedDelivery] is null when no
 * estimate is known.
 */
@Keep
data class EstimatedShipping(
    val estimatedDelivery: EstimatedDelivery?,
)

/**
 * The estimate per delivery group; a group holds the skus shipped together.
 */
@Keep
data class EstimatedDelivery(
    val groups: List<EstimatedDeliveryGroup>? = null,
)

@Keep
data class EstimatedDeliveryGroup(
    val skuList: List<EstimatedDeliverySku> = emptyList(),
    val groupNumber: Int? = null,
)

/** The estimated-delivery group of a checkout, under the name the speed picker uses. */
typealias Groups = EstimatedDeliveryGroup

/**
 * [dates] are "label: value" texts, e.g. "Arrives by: Tue, Apr 2".
 */
@Keep
data class EstimatedDeliverySku(
    val sku: String? = null,
    val dates: List<String>? = null,
)
