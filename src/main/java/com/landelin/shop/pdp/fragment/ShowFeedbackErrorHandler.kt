/*
 * Feedback-failure callback that shows a phone-call dialog with the generic request-error and
 * unknown-error strings.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.shop.R
import com.zalbetia.digital.mobilesdk.MDExternalError

class ShowFeedbackErrorHandler(private val fragment: ProductDetailsFragment) :
    Function1<MDExternalError?, Unit> {
    /**
     * The error argument is ignored, so every failure, null included, shows the same dialog.
     */
    override fun invoke(it: MDExternalError?) {
        AlertDialogUtil.showPhoneCallDialog(
            fragment.requireContext(),
            fragment.getString(R.string.err_request), fragment.getString(R.string.err_unknown)
        )
    }
}
