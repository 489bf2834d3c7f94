/*
 * Shows the contact-information row once full contact details arrive, filling its details from the
 * session util's formatter with a row title color and an empty third value.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View

import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

class ModernCheckoutPlaceOrderFragmentContactInformationObserver(private val fragment: ModernCheckoutPlaceOrderFragment) :
    (ContactInformationState) -> Unit {
    override fun invoke(value: ContactInformationState) {
        // Any other state leaves the row as it is, so a row shown earlier is not hidden here.
        if (value is ContactInformationState.FullContactInformation) {
            fragment.binding?.contactInformationGroup?.visibility = View.VISIBLE
            fragment.binding?.contactInformationContainer?.apply {
                // INVISIBLE hides the arrow but keeps its space in the layout.
                setArrowVisibility(View.INVISIBLE)
                setDetails(
                    fragment.requireActivity().getColor(R.color.row_title_text_color),
                    (fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp).formatContactInformation(
                        value.contactInformation
                    ), ""
                )
            }
        }
    }
}
