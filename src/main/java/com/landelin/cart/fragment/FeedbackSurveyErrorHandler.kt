package com.landelin.cart.fragment

import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.zalbetia.digital.mobilesdk.MDExternalError

/**
 * Shows the customer service phone dialog when the Zalbetia survey reports an error.
 */
internal class FeedbackSurveyErrorHandler(private val fragment: CartFragment) :
    (MDExternalError?) -> Unit {
    /**
     * The error's contents are ignored. Every error shows the same dialog. requireContext throws
     * if the fragment is detached.
     */
    override fun invoke(error: MDExternalError?) {
        AlertDialogUtil.showPhoneCallDialog(
            fragment.requireContext(),
            fragment.getString(R.string.customer_service_phone_number),
            fragment.getString(R.string.feedback_form_unavailable_message),
        )
    }
}
