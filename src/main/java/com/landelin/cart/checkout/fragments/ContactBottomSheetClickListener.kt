/*
 * Handles the two buttons of the contact bottom sheet. Code 0 sets the session progress and closes
 * the sheet, and any other code submits or validates the contact details.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R

class ContactBottomSheetClickListener(val fragment: ContactBottomSheetFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.checkoutSessionRepository.setProgress(10)
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                // When d is enabled it is disabled and shows loading text before the update is
                // sent, so repeat taps are ignored. Otherwise the contact info is validated, and
                // only a non-empty error message is reported to analytics. A null binding throws.
                if (fragment.binding!!.d.enabledState) {
                    fragment.binding!!.d.isEnabled = false
                    fragment.binding!!.d.loadingText = fragment.getString(R.string.button_loading)
                    fragment.contactViewModel.updateContactDetail(fragment.binding!!.c.contactInformation)
                }else{
                    fragment.binding!!.c.validateContactInfo()
                    fragment.binding!!.c.errorMessage.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        fragment.contactViewModel.analyticsManager.trackStateWithData("SiteError",
                            hashMapOf("ErrorMessage" to it)
                        )
                    }
                }
            }
        }
    }
}
