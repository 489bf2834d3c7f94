/*
 * Renders the contact-information card and the SMS update widget of the checkout fragment from
 * each contact state it receives. It reads and writes the fragment's binding, session util and
 * session repository through `with(fragment)`. The input must be a ContactInformationState: the
 * non-null cast throws on null or on any other type.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

internal class ModernCheckoutFragmentContactInformationObserver(
    private val fragment: ModernCheckoutFragment
) : Function1<Any?, Unit>{
    override fun invoke(contactState: Any?): Unit = with(fragment) {
        when (val state = contactState as ContactInformationState) {
            is ContactInformationState.FullContactInformation -> {
                // Set before any widget is touched, so the flag stays true even when the binding
                // is already gone.
                addressSelected = true
                val data = state.contactInformation
                binding?.contactInfoWidget?.setArrowVisibility(View.INVISIBLE)
                binding?.contactInfoWidget?.setDetails(
                    requireActivity().getColor(R.color.royal_purple),
                    (checkoutSessionUtil as ModernCheckoutSessionUtilImp).formatContactDetails(data),
                    getString(R.string.edit_word))
                // When no delivery is needed, the contact card alone may complete the form, so the
                // remaining missing details are evaluated again here.
                if (!checkoutSessionUtil.isDeliveryRequired) {
                    showMissingDetails()
                }
                // The SMS widget prefers the phone number stored with the same-day status. It
                // falls back to the contact phone when that status has no data or only a blank
                // number, whether null or empty.
                when (val smsStatusState = checkoutSessionRepository.sameDayDeliveryStatusFlow.value) {
                    is ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData -> {
                        if (smsStatusState.data.phoneNumber.orEmpty().isNotEmpty()) {
                            binding?.smsUpdateWidget?.bindOptStatus(smsStatusState.data.optStatus,
                                smsStatusState.data.phoneNumber.orEmpty())
                        } else {
                            binding?.smsUpdateWidget?.bindPhoneNumber(state.contactInformation.phoneNumber, 1)
                        }
                    }
                    else -> {
                        binding?.smsUpdateWidget?.bindPhoneNumber(state.contactInformation.phoneNumber, 1)
                    }
                }
                // Set on every full-contact emission, so each call installs a new SmsClickListener
                // bound to this fragment.
                binding?.smsUpdateWidget?.setItemClickListener(
                    SmsClickListener(this)
                )
            }
            else -> {
                // Any state other than full information shows the arrow again and the prompt
                // texts, which clears earlier details.
                binding?.contactInfoWidget?.setArrowVisibility(View.VISIBLE)
                binding?.contactInfoWidget?.setDetails(
                    requireActivity().getColor(R.color.royal_purple),
                    getString(R.string.enter_contact_information),
                    getString(R.string.subtitle_add_contact_information)
                )
            }
        }
    }
}
