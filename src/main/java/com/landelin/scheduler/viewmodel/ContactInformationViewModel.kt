package com.landelin.scheduler.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtils
import javax.inject.Inject

class ContactInformationViewModel @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val resourceProvider: ResourceProvider,
    val emailUtils: EmailUtils,
    val phoneUtils: PhoneUtils
) : BaseViewModel() {

    /**
     * Starts false so observers see no submission in progress before any update.
     */
    val isSubmitting = MutableLiveData(false)
    val message = MutableLiveData<String>()
    /**
     * These read-only views share the mutable objects above. Observers read these, and only the
     * mutable fields are written.
     */
    val submittingState: LiveData<Boolean> = isSubmitting
    val messageState: LiveData<String> = message
}
