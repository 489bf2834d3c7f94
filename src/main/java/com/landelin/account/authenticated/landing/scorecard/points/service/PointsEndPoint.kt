package com.landelin.account.authenticated.landing.scorecard.points.service

import com.landelin.core.network.model.APIResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface PointsEndPoint {

    /** The path comes from resources (points_history) and resolves against points_contest_base. */
    @GET
    suspend fun getPointsHistory(@Url url: String, @HeaderMap headers: Map<String, String>): APIResponse<PointsHistoryResponse>
}
