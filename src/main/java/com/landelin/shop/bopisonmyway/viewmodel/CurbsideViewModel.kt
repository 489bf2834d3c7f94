/*
 * Holds the curbside check-in form state and sends the check-in. The colour, type and door setters
 * each recompute isFormValid, and the colour and type setters also rebuild the combined
 * selectedVehicle text, so the screen observes LiveData rather than reading the plain properties.
 * checkIn collects the repository's flow and republishes every emitted state, wrapped, through
 * checkInState, tracking an analytics event first when that state is a success.
 */
package com.landelin.shop.bopisonmyway.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.account.repository.OrdersRepository
import com.landelin.repositories.model.bopis.BopisCheckInRequest
import com.landelin.repositories.model.bopis.BopisCheckInState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The curbside check-in form: vehicle colour and type and the drop-off door, picked from lists;
 * the form is valid once all three are chosen. checkIn posts the check-in.
 */
class CurbsideViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val ordersRepository: OrdersRepository,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    /**
     * Exposes the injected analytics manager under a second name, so callers outside the view
     * model log events through the same instance.
     */
    val analyticsTracker: AnalyticsManager get() = analyticsManager

    /**
     * Starts at false, so an observer sees an invalid form before anything is picked.
     */
    private val _isFormValid = MutableLiveData(false)
    val isFormValid: LiveData<Boolean> = _isFormValid

    private val _selectedVehicle = MutableLiveData<String>()
    /** "colour type" once both are picked, for the vehicle field. */
    val selectedVehicle: LiveData<String> = _selectedVehicle

    private val _selectedDoor = MutableLiveData<String>()
    val selectedDoor: LiveData<String> = _selectedDoor

    var selectedVehicleColor: String? = null
        set(value) {
            field = value
            onVehicleChanged()
        }

    var selectedVehicleType: String? = null
        set(value) {
            field = value
            onVehicleChanged()
        }

    /**
     * A null door leaves selectedDoor showing the previous door, while validate() still turns the
     * form invalid.
     */
    var selectedDropOffDoor: String? = null
        set(value) {
            field = value
            value?.let { _selectedDoor.value = it }
            validate()
        }

    /** One event a check-in answer: a view created again (back from "hang tight") does not take it again. */
    private val _checkInState = MutableLiveData<EventWrapper<BopisCheckInState>>()
    val checkInState: LiveData<EventWrapper<BopisCheckInState>> = _checkInState

    /**
     * Publishes the combined text only when both parts are non-null; for colour Red and type SUV,
     * selectedVehicle becomes "Red SUV".
     */
    private fun onVehicleChanged() {
        val color = selectedVehicleColor
        val type = selectedVehicleType
        if (color != null && type != null) _selectedVehicle.value = "$color $type"
        validate()
    }

    /**
     * Uses isNullOrEmpty, so an empty string counts as not chosen: a colour of "" keeps the form
     * invalid even though it is non-null.
     */
    private fun validate() {
        _isFormValid.value = !selectedVehicleColor.isNullOrEmpty() &&
            !selectedVehicleType.isNullOrEmpty() &&
            !selectedDropOffDoor.isNullOrEmpty()
    }

    fun checkIn(request: BopisCheckInRequest) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // flowOn moves only the upstream repository work to ioDispatcher; collect runs on
            // viewModelScope's main dispatcher, where assigning LiveData.value is allowed.
            ordersRepository.postBopisCheckIn(request).flowOn(ioDispatcher).collect { state ->
                if (state is BopisCheckInState.CheckInSuccess) {
                    analyticsManager.trackEvent("BOPIS_CurbsideCheckIn_Success")
                }
                _checkInState.value = EventWrapper(state)
            }
        }
    }
}
