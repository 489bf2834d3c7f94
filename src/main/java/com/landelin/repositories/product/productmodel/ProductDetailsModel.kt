/*
 * Product inventory, price and SKU attribute details read by Gson, with two fields mapped from
 * shorter JSON names.
 */
package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductDetailsModel(
    @SerializedName("onlineInvMessage")
    val onlineInventoryMessage : String?,
    val prices : PriceModel,
    val skuAttributes : HashMap<String,ArrayList<String>>?,
    val priceIndicator : Int?,
    val mapPriceIndicator : Int?,
    @SerializedName("storeInvMessage")
    val storeInventoryMessage : String?,
) {

    /**
     * A null or other-typed argument gives false, because model?.prices is null while prices is
     * not. SKU attributes are matched only by entry count.
     */
    fun contentEquals(other : Any?) : Boolean {
        val model = other as? ProductDetailsModel
        return  model?.onlineInventoryMessage == onlineInventoryMessage &&
                model?.skuAttributes?.size == skuAttributes?.size &&
                model?.priceIndicator == priceIndicator &&
                model?.mapPriceIndicator == mapPriceIndicator &&
                model?.storeInventoryMessage == storeInventoryMessage &&
                model?.prices == prices
    }
}
