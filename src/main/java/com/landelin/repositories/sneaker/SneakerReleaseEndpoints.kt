package com.landelin.repositories.sneaker

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseDTO
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SneakerReleaseEndpoints {

    /**
     * The content page named in the query (footwear-release-calendar) at the full url given.
     */
    @GET
    suspend fun getReleaseCalendar(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): APIResponse<List<SneakerReleaseResponseDTO>>
}
