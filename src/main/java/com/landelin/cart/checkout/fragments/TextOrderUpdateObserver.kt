/*
 * Acts only on a failed text-order update. It shows an info dialog about the SMS failure, then
 * resets the SMS checkbox to what the repository's same-day delivery status says. Every other
 * status, and null, is ignored.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.TextOrderUpdateStatus
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class TextOrderUpdateObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val newValue = value as TextOrderUpdateStatus?
        if (newValue is TextOrderUpdateStatus.UpdateFailure) {
            AlertDialogUtil.showInfoDialogOptionalArgs(
                fragment.requireContext(),
                fragment.resources.getString(R.string.checkout_error_message),
                fragment.resources.getString(R.string.checkout_cancel_sms_text_message),
                fragment.resources.getString(R.string.checkout_ask_next_time_text_message),
                R.color.blue_D12C
            )
            // Only HasData with a non-null textUpdate whose optStatus is 1 gives true. An
            // optStatus of 0 or null, or any other status type, gives false, which unchecks the
            // box.
            val initForSmsCheckbox = fragment
                .sessionRepository
                .sameDayDeliveryStatusView
                .value
                .let { it as? CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.HasData }
                .let { it?.textUpdate }
                ?.let { it.optStatus == 1 } ?: false
            // The checkbox is reset after the dialog call, so the widget no longer shows a choice
            // that failed to save.
            fragment.binding?.smsWidget?.setChecked(initForSmsCheckbox)
        }
    }
}
