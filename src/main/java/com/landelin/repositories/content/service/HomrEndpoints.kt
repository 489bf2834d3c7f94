package com.landelin.repositories.content.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.content.model.dto.HomrContentResponseDTO
import com.landelin.repositories.content.model.dto.HomrPinnedContentResponseDTO
import com.landelin.repositories.content.model.dto.HomrPromoScheduleResponseDTO
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Marketing content (Homr): pages are addressed by a content type ("home", "category", "header",
 * "app-discover", "customPages", "promo") and a page name inside it.
 */
interface HomrEndpoints {

    @GET("api/v1/content/{contentType}/{pageName}")
    suspend fun getContent(
        @Path("contentType") contentType: String,
        @Path("pageName") pageName: String
    ): APIResponse<HomrContentResponseDTO>

    @GET("api/v1/content/{contentType}/{pageName}/schedule")
    suspend fun getPromoSchedules(
        @Path("contentType") contentType: String,
        @Path("pageName") pageName: String
    ): APIResponse<HomrPromoScheduleResponseDTO>

    @GET("api/v1/content/pinned/{pageName}")
    suspend fun getPinnedContent(
        @Path("pageName") pageName: String
    ): APIResponse<HomrPinnedContentResponseDTO>
}
