package com.landelin.repositories.cart.model

import com.google.gson.annotations.SerializedName

/**
 * The cart as the cart service returns it. [messaging] holds the server's notices (an item that
 * went out of stock, a quantity that was lowered). [apiStatus] is not sent by the server: the
 * repository stores the HTTP status of the reply in it.
 */
data class CartResponse(
    @SerializedName("cartItemList") val cartItemList: List<CartItemModel>? = null,
    @SerializedName("messaging") val messaging: List<String>? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("total") val total: String? = null,
    @SerializedName("apiStatus") var apiStatus: Int? = null,
)
