package com.landelin.repositories.scheduler

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.ConfirmAppointmentResponse
import com.landelin.repositories.scheduler.model.SchedulerAvailabilityData
import com.landelin.repositories.scheduler.model.SchedulerAvailabilityDayTimings
import com.landelin.repositories.scheduler.model.SchedulerProviderData
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesModel
import com.landelin.repositories.scheduler.model.SchedulerStoresModel

/**
 * Mirrors SchedulerService except for provider lookup. It has no store services or recent answers
 * calls.
 */
interface SchedulerRepository {
     suspend fun getServiceFamilies(storeId: String): APIResponse<SchedulerStoreServicesModel>
     suspend fun getAvailability(date: String,
                                 serviceFamilyId: String,
                                 serviceProId: String?): APIResponse<SchedulerAvailabilityDayTimings>
     suspend fun getNearbyStores(zipCode: String): APIResponse<SchedulerStoresModel>
     suspend fun confirmAppointment(model: ConfirmAppointmentRequest): APIResponse<ConfirmAppointmentResponse>
     suspend fun getAvailableDays(first: String,
                                  last: String,
                                  serviceFamilyId: String,
                                  serviceProId: String?): APIResponse<SchedulerAvailabilityData>
     /**
      * Takes a service family, a store and a flag instead of the storeServiceId that
      * SchedulerService.getServiceProviders expects.
      */
     suspend fun getServiceProviders(
        serviceFamilyId: String,
        storeId: String,
        singleServiceEnabled: Boolean
    ): APIResponse<SchedulerProviderData>
}
