/*
 * Declares the low-level scheduler calls, one for each SchedulerEndpoints request, each returning
 * the raw APIResponse. Callers pass only ids, dates and request models. SchedulerServiceImpl adds
 * the environment type, query maps and headers, so those details stay out of this contract.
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

interface SchedulerService {
    suspend fun getServiceFamilies(storeId: String): APIResponse<SchedulerStoreServicesModel>
    /**
     * Asks for a single day: SchedulerServiceImpl uses date as both the start and the end of the
     * range.
     */
    suspend fun getAvailability(date: String,
                                serviceFamilyId: String,
                                serviceProId: String?): APIResponse<SchedulerAvailabilityDayTimings>
    suspend fun getNearbyStores(zipCode: String): APIResponse<SchedulerStoresModel>
    suspend fun confirmAppointment(model: ConfirmAppointmentRequest): APIResponse<ConfirmAppointmentResponse>
    /**
     * first and last bound the date range; serviceProId may be null to leave out the provider
     * filter.
     */
    suspend fun getAvailableDays(first: String,
                                 last: String,
                                 serviceFamilyId: String,
                                 serviceProId: String?): APIResponse<SchedulerAvailabilityData>
    suspend fun getStoreServices(storeId: String, serviceFamilyId: String): APIResponse<SchedulerDetailData>
    suspend fun getServiceProviders(
       storeServiceId: String
   ): APIResponse<SchedulerProviderData>
    /**
     * Takes no arguments; the implementation reads the access token itself.
     */
    suspend fun getRecentAnswerDetail(): APIResponse<RecentAnswerDetail>
}
