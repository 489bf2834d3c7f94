/*
 * Validates the contact form and publishes the outcome through LiveData: setContactInformation
 * checks the model, writes a ContactInfoStatus into message and, on failure, logs the error text
 * to AnalyticsManager. isSubmitting and message are exposed both read-only and, under second
 * names, as mutable properties, so the screen can read states and also write them; every name
 * points at the same two LiveData objects.
 */
package com.landelin.scheduler.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.reusuableui.utils.ContactInfoStatus
import com.landelin.scheduler.R
import javax.inject.Inject

class ContactInformationViewModel @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val resourceProvider: ResourceProvider,
    val emailUtils: EmailUtils,
    val phoneUtils: PhoneUtils
) : BaseViewModel() {

    /**
     * Starts false; nothing in this class changes it, so submission progress is set from outside
     * through mutableIsSubmitting.
     */
    val isSubmitting = MutableLiveData(false)
    val message = MutableLiveData<ContactInfoStatus>()
    val submittingState: LiveData<Boolean> = isSubmitting
    val messageState: LiveData<ContactInfoStatus> = message

    /** The names the contact sheet and its click listener use for the fields above. */
    val mutableIsSubmitting: MutableLiveData<Boolean> get() = isSubmitting
    val contactInfoStatus: MutableLiveData<ContactInfoStatus> get() = message
    val phoneNumberValidator: PhoneUtils get() = phoneUtils
    val analytics: AnalyticsManager get() = analyticsManager

    /**
     * Validates the entered contact information field by field and reports the first error found,
     * or Success when all four fields pass. Each failure is also sent as one SiteError event.
     */
    fun setContactInformation(contactInformation: ContactInformationModel) {
        // Assigned exactly once in each branch; whether it is empty afterwards decides if an
        // analytics event is sent.
        val errorMessage: String
        // Checks run in order and stop at the first failure: a blank first name with a bad email
        // reports only FirstNameError.
        if (contactInformation.firstName.isBlank()) {
            errorMessage = resourceProvider.getString(R.string.first_name_error_msg)
            message.value = ContactInfoStatus.FirstNameError(errorMessage)
        } else if (contactInformation.lastName.isBlank()) {
            errorMessage = resourceProvider.getString(R.string.last_name_error_msg)
            message.value = ContactInfoStatus.LastNameError(errorMessage)
        } else if (!emailUtils.isValidEmail(contactInformation.email)) {
            errorMessage = resourceProvider.getString(R.string.err_str_email_invalid)
            message.value = ContactInfoStatus.EmailError(errorMessage)
        } else if (phoneUtils.isInvalid(contactInformation.phoneNumber)) {
            errorMessage = resourceProvider.getString(R.string.field_phone_error)
            message.value = ContactInfoStatus.PhoneNumberError(errorMessage)
        } else {
            message.value = ContactInfoStatus.Success.SUCCESS
            // Success gets an empty message so the check below skips tracking.
            errorMessage = ""
        }
        if (errorMessage.isNotEmpty()) {
            analyticsManager.trackEvent("SiteError", hashMapOf("ErrorMessage" to errorMessage))
        }
    }
}
