package com.landelin.moderncart.checkout.fragments

import android.view.View

import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

class ModernCheckoutPlaceOrderFragmentContactInformationObserver(private val b: ModernCheckoutPlaceOrderFragment) :
    (ContactInformationState) -> Unit {
    override fun invoke(value: ContactInformationState) {
        // Only the full state updates the view; any other state leaves the group's visibility
        // unchanged.
        if (value is ContactInformationState.FullContactInformation) {
            b.binding?.contactInformationGroup?.visibility = View.VISIBLE
            b.binding?.contactInformationContainer?.apply {
                setArrowVisibility(View.INVISIBLE)
                // The cast throws ClassCastException if checkoutSessionUtil is any other
                // implementation.
                setDetails(
                    b.requireActivity().getColor(R.color.row_title_text_color),
                    (b.checkoutSessionUtil as ModernCheckoutSessionUtilImp).formatContactInformation(
                        value.contactInformation
                    ), ""
                )
            }
        }
    }
}
