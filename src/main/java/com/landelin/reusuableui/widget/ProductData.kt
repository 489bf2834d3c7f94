/*
 * Carries one ordered item's display values (image, name, total price, preorder flag, attributes
 * and codes) as an immutable data class.
 */
package com.landelin.reusuableui.widget

import com.landelin.repositories.account.models.OrderItemAttributes

data class ProductData(
    val itemImage: String,
    val imageContentDescription: String,
    val isPreorder: Boolean,
    val attributesList: List<OrderItemAttributes>,
    val productName: String,
    val itemTotalPrice: String,
    val eCode: String,
    val selectedSku: String
)
