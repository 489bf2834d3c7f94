/*
 * Handles clicks on the contact-info bottom sheet: ordinal 0 dismisses it by popping the back
 * stack, and any other ordinal validates the entered contact details. Validation reads the fields
 * from the fragment's binding, publishes exactly one status to the view model's contactInfoStatus,
 * and logs an analytics event when a check fails.
 */
package com.landelin.scheduler.fragment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.reusuableui.utils.ContactInfoStatus
import com.landelin.scheduler.R

class SchedulerContactInfoClickListener(private val fragment: SchedulerContactInfoBottomSheetFragment, private val ordinal: Int) : View.OnClickListener {


    override fun onClick(v: View) {

        when (ordinal) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                val viewModel = fragment.contactInfoViewModel
                // The binding must be non-null here, so the click has to arrive while the sheet's
                // view exists; otherwise this throws.
                val binding = fragment.binding!!
                val contactInformation = binding.contactInfo.getContactInformation()

                // Validates the fields in order and reports the first error found
                val status = viewModel.contactInfoStatus
                val resourceProvider = viewModel.resourceProvider
                // Assigned in every branch; an empty message marks success and suppresses the
                // analytics event below.
                val errorMessage: String
                if (contactInformation.firstName.isBlank()) {
                    errorMessage = resourceProvider.getString(R.string.first_name_error_msg)
                    status.value = ContactInfoStatus.FirstNameError(errorMessage)
                } else if (contactInformation.lastName.isBlank()) {
                    errorMessage = resourceProvider.getString(R.string.last_name_error_msg)
                    status.value = ContactInfoStatus.LastNameError(errorMessage)
                } else if (!viewModel.emailUtils.isValidEmail(contactInformation.email)) {
                    errorMessage = resourceProvider.getString(R.string.err_str_email_invalid)
                    status.value = ContactInfoStatus.EmailError(errorMessage)
                } else if (viewModel.phoneNumberValidator.isInvalid(contactInformation.phoneNumber)) {
                    errorMessage = resourceProvider.getString(R.string.field_phone_error)
                    status.value = ContactInfoStatus.PhoneNumberError(errorMessage)
                } else {
                    status.value = ContactInfoStatus.Success.SUCCESS
                    errorMessage = ""
                }

                if (errorMessage.isNotEmpty()) {
                    // The event carries the same localized text that was set on the status.
                    viewModel.analytics.trackEvent("SiteError", hashMapOf("ErrorMessage" to errorMessage))
                }
            }
        }
    }


}
