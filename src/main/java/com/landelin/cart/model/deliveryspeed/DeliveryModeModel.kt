/*
 * Holds one delivery option; @Keep stops shrinking tools from removing or renaming it, and
 * estimateDate and isSelected stay mutable.
 */
package com.landelin.cart.model.deliveryspeed

import androidx.annotation.Keep

@Keep
data class DeliveryModeModel(
    val provider: String,
    val description: String,
    val unitPrice: String,
    val displayPrice: String = "",
    val externalKey: String,
    var estimateDate: String?,
    var isSelected: Boolean?,
)
