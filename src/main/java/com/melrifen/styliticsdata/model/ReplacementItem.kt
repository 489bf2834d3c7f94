/*
 * Describes one item as Gson deserializes it from JSON, with each property bound to the snake_case
 * key in its SerializedName annotation. Every property is nullable, so a key missing from the
 * payload leaves that property null instead of failing the parse.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName

/**
 * Prices arrive as numbers in price and sale_price and as strings in the localized variants.
 * collage-dimensions is the only hyphenated key. otherClientItemIds keeps arbitrary JSON values
 * typed as Any, and skus holds a list beside the single sku.
 */
data class ReplacementItem(
    @SerializedName("account_username")
    val accountUsername: String?,
    @SerializedName("affiliate_link")
    val affiliateLink: String?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("client_original_image_url")
    val clientOriginalImageUrl: String?,
    @SerializedName("collage-dimensions")
    val collageDimensions: CollageDimensions?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("item_id")
    val itemId: Int?,
    @SerializedName("large_image_url")
    val largeImageUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("other_client_item_ids")
    val otherClientItemIds: Map<String, Any>?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("price_localized")
    val priceLocalized: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("promotions")
    val promotions: List<String>?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("remote_id")
    val remoteId: String?,
    @SerializedName("retailer")
    val retailer: String?,
    @SerializedName("retailer_style")
    val retailerStyle: String?,
    @SerializedName("row_widget_image_url")
    val rowWidgetImageUrl: String?,
    @SerializedName("sale_price")
    val salePrice: Double?,
    @SerializedName("sale_price_localized")
    val salePriceLocalized: String?,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("skus")
    val skus: List<String>?,
    @SerializedName("small_image_url")
    val smallImageUrl: String?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("username")
    val username: String?
)
