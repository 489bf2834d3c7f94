package com.landelin.cart.checkout.fragments

import com.landelin.reusuableui.utils.AlertDialogUtil
import com.zalbetia.digital.mobilesdk.MDExternalError

internal class CheckoutPlaceOrderFragmentLaunchFeedbackSurvey2(
    private val fragment: CheckoutPlaceOrderFragment
) : (MDExternalError?) -> Unit {
    /**
     * The error argument is never read; every failure shows the same phone-call dialog.
     */
    override fun invoke(it: MDExternalError?) {
        AlertDialogUtil.showPhoneCallDialog(
            fragment.requireContext(),
            fragment.getString(2132018009),
            fragment.getString(2132018010)
        )
    }
}
