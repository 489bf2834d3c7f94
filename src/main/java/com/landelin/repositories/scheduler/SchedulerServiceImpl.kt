/*
 * Implements SchedulerService on top of the Retrofit SchedulerEndpoints, which is built lazily
 * from NetworkClient with the scheduler base URL taken from string resources. Each method reads
 * the environment_type resource and passes it as the first path segment. It then forwards its ids,
 * a query map built here, or the request model. getRecentAnswerDetail also asks
 * AuthenticationRepository for an access token and turns it into headers. Apart from the lazily
 * created endpoint, the class holds no state between calls.
 */
package com.landelin.repositories.scheduler

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.ConfirmAppointmentResponse
import com.landelin.repositories.scheduler.model.RecentAnswerDetail
import com.landelin.repositories.scheduler.model.SchedulerAvailabilityData
import com.landelin.repositories.scheduler.model.SchedulerAvailabilityDayTimings
import com.landelin.repositories.scheduler.model.SchedulerDetailData
import com.landelin.repositories.scheduler.model.SchedulerProviderData
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesModel
import com.landelin.repositories.scheduler.model.SchedulerStoresModel

class SchedulerServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository
) : SchedulerService {

    /**
     * lazy defers building the Retrofit client until the first request. In Kotlin's default
     * synchronized mode it creates the client only once, even when coroutines call concurrently.
     */
    private val networkClient: SchedulerEndpoints by lazy {
        apiClient.create(resourceProvider.getString(R.string.scheduler_base_url), SchedulerEndpoints::class.java, false)
    }

    override suspend fun getServiceFamilies(
        storeId: String
    ): APIResponse<SchedulerStoreServicesModel> {
        return networkClient.getServiceFamilies(resourceProvider.getString(R.string.environment_type), storeId)
    }

    override suspend fun getAvailability(
        date: String,
        serviceFamilyId: String,
        serviceProId: String?
    ): APIResponse<SchedulerAvailabilityDayTimings> {

        // With date = D the request carries date=D&endDate=D, so the range covers that one day.
        val queryParameters = hashMapOf<String, String>()
        queryParameters.put("date", date)
        queryParameters.put("endDate", date)
        // When serviceProId is null the key is left out entirely rather than sent empty.
        if (serviceProId != null) {
            queryParameters.put("serviceProId", serviceProId)
        }
        return networkClient.getAvailability(
            resourceProvider.getString(R.string.environment_type),
            serviceFamilyId,
            queryParams = queryParameters)
    }

    override suspend fun getNearbyStores(
        zipCode: String
    ): APIResponse<SchedulerStoresModel> {
        // Both values are fixed here, so every nearby-stores request sends the same chains and
        // max; only zipCode changes between calls.
        val queryparams = hashMapOf<String, String>()
        queryparams.put("chains", "gg")
        queryparams.put("max","3")

        return networkClient.getNearbyStores(
            resourceProvider.getString(R.string.environment_type),
            zipCode,queryparams
        )
    }

    override suspend fun confirmAppointment(
        model: ConfirmAppointmentRequest
    ): APIResponse<ConfirmAppointmentResponse> {
        return networkClient.confirmAppointment(
            resourceProvider.getString(R.string.environment_type),
            model)
    }

    override suspend fun getAvailableDays(
        first: String,
        last: String,
        serviceFamilyId: String, serviceProId: String?
    ): APIResponse<SchedulerAvailabilityData> {
        // first and last map to date and endDate: first = A and last = B give date=A&endDate=B,
        // plus serviceProId only when it is not null.
        val queryParameters = hashMapOf<String, String>()
        queryParameters.put("date", first)
        queryParameters.put("endDate", last)
        if (serviceProId != null) {
            queryParameters.put("serviceProId", serviceProId)
        }
        return networkClient.getAvailableDays(resourceProvider.getString(R.string.environment_type),
            serviceFamilyId,queryParameters)
    }

    override suspend fun getStoreServices(
        storeId: String,
        serviceFamilyId: String
    ): APIResponse<SchedulerDetailData> {
        return networkClient.getStoreServices(resourceProvider.getString(R.string.environment_type), storeId, serviceFamilyId)
    }

    override suspend fun getServiceProviders(
        storeServiceId: String
    ): APIResponse<SchedulerProviderData> {
        return networkClient.getServiceProviders(resourceProvider.getString(R.string.environment_type), storeServiceId)
    }

    override suspend fun getRecentAnswerDetail(): APIResponse<RecentAnswerDetail> {
        // The token is fetched on each call; nothing here caches it.
        val token: String? = this.authenticationRepository.getAccessToken(null)
        val headerMap = hashMapOf<String, String>()
        // Auth headers are only sent when a token is available
        if ((token != null && token.isNotEmpty())) {
            // A token abc becomes the header value "Bearer abc"; Referer, taken from the
            // client_base_url resource, is sent only alongside it.
            headerMap.put("Authorization", "Bearer $token")
            headerMap.put("Referer",this.resourceProvider.getString(R.string.client_base_url))
        }
        // With no token the map is empty, so the request goes out without Authorization or
        // Referer.
        return networkClient.getRecentAnswerDetail(resourceProvider.getString(R.string.environment_type),headerMap)
    }
}
