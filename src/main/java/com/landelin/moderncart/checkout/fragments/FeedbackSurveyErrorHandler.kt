/*
 * Handles a feedback survey failure by showing a phone-call dialog with the customer service
 * number and connection instruction from the fragment's string resources.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.moderncart.R
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.zalbetia.digital.mobilesdk.MDExternalError

internal class FeedbackSurveyErrorHandler(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : (MDExternalError) -> Unit {

    /**
     * Every error gets the same dialog.
     */
    override fun invoke(mdExternalError: MDExternalError) {
        CustomAlertDialog.showPhoneCallDialog(
            fragment.requireContext(),
            fragment.getString(R.string.feedback_customer_service_number),
            fragment.getString(R.string.connect_to_customer_service_instruction)
        )
    }
}
