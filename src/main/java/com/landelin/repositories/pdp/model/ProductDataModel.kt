/*
 * Holds product detail data, with three JSON keys mapped by Gson to differently named properties;
 * isNikeExclusive derives a flag from the description attributes.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductDataModel(
    val longDescription :String?,
    val skus :List<ProductSkusModel>?,
    val title :String?,
    val sizeChart :String?,
    val price: ProductPrice?,
    val descAttributes :List<ProductDescAttributesModel>?,
    val id :String,
    val defAttributes :List<ProductDefAttributesModel>?,
    @SerializedName("isaFlag")
    val isInstoreAvailable :Boolean,
    val image: ProductImageModel?,
    val catentryId :String?,
    val pdpSeoUrl :String?,
    val isProductOutOfStock: Boolean,
    @SerializedName("techSpecs")
    val productSpecification : String? = null,
    @SerializedName("descAttributesParsed")
    val availabilityInfo : ProductAvailabilityInfo? = null
){
    /**
     * Null descAttributes is treated as empty, giving false; any single attribute passing
     * ProductDescAttributesModel's check makes it true.
     */
    val isNikeExclusive: Boolean
        get() = descAttributes.orEmpty().any{
            it.isNikeExclusiveAttribute
        }
}
