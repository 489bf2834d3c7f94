package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/** The shopper a checkout belongs to (sent on with the loyalty points estimate). */
@Keep
data class ShopperModel(
    val identityId: String? = null,
    val type: String? = null,
)

/** The cart of a checkout: its id and lines. */
@Keep
data class CartModel(
    val cartId: String? = null,
    val items: List<ItemModel>? = null,
    val isPaypalEligible: Boolean = false,
)

/** One line of a checkout's cart. */
@Keep
data class ItemModel(
    val sku: String? = null,
    val ecode: String? = null,
    val quantity: Int? = null,
    val unitPrice: String? = null,
    val totalUnitPrice: String? = null,
    val procure: String? = null,
    val manufacturer: String? = null,
    val listPrice: String? = null,
    /** The line's description: its product name, then its colour and size lines. */
    val description: List<String>? = null,
)

/** The prices of a checkout; amounts in dollars. */
@Keep
data class PricingModel(
    val orderID: String? = null,
    val currency: String? = null,
    val totalUnit: Double? = null,
    val totalShipping: Double? = null,
    val totalTax: Double? = null,
    val totalDiscounts: Double? = null,
    val subtotal: Double? = null,
    val total: Double? = null,
) {
    /** The order total as the payment analytics report it. */
    val orderTotal: String? get() = total?.toString()
}

/** A shipping speed a delivery group can take. [isSelected] is set by the speed picker. */
@Keep
data class ModesModel(
    val description: String? = null,
    val provider: String? = null,
    @com.google.gson.annotations.SerializedName(value = "unit_price", alternate = ["unitPrice"])
    val unit_price: String? = null,
    @com.google.gson.annotations.SerializedName(value = "shipMethod", alternate = ["name"])
    val name: String? = null,
    val price: String? = null,
    var isSelected: Boolean? = null,
    /** The estimated delivery date the delivery speed sheet shows under this speed. */
    var estimateDate: String? = null,
) {
    /** The speed as analytics data. */
    fun toMap(): Map<String, Any?> = mapOf(
        "description" to description, "provider" to provider, "unitPrice" to unit_price, "name" to name, "price" to price,
    )
}

/** A delivery group: the lines shipped together and the speeds they can take. */
@Keep
data class AvailableGroupsModel(
    val groupNumber: Int? = null,
    val items: List<ItemModel>? = null,
    val modes: List<ModesModel>? = null,
)

/** The speed chosen for a delivery group. */
@Keep
data class SelectedGroupModel(
    val groupNumber: Int? = null,
    val mode: ModesModel? = null,
)

@Keep
data class SelectedModel(
    val groups: List<SelectedGroupModel>? = null,
)

/** The delivery groups of a checkout and the speeds chosen for them. */
@Keep
data class CheckoutShippingModel(
    val available: AvailableModel? = null,
    val selected: SelectedModel? = null,
)

/** The delivery groups a checkout offers. */
@Keep
data class AvailableModel(
    val groups: List<AvailableGroupsModel>? = null,
)

/** The driver tip of a same-day delivery. */
@Keep
data class TipModel(
    val tipAmount: String? = null,
    val procure: String? = null,
)

/** The contact of a checkout and its billing address. */
@Keep
data class CustomerModel(
    val entityid: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val mobilePhone: String? = null,
    val billingAddress: AddressDetail? = null,
)
