package com.landelin.repositories.cart.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of POST api/v1/carts/current/items. [mode] is SHIP, BOPIS, BOPL or SAMEDAY; [store] is set
 * for BOPIS/BOPL and [zipcode] for SAMEDAY. [designId] is set for a customized product and
 * [personalization] for an engraved one.
 */
data class AddCartItemRequestDTO(
    @SerializedName("sku") val sku: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("procure") val procure: CartProcureRequestDTO,
    @SerializedName("designId") val designId: String? = null,
    @SerializedName("personalization") val personalization: CartPersonalizationRequestDTO? = null,
    @SerializedName("pdpSeoUrl") val pdpSeoUrl: String? = null,
)

data class CartProcureRequestDTO(
    @SerializedName("mode") val mode: String,
    @SerializedName("store") val store: String? = null,
    @SerializedName("zipcode") val zipcode: String? = null,
)

data class CartPersonalizationRequestDTO(
    @SerializedName("personalizedLabelList") val personalizedLabelList: List<String>,
    @SerializedName("style") val style: String?,
    @SerializedName("personalizedNumber") val personalizedNumber: String?,
)

/** Body of PATCH api/v1/carts/current/items/{sku}. */
data class UpdateCartItemQuantityRequestDTO(
    @SerializedName("quantity") val quantity: Int,
)
