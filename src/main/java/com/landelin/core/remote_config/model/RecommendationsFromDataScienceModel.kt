/*
 * Maps three flags that choose where recommendations appear: cart, order confirmation and order
 * details.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each flag defaults to false, but an explicit JSON null still gives null.
 */
@Keep
data class RecommendationsFromDataScienceModel(
    @SerializedName("show_in_cart") val showInCart: Boolean? = false,
    @SerializedName("show_in_order_confirmation") val showInOrderConfirmation: Boolean? = false,
    @SerializedName("show_in_order_details") val showInOrderDetails: Boolean? = false,
)
