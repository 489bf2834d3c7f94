/*
 * Holds the two links nested under the urls key of ProductReservationConfig.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its link null.
 */
@Keep
data class ProductReservationUrls(
    @SerializedName("faq_url")
    val faqUrl: String?,
    @SerializedName("draw_entry_order_info_icon_url")
    val drawEntryOrderInfoIconUrl: String?,
)
