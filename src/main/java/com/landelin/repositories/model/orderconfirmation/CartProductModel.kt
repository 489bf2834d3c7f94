package com.landelin.repositories.model.orderconfirmation

import android.view.View
import androidx.annotation.Keep

@Keep
data class CartProductModel(
    var productTitle: String?,
    var totalPrice: String?,
    var attributes: Map<String, String>,
    val eCode: String? = null,
    val storeID: String? = null,
    val images: List<String>? = null,
    var preOrderedOverlayVisibility: Int = View.GONE
)
