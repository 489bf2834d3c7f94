/*
 * Reflects contact-information state on the checkout screen. A full state marks contact complete,
 * fills the contact tile with a summary and seeds the SMS widget's opt status and phone number. It
 * then attaches the SMS click listener. Any other state, null included, resets the tile to its
 * enter-your-information prompt. The SMS seeding reads the repository's current same-day delivery
 * status. SameDayDeliveryObserver reads the contact state the other way round, so the widget ends
 * up consistent whichever value arrives first.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository.SameDayDeliveryTextOrderStatus
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

internal class ContactInformationObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The nullable cast lets null reach the else branch instead of throwing.
        when (val event = value as ContactInformationState?) {
            is ContactInformationState.FullContactInformation -> {
                val contactInformation = event.contactInformation
                fragment.isContactComplete = true
                fragment.binding?.run {
                    contactWidget?.setArrowVisibility(View.INVISIBLE)
                    contactWidget?.updateContent(
                        textColor = fragment.requireActivity().getColor(R.color.blue_D12C),
                        description = fragment.sessionUtil.buildContactSummary(
                            contactInformation,
                            fragment.getString(R.string.label_scorecard)
                        ).orEmpty(),
                        action = fragment.getString(R.string.info_edit)
                    )
                }
                // The button state is only recomputed here when saveFullyValid is false; a fully
                // valid save leaves it to other callers.
                if (!event.saveFullyValid) {
                    fragment.updateButtonState()
                }
                // The status is read once, from the repository's current value, rather than
                // observed. Later status changes are handled by SameDayDeliveryObserver.
                val sameDayDeliveryStatus = fragment.sessionRepository
                    .sameDayDeliveryStatusView
                    .value
                // Repository data wins only if it carries a non-empty phone number. For example,
                // HasData with phoneNumber "" falls to the else branch, which uses the contact's
                // phone with opt status 0. A null optStatus becomes 0.
                if (
                    sameDayDeliveryStatus is SameDayDeliveryTextOrderStatus.HasData &&
                    sameDayDeliveryStatus.textUpdate.phoneNumber?.isNotEmpty() == true) {
                    fragment.binding?.run {
                        smsWidget?.setPhoneNumberDetail(
                            sameDayDeliveryStatus.textUpdate.optStatus ?: 0,
                            sameDayDeliveryStatus.textUpdate.phoneNumber ?: ""
                        )
                    }
                } else {
                    fragment.binding?.run {
                        smsWidget?.setPhoneNumberDetail(
                            0,
                            event.contactInformation.phoneNumber
                        )
                    }
                }

                // A new CheckoutSmsClickListener is built on every full-contact emission, and only
                // on that path.
                fragment.binding?.run {smsWidget?.setItemClickListener(CheckoutSmsClickListener(fragment))}
            }
            else -> {
                // isContactComplete is not cleared here, so it keeps whatever value it last had.
                fragment.binding?.run {
                    contactWidget?.setArrowVisibility(View.VISIBLE)
                    contactWidget?.updateContent(
                        textColor = fragment.requireActivity().getColor(R.color.blue_D12C),
                        description = fragment.getString(R.string.info_enter_your_information),
                        action = fragment.getString(R.string.info_enter)
                    )
                }
            }
        }
    }
}
