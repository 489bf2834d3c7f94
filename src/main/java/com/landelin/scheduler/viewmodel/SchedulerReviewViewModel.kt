package com.landelin.scheduler.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.scheduler.SchedulerRepository
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.SchedulerConfirmationState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirms a booked appointment: confirmSchedulerAppointment runs the repository call on the
 * injected IO dispatcher and reports Loading and then the repository's resulting state through
 * confirmationState.
 */
class SchedulerReviewViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val schedulerRepository: SchedulerRepository,
) : BaseViewModel() {

    /**
     * Scope built from the IO dispatcher and the job from createJob.
     */
    private val ioScope = CoroutineScope(ioDispatcher + createJob())
    private val mutableConfirmationState = MutableLiveData<SchedulerConfirmationState>()
    val confirmationState: LiveData<SchedulerConfirmationState> = mutableConfirmationState

    fun confirmSchedulerAppointment(confirmationRequestDetails: ConfirmAppointmentRequest) {
        ioScope.launch {
            // postValue is used because this runs off the main thread; if both posts land before
            // the main thread dispatches, observers see only the final state.
            mutableConfirmationState.postValue(SchedulerConfirmationState.Loading)
            val state =
                schedulerRepository.confirmAppointment(confirmationRequest = confirmationRequestDetails)
            mutableConfirmationState.postValue(state)
        }
    }

}
