/*
 * Status-query response with the shared apiStatus and error, plus the JSON attributes array mapped
 * to attributesList, which stays null when that field is absent.
 */
package com.landelin.repositories.brands.models

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse
import com.google.gson.annotations.SerializedName

@Keep
data class BrandConnectStatusResponseDTO(
	override val apiStatus: Int?,
	override val error: String?,

	@SerializedName("attributes")
    val attributesList: List<AttributesDTO>?
) : BaseNetworkResponse
