/*
 * Retrofit endpoint declarations for brand connections, each a suspend call that takes headers
 * from the caller: one reads a connected-status attribute, and two link or update a partner
 * connection.
 */
package com.landelin.repositories.brands

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.brands.models.AceBrandsLinkingRequestDTO
import com.landelin.repositories.brands.models.BrandConnectStatusResponseDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface BrandsEndpoints {

	@GET("/myaccount/services/redirectingservice/partyquery/v1/attribute/nike_connected")
	suspend fun getNikeConnectStatus(@HeaderMap headers: Map<String, String>): APIResponse<BrandConnectStatusResponseDTO>

	/**
	 * Same path as the PUT below; the partner string fills {partner}, and the linking DTO is
	 * serialized as the request body.
	 */
	@POST("/api/v1/connections/partners/{partner}")
	suspend fun linkPartnerAccount(
		@Path("partner") partner: String,
		@HeaderMap headers: Map<String, String>,
		@Body data: AceBrandsLinkingRequestDTO
	): APIResponse<Unit>

	@PUT("/api/v1/connections/partners/{partner}")
	suspend fun updatePartnerConnection(
		@Path("partner") partner: String,
		@HeaderMap headers: Map<String, String>
	): APIResponse<Unit>
}
