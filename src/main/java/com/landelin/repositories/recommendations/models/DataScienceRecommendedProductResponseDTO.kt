/*
 * Holds the parsed data-science recommendation response: a nullable results list whose entries
 * each wrap one style, with that style's prices and descriptive attributes.
 */
package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep

@Keep
data class DataScienceRecommendedProductResponseDTO(
    val results: List<DataScienceRecommendedResultDTO>?
)

@Keep
data class DataScienceRecommendedResultDTO(
    val style: DataScienceRecommendedStyleDTO
)

/**
 * A recommended product style. akamaiRedirect true means the product page lives elsewhere.
 */
@Keep
data class DataScienceRecommendedStyleDTO(
    val partNumber: String?,
    val name: String?,
    val defaultColor: String?,
    val pdpSeoUrl: String?,
    val prices: DataScienceRecommendedPricesDTO?,
    val akamaiRedirect: Boolean?,
    val descriptiveAttributes: List<DataScienceDescriptiveAttributeDTO>?
)

/**
 * Prices are kept as strings exactly as received, with no parsing here.
 */
@Keep
data class DataScienceRecommendedPricesDTO(
    val minOfferPrice: String?,
    val maxOfferPrice: String?,
    val maxListPrice: String?
)

/**
 * One name/value attribute of a style; each part may be null.
 */
@Keep
data class DataScienceDescriptiveAttributeDTO(
    val identifier: String?,
    val name: String?,
    val value: String?
)
