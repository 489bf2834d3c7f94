/*
 * Declares the scheduler operations callers use. They return state and status types rather than
 * APIResponse wrappers, so callers deal in result objects instead of raw responses. A nullable
 * serviceProId or serviceId marks that parameter as optional.
 */
package com.landelin.repositories.scheduler

import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.SchedulerConfirmationState
import com.landelin.repositories.scheduler.model.SchedulerDetailResponseStatus
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesState
import com.landelin.repositories.scheduler.model.SchedulerStoresState
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.repositories.scheduler.model.SchedulingSlotsResponseStatus

interface SchedulerRepository {
     suspend fun getServiceFamilies(storeId: String): SchedulerStoreServicesState
     suspend fun getAvailability(date: String,
                                 serviceFamilyId: String,
                                 serviceProId: String?): SchedulingSlotTimingsResponseStatus
     suspend fun getNearbyStores(zipCode: String): SchedulerStoresState
     suspend fun confirmAppointment(confirmationRequest: ConfirmAppointmentRequest): SchedulerConfirmationState
     /**
      * Takes a date range plus storeId where SchedulerService.getAvailableDays takes a
      * serviceFamilyId, so the parameter names differ between the two contracts.
      */
     suspend fun getAvailableDays(fromDate: String,
                                  toDate: String,
                                  storeId: String,
                                  serviceId: String?): SchedulingSlotsResponseStatus
     /**
      * loadProviderDetail is a flag the caller picks, passed alongside the store and service
      * family ids.
      */
     suspend fun getServiceProviders(
        storeId: String,
        serviceFamilyId: String,
        loadProviderDetail: Boolean
    ): SchedulerDetailResponseStatus
}
