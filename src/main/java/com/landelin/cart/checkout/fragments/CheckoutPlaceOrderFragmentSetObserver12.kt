/*
 * Fills the contact widget once the contact state holds full details, showing the contact group
 * and hiding the widget's arrow; in single-step checkout it also fully expands the expandable
 * layout and unchecks its check widget.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.view.isGone
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

internal class CheckoutPlaceOrderFragmentSetObserver12(private val fragment: CheckoutPlaceOrderFragment) :
    Function1<ContactInformationState, Unit> {
    override fun invoke(contactState: ContactInformationState) {
        val state = contactState as? ContactInformationState.FullContactInformation ?: return
        // The binding is nullable, so every view update below does nothing when it is null.
        val binding = fragment.binding
        binding?.contactInfoGroup?.isGone = false
        binding?.contactWidget?.setArrowVisibility(View.INVISIBLE)
        binding?.contactWidget?.updateContent(
            fragment.requireActivity().getColor(R.color.colorPrimary),
            fragment.checkoutViewModel.formatContact(state.details, ""),
            "",
        )
        if (fragment.checkoutViewModel.isSingleStepCheckout()) {
            binding?.expandableLayout?.let {
                it.expandFully()
                binding.expandableCheckWidget?.updateCheckState(false)
            }
        }
    }
}
