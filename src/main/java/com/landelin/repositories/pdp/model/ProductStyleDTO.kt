/*
 * Holds one product style as parsed by Gson, with every field nullable so a missing JSON key
 * yields null; the catalog entry id is read from either "catentryId" or "catEntryId".
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductStyleDTO(
    val partNumber: String?,
    @SerializedName("catentryId", alternate = ["catEntryId"])
    val catEntryId: String?,
    val name: String?,
    val longDescription: String?,
    val techSpecs: String?,
    val pdpSeoUrl: String?,
    val definingAttributes: List<ProductAttributeDTO>?,
    val descriptiveAttributes: List<ProductAttributeDTO>?,
    val prices: ProductPriceDTO?,
    val sizeChart: String?,
    val isaFlag: Boolean?,
    val isCustomizable: Boolean?,
    val isPersonalizable: Boolean?,
    val personalizedCharLimit: Int?,
    val emPersonalizedDigitsRequired: Int?,
    val isPersonalizedLineAid: Boolean?,
    val comingSoonEndDate: String?,
    val defaultColor: String? = null,
    val akamaiRedirect: Boolean? = false,
)
