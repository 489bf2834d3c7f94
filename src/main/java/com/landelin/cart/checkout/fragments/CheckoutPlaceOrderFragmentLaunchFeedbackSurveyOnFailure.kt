/*
 * Shows a phone-call dialog with the customer service number and a feedback-form-unavailable
 * message whenever it is invoked with an error; the fragment supplies the context and the strings.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.zalbetia.digital.mobilesdk.MDExternalError

internal class CheckoutPlaceOrderFragmentLaunchFeedbackSurveyOnFailure(
    private val fragment: CheckoutPlaceOrderFragment
) : (MDExternalError?) -> Unit {
    /**
     * The error argument is never read; every failure shows the same phone-call dialog.
     */
    override fun invoke(error: MDExternalError?) {
        // requireContext throws if the fragment is detached when the callback runs.
        AlertDialogUtil.showPhoneCallDialog(
            fragment.requireContext(),
            fragment.getString(R.string.customer_service_phone_number),
            fragment.getString(R.string.feedback_form_unavailable_message)
        )
    }
}
