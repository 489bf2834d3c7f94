/*
 * Handles clicks on the address list bottom sheet. The action code fixed at construction picks the
 * behaviour: two codes record a checkout progress value and pop a back stack, and any other starts
 * delivery address validation.
 */
package com.landelin.cart.checkout.fragments.addresslist

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R

class AddressListSheetClickListener(
    private val fragment: AddressListBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    // 0 and 1 leave the sheet through the parent's or the sheet's own nav controller; anything else submits.
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.checkoutSessionRepository.setProgress(2)
                NavHostFragment.findNavController(fragment.requireParentFragment()).popBackStack()
            }

            1 -> {
                fragment.checkoutSessionRepository.setProgress(10)
                NavHostFragment.findNavController(fragment)
                    .popBackStack()
            }

            else -> {
                // Only an enabled continue button reacts: it shows progress with the change label,
                // then the view model validates the address. A disabled button makes the click do
                // nothing, and a null binding throws here.
                if (fragment.binding!!.cvContinueButton.isEnabled) {
                    fragment.binding!!.cvContinueButton.showProgress(
                        fragment.resourceProvider.getString(
                            R.string.str_change
                        )
                    )
                    fragment.viewModel.validateDeliveryAddress()
                }
            }
        }
    }
}
