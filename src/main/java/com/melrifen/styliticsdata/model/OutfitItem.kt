/*
 * Describes one product item as received in JSON. Gson's @SerializedName maps each snake_case key
 * onto a camelCase property, and one request id is held locally with no JSON mapping. Every mapped
 * property is nullable, so a key missing from the payload is left as null and callers must check
 * before use.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, its equals, hashCode, toString and copy are generated from every constructor
 * property, requestId included, so two items with identical JSON fields but different request ids
 * compare unequal. Only requestId is a var, so it can be assigned after parsing while the rest
 * stay fixed. Java serialization of an instance succeeds only if the Coords value, the map values
 * and the list elements it holds are themselves serializable.
 */
data class OutfitItem(
    @SerializedName("account_id") val accountId:Int?,
    @SerializedName("account_username") val accountUsername:String?,
    @SerializedName("affiliate_link") val affiliateLink:String?,
    @SerializedName("base_image_url") val baseImageUrl:String?,
    @SerializedName("brand") val brand:String?,
    @SerializedName("category") val category:String?,
    @SerializedName("client_original_image_url") val clientOriginalImageUrl:String?,
    @SerializedName("color") val color:String?,
    @SerializedName("gender") val gender:String?,
    @SerializedName("image_url") val imageUrl:String?,
    @SerializedName("item_id") val itemId:Int?,
    @SerializedName("large_image_url") val largeImageUrl:String?,
    @SerializedName("name") val name:String?,
    @SerializedName("other_client_item_ids") val otherClientItemIds:Map<String,Any?>?,
    @SerializedName("pattern") val pattern:String?,
    @SerializedName("price") val price:Double?,
    @SerializedName("price_localized") val priceLocalized:String?,
    @SerializedName("product_id") val productId:String?,
    @SerializedName("promotions") val promotions:List<String>?,
    @SerializedName("remote_id") val remoteId:String?,
    @SerializedName("retailer") val retailer:String?,
    @SerializedName("retailer_color") val retailerColor:String?,
    @SerializedName("retailer_style") val retailerStyle:String?,
    @SerializedName("sale_price") val salePrice:Double?,
    @SerializedName("sale_price_localized") val salePriceLocalized:String?,
    @SerializedName("sku") val sku:String?,
    @SerializedName("skus") val skus:List<String>?,
    @SerializedName("small_image_url") val smallImageUrl:String?,
    @SerializedName("stocked") val stocked:Boolean?,
    @SerializedName("style") val style:String?,
    @SerializedName("tags") val tags:List<String>?,
    @SerializedName("username") val username:String?,
    @SerializedName("coords") val coords:Coords?,
    @SerializedName("lookbook_image_url") val lookbookImageUrl:String?,
    @SerializedName("department") val department:String?,
    @SerializedName("color_hex") val colorHex:String?,
    @SerializedName("transparent_image_url") val transparentImageUrl:String?,
    @SerializedName("retailer_category") val retailerCategory: String?,
    var requestId : String = ""
):Serializable
