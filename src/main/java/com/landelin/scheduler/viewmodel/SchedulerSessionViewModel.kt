package com.landelin.scheduler.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.scheduler.model.ConfirmAppointmentResponse
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem
import com.landelin.scheduler.model.SchedulerAppointmentDetailsModel
import javax.inject.Inject

/**
 * A session-scoped shared ViewModel that holds the selected store and service during
 * the scheduler flow.
 */
class SchedulerSessionViewModel @Inject constructor() : BaseViewModel() {
    /**
     * These are plain fields, not LiveData, so screens read them on demand and get no change
     * notifications. Null, empty or false means nothing is chosen yet in this flow.
     */
    var selectedStore: StoreInfoItemModel.StoreItem? = null
    var selectedStoreModel: StoreModel? = null
    var slotDays: List<SchedulerDateSlots> = emptyList()
    var appointmentDetails: SchedulerAppointmentDetailsModel? = null
    var selectedService: SchedulerStoreServiceItem? = null
    var storeServiceList: List<SchedulerStoreServiceItem> = emptyList()
    var confirmationResponse: ConfirmAppointmentResponse? = null
    var isConfirmed: Boolean = false
}
