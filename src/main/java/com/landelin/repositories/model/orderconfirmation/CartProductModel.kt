package com.landelin.repositories.model.orderconfirmation

import android.view.View
import androidx.annotation.Keep

/**
 * One product line of a delivery group (checkout, delivery speed, order confirmation). The
 * callers build it positionally: title, sale total, list price, attributes, eCode, store,
 * images, pre-order overlay, then the sku/title line and the delivery estimate.
 */
@Keep
data class CartProductModel(
    var productTitle: String?,
    var totalPrice: String?,
    var listPrice: String? = null,
    var attributes: Map<String, String?>? = null,
    val eCode: String? = null,
    val storeID: String? = null,
    val images: List<String>? = null,
    var preOrderedOverlayVisibility: Int = View.GONE,
    val title: String? = null,
    val eddState: EddState = EddState.NoEdd,
    val stockStatus: Int? = null,
    /** The ordered quantity of the line (one entry per order line of this product). */
    val quantity: List<Int>? = null,
) {
    val salesPrice: String? get() = totalPrice
    val storeId: String? get() = storeID
    val productAttributes: Map<String, String?> get() = attributes.orEmpty()
}
