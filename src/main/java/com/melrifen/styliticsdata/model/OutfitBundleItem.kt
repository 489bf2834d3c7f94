package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.util.ContextType
import java.io.Serializable

/**
 * Value object that represents an item of an outfit bundle.
 */
data class OutfitBundleItem(

    /**
     * [List<String>] - product promotions.
     */
    @field:SerializedName("promotions")
    val promotions : List<String>?,

    /**
     * [String] - color in hex format.
     */
    @field:SerializedName("color_hex")
    val colorHex: String?,

    /**
     * [Map<String, Any>] - client-specific IDs, name is `"other_client_item_ids"`.
     */
    @field:SerializedName("other_client_item_ids")
    val otherClientItemIds: Map<String, Any?>?,

    /**
     * [Int] -  item ID.
     */
    @field:SerializedName("item_id")
    val itemId: Int?,

    /**
     * [String] - product name.
     */
    @field:SerializedName("name")
    val name: String?,

    /**
     * [String] - affiliate link.
     */
    @field:SerializedName("affiliate_link")
    val affiliateLink: String?,

    /**
     * [String] - base image URL.
     */
    @field:SerializedName("base_image_url")
    val baseImageUrl: String?,

    /**
     * [String] - remote product ID.
     */
    @field:SerializedName("remote_id")
    val remoteId: String?,

    /**
     * [Boolean] - product availability status.
     */
    @field:SerializedName("stocked")
    val stocked: Boolean?,

    /**
     * [Double] - product price.
     */
    @field:SerializedName("price")
    val price: Double?,

    /**
     * [Double] - product sale price.
     */
    @field:SerializedName("sale_price")
    val salePrice: Double?,

    /**
     * [String] - product retail price localized.
     */
    @field:SerializedName("price_localized")
    val priceLocalized: String?,

    /**
     * [String] - product retail sale price localized.
     */
    @field:SerializedName("sale_price_localized")
    val salePriceLocalized: String?,

    /**
     * [String] - account user name.
     */
    @field:SerializedName("account_username")
    val accountUsername: String?,

    /**
     * ID of the request that produced this item.
     */
    var requestId: String = "",

    /**
     * Context type of the request that produced this item.
     */
    var contextType: ContextType?,

    /**
     * [String] - lookbook image URL.
     */
    @field:SerializedName("lookbook_image_url")
    val lookbookImageUrl: String?,

    /**
     * [String] - item category.
     */
    @field:SerializedName("category")
    val category: String?,

    /**
     * [List<String>] - item tags.
     */
    @field:SerializedName("tags")
    val tags: List<String>?,

    /**
     * [String] - department.
     */
    @field:SerializedName("department")
    val department: String?,

    /**
     * [String] - image URL for fullscreen product view.
     */
    @field:SerializedName("large_image_url")
    val largeImageUrl: String?,

    /**
     * [String] - image URL for thumbnail view.
     */
    @field:SerializedName("small_image_url")
    val smallImageUrl: String?,

    /**
     * [String] - product color.
     */
    @field:SerializedName("color")
    val color: String?,

    /**
     * [Int] - account ID.
     */
    @field:SerializedName("account_id")
    val accountId: Int?,

    /**
     * [String] - product ID.
     */
    @field:SerializedName("product_id")
    val productId: String?,

    /**
     * [String] - transparent product image URL.
     */
    @field:SerializedName("transparent_image_url")
    val transparentImageUrl: String?,

    /**
     * [String] - user name.
     */
    @field:SerializedName("username")
    val username: String?,

    /**
     * [String] - retailer category.
     */
    @field:SerializedName("retailer_category")
    val retailerCategory: String?,

    /**
     * [String] - product image URL.
     */
    @field:SerializedName("image_url")
    val imageUrl: String?,

    /**
     * [String] - brand name.
     */
    @field:SerializedName("brand")
    val brand: String?,

    /**
     * [String] - style.
     */
    @field:SerializedName("style")
    val style: String?,

    /**
     * [String] - SKU.
     */
    @field:SerializedName("sku")
    val sku: String?,

    /**
     * [String] - retailer style.
     */
    @field:SerializedName("retailer_style")
    val retailerStyle: String?,

    /**
     * [String] - non-transparent product image URL.
     */
    @field:SerializedName("client_original_image_url")
    val clientOriginalImageUrl: String?,

    /**
     * [String] - retailer name.
     */
    @field:SerializedName("retailer")
    val retailer: String?,

    /**
     * [String] - product gender.
     */
    @field:SerializedName("gender")
    val gender: String?,

    /**
     * [List<String>] - list of product SKUs.
     */
    @field:SerializedName("skus")
    val skus: List<String?>?,

    /**
     * [String] - retailer color.
     */
    @field:SerializedName("retailer_color")
    val retailerColor: String?,

    /**
     * [String] - pattern.
     */
    @field:SerializedName("pattern")
    val pattern: String?
) : Serializable
