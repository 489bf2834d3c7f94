package com.landelin.repositories.pdp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The result of the product customizer, handed back to the product page through a fragment result.
 */
@Parcelize
data class ProductCustomizerData(
    val summary: ProductCustomizerSummary?
) : Parcelable

/**
 * What the shopper designed: the saved design's id, its price, the chosen options by attribute
 * name ([data]), the attribute values that pick the SKU ([sku]) and the rendered images.
 */
@Parcelize
data class ProductCustomizerSummary(
    val designId: String?,
    val totalPrice: String?,
    val data: Map<String, String>?,
    val sku: Map<String, String>?,
    val imageURLs: List<String>?
) : Parcelable
