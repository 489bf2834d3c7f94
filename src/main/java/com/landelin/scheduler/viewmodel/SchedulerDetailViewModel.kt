/*
 * Backs a scheduling detail screen. It loads the service providers for a store and service family,
 * pages the available date slots, fetches the time slots for a chosen date, and tracks the
 * shopper's contact details for validation. Selection state sits in public mutable properties that
 * callers set, and the fetch methods read them. For example, fetchScheduledTimings uses
 * selectedSchedulerDetailData and the selectedSlotId stored by loadSchedulingTimeSlots, so those
 * should be set first. Network calls run on an IO child scope, and their results reach the UI
 * through LiveData and a StateFlow.
 */
package com.landelin.scheduler.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.scheduler.SchedulerRepository
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulerDetailData
import com.landelin.repositories.scheduler.model.SchedulerDetailResponseStatus
import com.landelin.repositories.scheduler.model.SchedulerServiceDetail
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.reusuableui.model.DisplayLoadingState
import com.landelin.reusuableui.utils.combineLiveData
import com.landelin.scheduler.paging.SchedulingAvailabilitySlotDataSource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SchedulerDetailViewModel @Inject constructor(@IoDispatcher ioDispatcher: CoroutineDispatcher,
                                                   val resourceProvider: ResourceProvider,
                                                   val phoneUtils: PhoneUtils,
                                                   private val athleteManagementRepository: AthleteManagementRepository,
                                                   val authenticationRepository: AuthenticationRepository,
                                                   private val schedulerRepository: SchedulerRepository): BaseViewModel(){

    var selectedSchedulerDetailData: SchedulerDetailData? = null

    var selectedDateSlots: SchedulerDateSlots? = null

    var selectedTime: String? = null

    var selectedSlotId: String? = null

    /**
     * The SupervisorJob is parented to viewModelScope's Job, so this scope is cancelled when the
     * ViewModel is cleared. A failure in one launched request does not cancel the others.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher + SupervisorJob(viewModelScope.coroutineContext[Job]))

    /**
     * Holds the collector of the current paging flow, so a new slot load can stop the previous one
     * from writing results.
     */
    private var pagingJob: Job? = null
    /**
     * Contact details set directly by the screen. When non-null, this value overrides the
     * repository-derived state in userContactInformationState.
     */
    val contactInformationLiveData = MutableLiveData<UserContactInformationState>()

    /**
     * Although lazy, it is read at construction by userContactInformationState, so the identity
     * mapping is set up immediately.
     */
    val loggedInUserContactInformationState: Lazy<LiveData<UserContactInformationState>> = lazy {
        // A success without an address is first turned into a plain success, so only failure-like
        // results become NoContactDetailAvailable. Missing fields become empty strings.
        athleteManagementRepository.observeIdentity().map { result ->
            // A shopper with no saved address still has a name, email and phone.
            val it = (result as? CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress)
                ?.let { noAddress -> CustomerIdentityInfoResult.IdentityInfoSuccess(noAddress.customerIdentity) } ?: result
            when (it) {
                is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                    val firstName: String = it.customerIdentity.firstName ?: String()
                    val lastName: String = it.customerIdentity.lastName ?: String()
                    val phoneNumber: String = it.customerIdentity.phoneNumber ?: String()
                    // Formats a phone number only when it has at least 7 consecutive digits. For
                    // example, 5551234567 becomes (555) 123-4567, while shorter numbers pass
                    // through unchanged.
                    val phone = "(\\d{3})(\\d{3})(\\d+)".toRegex().replaceFirst(phoneNumber, "($1) $2-$3")
                    val email = it.customerIdentity.emailAddress ?: String()
                    val scoreCardNumber = it.customerIdentity.scorecardID ?: String()
                    val contactInformationModel = ContactInformationModel(firstName, lastName, email, phone, scoreCardNumber)
                    UserContactInformationState.HasContactDetail(contactInformationModel)
                }
                else -> UserContactInformationState.NoContactDetailAvailable
            }
        }.asLiveData()
    }

    /**
     * Prefers the manually set contact state and falls back to the identity observed from the
     * repository.
     */
    val userContactInformationState = contactInformationLiveData.combineLiveData(loggedInUserContactInformationState.value) {
        contactLive, contact -> contactLive ?: contact }


    /**
     * Stays null until the first page of date slots is emitted.
     */
    private val mutablePagingData = MutableStateFlow<PagingData<SchedulerDateSlots>?>(null)
    val pagingData: StateFlow<PagingData<SchedulerDateSlots>?> get() = mutablePagingData


    val mutableScheduledTimings = MutableLiveData<SchedulingSlotTimingsResponseStatus>()
    val scheduledTimings : MutableLiveData<SchedulingSlotTimingsResponseStatus> get() = mutableScheduledTimings

    private val mutableSchedulerDetail = MutableLiveData<SchedulerDetailResponseStatus>()
    val schedulerDetail : MutableLiveData<SchedulerDetailResponseStatus> get() = mutableSchedulerDetail

    private val mutableContactInformationValid = MutableLiveData<Boolean>()
    val contactInformationValid : MutableLiveData<Boolean> get() = mutableContactInformationValid

    private val mutableLoadingState = MutableLiveData<DisplayLoadingState>()
    val loadingState : MutableLiveData<DisplayLoadingState> get() = mutableLoadingState
   /**
    * The result is true only for a HasContactDetail state with a non-blank first name, last name,
    * email and phone, and a non-empty selectedTime. The scorecard number is not checked. It uses
    * setValue, so it must be called on the main thread.
    */
   fun validateContactInformation() {
       val selectedContactInfo = (userContactInformationState.value as? UserContactInformationState.HasContactDetail)?.contactData
       val status = selectedContactInfo != null && with(selectedContactInfo) {
           !firstName.isBlank() &&
                   !lastName.isBlank() &&
                   !email.isBlank() &&
                   !phoneNumber.isBlank()
       } && !selectedTime.isNullOrEmpty()
       mutableContactInformationValid.value = status
   }

    /**
     * Only triggers the fetch. The result arrives through observeIdentity, which feeds
     * loggedInUserContactInformationState.
     */
    fun fetchCustomerInformationPostLogin() {
        coroutineScope.launch {
            athleteManagementRepository.fetchIdentity()
        }
    }

    fun fetchScheduledTimings(selectedDate: String) {
        coroutineScope.launch {
            val selectedService = findSelectedService()
            // With no resolvable service, an empty storeServiceId is sent rather than skipping the
            // request.
            val storeServiceId = selectedService?.storeServiceId ?: String()
            val scheduleResponse = schedulerRepository.getAvailability(selectedDate,
                storeServiceId, selectedSlotId)
            mutableScheduledTimings.postValue(scheduleResponse)
        }
    }

    fun fetchSchedulerDetail(storeId: String, serviceFamilyId: String, reloadIfNeeded: Boolean) {
        coroutineScope.launch {
            showLoading(true)
            val schedulerRequestDetail = schedulerRepository.getServiceProviders(storeId, serviceFamilyId, reloadIfNeeded)
            // Posts the result before hiding the progress state, so observers receive the data
            // before the loading state clears.
            mutableSchedulerDetail.postValue(schedulerRequestDetail)
            showLoading(false)
        }
    }

    fun loadSchedulingTimeSlots(selectedFacilityId: String?, selectedStoreServiceId: String?) {
        // Set synchronously, before the coroutine starts, so a later fetchScheduledTimings call
        // sees this id.
        selectedSlotId = selectedStoreServiceId
        coroutineScope.launch {
            // A page size of 1 means each page the data source loads is requested as a single
            // item. cachedIn lets collectors share pages instead of reloading them.
            val pagingFlow = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false)) {
                SchedulingAvailabilitySlotDataSource(selectedFacilityId, schedulerRepository, selectedStoreServiceId)
            }.flow
                .cachedIn(viewModelScope)
            // Cancels the previous collector first, so only the newest pager writes into
            // mutablePagingData.
            pagingJob?.cancel()
            pagingJob = viewModelScope.launch {
                pagingFlow
                    .collect {
                    mutablePagingData.value = it
                }
            }
        }
    }

/**
 * With exactly one service, that service is used even if it is not flagged as selected. Otherwise,
 * the first service with isSelected is used. The result is null when there is no detail data, the
 * list is empty, or no service is flagged.
 */
fun findSelectedService(): SchedulerServiceDetail? {
    return selectedSchedulerDetailData?.schedulingServices?.let {
        if(it.size == 1) {
            it.firstOrNull()
        } else {
            it.find { service -> service.isSelected }
        }
    }
}

    /**
     * Uses postValue, so it can be called from the IO coroutines above.
     */
    fun showLoading(showLoading: Boolean) {
        mutableLoadingState.postValue(if(showLoading) DisplayLoadingState.ShowProgress else DisplayLoadingState.HideProgress)
    }
}
