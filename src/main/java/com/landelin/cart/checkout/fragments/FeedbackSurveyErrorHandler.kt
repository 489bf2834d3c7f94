/*
 * Callback for a failed feedback survey. Whatever error arrives, including null, it opens a
 * phone-call dialog with the customer service number and instruction from the fragment's string
 * resources.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.zalbetia.digital.mobilesdk.MDExternalError

class FeedbackSurveyErrorHandler(private val fragment: OrderConfirmationFragment) : (MDExternalError?) -> Unit {
    override fun invoke(error: MDExternalError?) {
        AlertDialogUtil.showPhoneCallDialog(
            fragment.requireContext(),
            fragment.getString(R.string.feedback_customer_service_number),
            fragment.getString(R.string.connect_to_customer_service_instruction)
        )
    }
}
