/*
 * Maps a remote config JSON object to product reservation texts, a nested ProductReservationUrls
 * object and a HowDrawWorksModel list, with JSON keys renamed to Kotlin properties.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductReservationConfig(
    @SerializedName("ship_content")
    var shipDescription: String?,
    @SerializedName("pickup_content")
    var pickupDescription: String?,
    @SerializedName("urls")
    var urls: ProductReservationUrls?,
    @SerializedName("order_total_alert_message")
    var totalAlertMessage: String?,
    @SerializedName("enter_by_content")
    var enterByDate: String?,
    @SerializedName("photo_id_content")
    var photoId: String?,
    @SerializedName("pickup_time")
    var pickupTime: String?,
    @SerializedName("how_draw_works")
    var howDrawWorks: List<HowDrawWorksModel>?,
)
