/*
 * Updates the SMS order-update widget when the same-day delivery text status changes, gated on the
 * repository's contact state. Without full contact information the widget's phone detail is
 * cleared. With it, HasData fills in opt status and phone number, and any other status, null
 * included, unchecks the widget.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository.SameDayDeliveryTextOrderStatus
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

internal class SameDayDeliveryObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val status = value as SameDayDeliveryTextOrderStatus?

        when {
            // This contact check is tested first, so HasData is ignored until contact is complete.
            // For example, HasData with no full contact state still yields setPhoneNumberDetail(0,
            // null).
            fragment.sessionRepository
                .contactInformationStateView
                .value !is ContactInformationState.FullContactInformation -> {
                fragment.binding?.run {
                    smsWidget?.setPhoneNumberDetail(0, null)
                }
            }

            // A null optStatus becomes 0 and a null phone becomes "", unlike the clearing
            // branches, which pass null.
            status is SameDayDeliveryTextOrderStatus.HasData -> {
                fragment.binding?.run {
                    smsWidget?.setPhoneNumberDetail(
                        status.textUpdate.optStatus ?: 0,
                        status.textUpdate.phoneNumber ?: ""
                    )
                }
            }

            // Reached with full contact information and a non-HasData status; the phone detail is
            // left untouched and only the check is cleared.
            fragment.sessionRepository
                .contactInformationStateView
                .value is ContactInformationState.FullContactInformation -> {
                fragment.binding?.run {
                    smsWidget?.setChecked(false)
                }
            }

            else -> {
                fragment.binding?.run {
                    smsWidget?.setPhoneNumberDetail(0, null)
                }
            }
        }
    }
}
