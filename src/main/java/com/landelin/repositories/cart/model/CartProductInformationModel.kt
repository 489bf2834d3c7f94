package com.landelin.repositories.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product as the added-to-cart dialog, the delivery-method sheet and the pick-up check-in list
 * show it: name, attributes, image, price and quantity.
 */
@Parcelize
data class CartProductInformationModel(
    val sku: String? = null,
    val name: String? = null,
    val attributes: Map<String, String?>? = null,
    val images: String? = null,
    val price: String? = null,
    val quantity: Int = 1,
    val merchant: String? = null,
    val totalPrice: String? = null,
    val personalizedProductInfo: PersonalizedProductInfo? = null,
    val isPreSale: Boolean = false,
    val preSaleEndDate: String? = null,
) : Parcelable {

    /**
     * The order-item form: [skuAndQuantity] holds price, quantity, SKU and attributes as rows,
     * [cost] the formatted price.
     */
    constructor(
        itemName: String?,
        skuAndQuantity: Map<String, String?>?,
        imageUrl: String?,
        cost: String?,
    ) : this(
        sku = skuAndQuantity?.get("SKU"),
        name = itemName,
        attributes = skuAndQuantity,
        images = imageUrl,
        price = cost,
    )
}
