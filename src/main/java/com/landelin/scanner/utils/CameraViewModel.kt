/*
 * Holds the scan workflow's current state in observable LiveData, alongside a plain busy flag;
 * nothing here moves between the states.
 */
package com.landelin.scanner.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CameraViewModel @Inject constructor() : ViewModel() {

    enum class WorkflowState {
        NOT_STARTED,
        DETECTING,
        DETECTED,
        CONFIRMING,
        SEARCHING,
        SEARCHED
    }

    val stateLiveData = MutableLiveData<WorkflowState>()
    var isBusy = false
}
