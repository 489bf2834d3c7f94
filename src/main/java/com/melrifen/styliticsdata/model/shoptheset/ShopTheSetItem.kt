/*
 * Describes one product within a set, as Gson fills it from JSON whose snake_case keys are mapped
 * to camelCase properties through SerializedName. Every mapped property is nullable, so a key that
 * is absent or null in the JSON leaves that property null instead of failing the parse. Prices
 * arrive both as Double values and as ready-made localized strings. Colour arrives as a name, a
 * hex string and a list of integers. The list-typed properties also allow null elements.
 */
package com.melrifen.styliticsdata.model.shoptheset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The class is Serializable, as ShopTheSet is, so a whole ShopTheSet with its nested item lists
 * can pass through Java serialization together. requestId is the only property without
 * SerializedName and the only var. Gson matches it by its own field name, and code can assign it
 * after the item is built. Its declared default is an empty string.
 */
data class ShopTheSetItem(

    @SerializedName("promotions")
    val promotions: List<String?>?,

    @SerializedName("lookbook_image_url")
    val lookbookImageUrl: String?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("tags")
    val tags: List<String?>?,

    @SerializedName("department")
    val department: String?,

    @SerializedName("color_hex")
    val colorHex: String?,

    @SerializedName("large_image_url")
    val largeImageUrl: String?,

    @SerializedName("other_client_item_ids")
    val otherClientItemIds: Map<String?, Any?>?,

    @SerializedName("small_image_url")
    val smallImageUrl: String?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("price_localized")
    val priceLocalized: String?,

    @SerializedName("account_id")
    val accountId: Int?,

    @SerializedName("product_id")
    val productId: Int?,

    @SerializedName("item_id")
    val itemId: Int?,

    @SerializedName("transparent_image_url")
    val transparentImageUrl: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("affiliate_link")
    val affiliateLink: String?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("retailer_category")
    val retailerCategory: String?,

    @SerializedName("base_image_url")
    val baseImageUrl: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("brand")
    val brand: String?,

    @SerializedName("style")
    val style: String?,

    @SerializedName("remote_id")
    val remoteId: String?,

    @SerializedName("sku")
    val sku: String?,

    @SerializedName("stocked")
    val stocked: Boolean?,

    @SerializedName("sale_price")
    val salePrice: Double?,

    @SerializedName("color_rgbs")
    val colorRgbs: List<Int?>?,

    @SerializedName("retailer_style")
    val retailerStyle: String?,

    @SerializedName("client_original_image_url")
    val clientOriginalImageUrl: String?,

    @SerializedName("account_username")
    val accountUsername: String?,

    @SerializedName("retailer")
    val retailer: String?,

    @SerializedName("sale_price_localized")
    val salePriceLocalized: String?,

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("skus")
    val skus: List<String?>?,

    @SerializedName("retailer_color")
    val retailerColor: String?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("pattern")
    val pattern: String?,

    var requestId: String = ""
) : Serializable
