/*
 * Handles clicks on the billing address bottom sheet. Each view gets its own listener instance,
 * and the index given at construction picks the behaviour. Index 0 records progress 1 and pops the
 * sheet, index 1 records progress 10 and pops it, and index 2 submits the address for validation.
 * Any other index toggles the checkbox. Only the index-2 path reads the entered address and
 * reports analytics.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.checkout.enums.AddressType

class BillingAddressClickListener(
    private val fragment: BillingAddressBottomSheetFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            DEFAULT_INDEX -> {
                fragment.checkoutSessionRepository.setProgress(1)
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            SAVE_BUTTON_INDEX -> {
                // Submission runs only when the progress button reports itself enabled; otherwise
                // validation errors are shown instead.
                if (fragment.binding!!.progressButton.enabledState) {
                    // Disabling the button before sending the request means a disabled view
                    // ignores further taps, so one tap triggers at most one request.
                    fragment.binding!!.progressButton.isEnabled = false
                    if (fragment.binding!!.checkBox.isChecked) {
                        fragment.binding!!.progressButton
                            .showProgress(fragment.getString(R.string.button_saving))
                    } else {
                        fragment.binding!!.progressButton
                            .showProgress(fragment.getString(R.string.button_loading))
                    }
                    // When checked, the checkbox selects BILLING_SHIPPING, otherwise BILLING. The
                    // country is always the localized United States label, and a null apt is sent
                    // as an empty string.
                    fragment.viewModel.validateBillingAddress(
                        if (!fragment.binding!!.checkBox.isChecked)
                            AddressType.BILLING
                        else AddressType.BILLING_SHIPPING,
                        fragment.getString(R.string.label_united_states),
                        fragment.binding!!.addressInfoWidget.addressInfo.apt ?: "",
                        fragment.binding!!.addressInfoWidget.addressInfo.street,
                        fragment.binding!!.addressInfoWidget.addressInfo.zipCode,
                        fragment.binding!!.checkBox.isChecked
                    )
                } else {
                    fragment.binding!!.addressInfoWidget.showValidationErrors()
                    // Only a non-empty error message is reported, as a SiteError analytics event.
                    fragment.binding!!.addressInfoWidget.errorMessage
                        .takeIf { it.isNotEmpty() }
                        ?.let { errorMessage ->
                            fragment.viewModel.analyticsManager.trackEvent(
                                "SiteError",
                                hashMapOf(
                                    "ErrorMessage" to errorMessage
                                )
                            )
                        }
                }
            }

            DISMISS_BUTTON_INDEX -> {
                fragment.checkoutSessionRepository.setProgress(10)
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            else -> {
                // Any other index flips the checkbox, which also triggers its checked-change
                // listener if one is set.
                fragment.binding!!.checkBox.setChecked(!fragment.binding!!.checkBox.isChecked)
            }
        }
    }

    /**
     * Callers must pass these exact numbers; note that DISMISS is 1 and SAVE is 2.
     */
    companion object {
        private const val DEFAULT_INDEX = 0
        private const val SAVE_BUTTON_INDEX = 2
        private const val DISMISS_BUTTON_INDEX = 1
    }
}
