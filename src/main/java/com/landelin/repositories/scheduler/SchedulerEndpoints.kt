/*
 * Declares the scheduler HTTP API as a Retrofit interface of suspend functions, each returning its
 * body wrapped in APIResponse. Every path starts with an environmentType segment that the caller
 * fills in, so one interface serves each environment. Relative paths resolve against the base URL
 * given when the client is built. Ids go into path segments and optional filters into query maps.
 * Only the recent-answers call takes request headers.
 */
package com.landelin.repositories.scheduler

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.ConfirmAppointmentResponse
import com.landelin.repositories.scheduler.model.RecentAnswerDetail
import com.landelin.repositories.scheduler.model.SchedulerAvailabilityData
import com.landelin.repositories.scheduler.model.SchedulerAvailabilityDayTimings
import com.landelin.repositories.scheduler.model.SchedulerDetailData
import com.landelin.repositories.scheduler.model.SchedulerProviderData
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesModel
import com.landelin.repositories.scheduler.model.SchedulerStoresModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SchedulerEndpoints {

    /**
     * Uses a v2 route, as confirmAppointment does; the other calls here use v1.
     */
    @GET("{environmentType}/api/v2/public/stores/{storeId}/servicefamilies")
    suspend fun getServiceFamilies(
        @Path("environmentType") environmentType: String,
        @Path("storeId") storeId: String,
    ): APIResponse<SchedulerStoreServicesModel>

    /**
     * Query keys come from the map as given; SchedulerServiceImpl sends date, endDate and an
     * optional serviceProId.
     */
    @GET("{environmentType}/api/v1/public/storeservices/{serviceFamilyId}/availability")
    suspend fun getAvailability(
        @Path("environmentType") environmentType: String,
        @Path("serviceFamilyId") serviceFamilyId: String,
        @QueryMap queryParams: Map<String, String>
    ): APIResponse<SchedulerAvailabilityDayTimings>

    /**
     * The zip code is a path segment, not a query parameter; any extra filters travel in
     * queryParams.
     */
    @GET("{environmentType}/api/v1/public/stores/nearby/{zipCode}")
    suspend fun getNearbyStores(
        @Path("environmentType") environmentType: String,
        @Path("zipCode") zipCode: String,
        @QueryMap queryParams: Map<String, String>
    ): APIResponse<SchedulerStoresModel>

    /**
     * The only POST here; the client's converter serializes the request object as the body.
     */
    @POST("{environmentType}/api/v2/public/appointments")
    suspend fun confirmAppointment(
        @Path("environmentType") environmentType: String,
        @Body body: ConfirmAppointmentRequest
    ): APIResponse<ConfirmAppointmentResponse>

    /**
     * Takes the same serviceFamilyId path and query keys as getAvailability, but returns
     * SchedulerAvailabilityData rather than day timings.
     */
    @GET("{environmentType}/api/v1/public/storeservices/{serviceFamilyId}/availabledays")
    suspend fun getAvailableDays(
        @Path("environmentType") environmentType: String,
        @Path("serviceFamilyId") serviceFamilyId: String,
        @QueryMap queryParams: Map<String, String>
    ): APIResponse<SchedulerAvailabilityData>

    @GET("{environmentType}/api/v1/public/stores/{storeId}/servicefamilies/{serviceFamilyId}/services")
    suspend fun getStoreServices(
        @Path("environmentType") environmentType: String,
        @Path("storeId") storeId: String,
        @Path("serviceFamilyId") serviceFamilyId: String
    ): APIResponse<SchedulerDetailData>

    @GET("{environmentType}/api/v1/public/storeservices/{storeServiceId}/pros")
    suspend fun getServiceProviders(
        @Path("environmentType") environmentType: String,
        @Path("storeServiceId") storeServiceId: String
    ): APIResponse<SchedulerProviderData>

    /**
     * The path holds no user id, so headers is the only per-user input this call sends.
     */
    @GET("{environmentType}/api/v1/athletes/me/recentanswers")
    suspend fun getRecentAnswerDetail(
        @Path("environmentType") environmentType: String,
        @HeaderMap headers: Map<String, String>
    ): APIResponse<RecentAnswerDetail>
}
