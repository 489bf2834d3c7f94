/*
 * Handles taps in the delivery address bottom sheet by action number: 0 calls the fragment's
 * navigateBack, 1 sets checkout progress to 10 and navigates up, and any other value submits the
 * address form. Submitting either sends the entered address to the address view model for
 * validation, or, when the save button is not enabled, shows the form's errors and logs them as a
 * SiteError event.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.AddressEntryState

class DeliveryAddressClickListener(
    private val fragment: DeliveryAddressBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.navigateBack()
            }
            1 -> {
                fragment.checkoutSessionRepository.setProgress(10)
                findNavController(fragment).navigateUp()
            }
            else -> {
                // Check if save button is enabled to show loading state
                if (fragment.binding!!.progressButton.enabledState) {
                    fragment.binding!!.progressButton.isEnabled = false
                    fragment.binding!!.progressButton.showProgress(fragment.getString(R.string.button_saving))
                    val result = fragment.binding!!.addressInfoWidget.addressInfo
                    val firstName = result.name
                    // The country is always the United States label string and is not read from
                    // the form.
                    val country = fragment.getString(R.string.label_united_states)
                    val address = result.street
                    val zipCode = result.zipCode
                    val apartment =  result.apt ?: ""
                    // The address ID is used only when the entry state is SelectOrEditAddress with
                    // an address; otherwise an empty string is sent, just as for a missing
                    // apartment.
                    val addressId = (fragment.checkoutSessionRepository.addressEntryState as? AddressEntryState.SelectOrEditAddress)?.address?.addressID ?: ""
                    fragment.addressViewModel.validateDeliveryAddress(addressId,firstName,country,apartment,address,zipCode)
                }
                else {
                    fragment.binding!!.addressInfoWidget.showValidationErrors()
                    // An empty message becomes null, so no analytics event is sent when the widget
                    // reports no error text.
                    val error = fragment.binding!!.addressInfoWidget.errorMessage.ifEmpty { null }
                    if (error != null)
                        fragment.addressViewModel.analyticsManager.trackEvent(
                            "SiteError",
                            hashMapOf("ErrorMessage" to error))
                }
            }
        }
    }
        
}
