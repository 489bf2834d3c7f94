package com.landelin.scheduler.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.scheduler.model.ConfirmAppointmentResponse
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem
import com.landelin.scheduler.model.SchedulerAppointmentDetailsModel
import com.landelin.repositories.scheduler.model.SchedulerQuestionAnswer
import com.landelin.repositories.scheduler.model.SchedulerQuestionData
import com.landelin.scheduler.model.SchedulerSession
import androidx.lifecycle.MutableLiveData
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
    var questionsList: List<SchedulerQuestionData> = emptyList()
    var answeredQuestionsList: List<SchedulerQuestionAnswer> = emptyList()

    /** The question session of this flow; the questions screen stores it when submitted. */
    val createdSchedulerSession = MutableLiveData<SchedulerSession?>()
    private var typeform: List<SchedulerQuestionAnswer> = emptyList()

    fun setTypeform(typeform: List<SchedulerQuestionAnswer>) {
        this.typeform = typeform
    }

    fun setSession(sessionId: String) {
        createdSchedulerSession.value = SchedulerSession(sessionId)
    }

    /**
     * Keeps the answered questions in the session and puts them into the booking request, so they
     * are sent with the appointment. With [async] the session is posted (safe off the main thread).
     */
    fun saveTypeformSession(sessionId: String, async: Boolean) {
        answeredQuestionsList = typeform.filter { !it.answer.isNullOrBlank() }
        appointmentDetails = appointmentDetails?.let {
            it.copy(confirmationRequestDetails = it.confirmationRequestDetails.copy(questions = answeredQuestionsList))
        }
        val session = SchedulerSession(sessionId, answeredQuestionsList)
        if (async) createdSchedulerSession.postValue(session) else createdSchedulerSession.value = session
    }
}
