/*
 * Holds one sponsored product entry parsed by Gson. Each field is nullable, so a missing JSON key
 * leaves that field null.
 */
package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps field names intact, because Gson matches product and sponsored by their own names.
 */
@Keep
data class SponsoredProductResponse(
    val product: SponsoredProduct?,
    @SerializedName("impression_tracker")
    val impressionTracker: String?,
    @SerializedName("product_id")
    val productId: String?,
    val sponsored: Boolean?,
    @SerializedName("click_tracker")
    val clickTracker: String?
)
