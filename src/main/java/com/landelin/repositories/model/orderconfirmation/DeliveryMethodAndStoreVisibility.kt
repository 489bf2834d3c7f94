/*
 * Pairs a delivery-method description with an Android View visibility constant.
 */
package com.landelin.repositories.model.orderconfirmation

import androidx.annotation.Keep

@Keep
data class DeliveryMethodAndStoreVisibility(
    val description: String,
    val visibility: Int
)
