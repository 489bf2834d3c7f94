/*
 * Failure callback for launching the feedback survey. Whatever the error, including null, it shows
 * a phone-call dialog with the customer service number and a message that the form is unavailable.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.zalbetia.digital.mobilesdk.MDExternalError

internal class CheckoutFragmentLaunchFeedbackSurveyOnFailure(private val fragment: CheckoutFragment): (MDExternalError?) -> Unit {
    override fun invoke(error: MDExternalError?) {
        // requireContext throws if the fragment is no longer attached when the failure arrives.
        val context = fragment.requireContext()
        // Customer service number string resource
        val phoneNumber = fragment.getString(R.string.customer_service_phone_number)
        AlertDialogUtil.showPhoneCallDialog(
            context,
            phoneNumber,
            fragment.getString(R.string.feedback_form_unavailable_message)
        )
    }
}
