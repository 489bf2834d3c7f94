/*
 * Handles the billing address sheet's buttons. Action 0 pops the back stack. Any other action
 * submits the entered address to the fragment's view model when the continue button is in its
 * enabled state, and otherwise runs field validation.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.shop.R

internal class BillingAddressClickListener(val fragment: BillingAddressInfoBottomSheetFragment, val action: Int) :
	View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			defaultIndex -> NavHostFragment.findNavController(fragment).popBackStack()
			else -> fragment.binding.run {
				if (continueButton.enabledState) {
					// Disabled before submitting so further taps are not delivered while the
					// request is pending.
					continueButton.isEnabled = false
					// "Saving" label when the address is also kept, "Loading" label otherwise
					continueButton.showProgress(
						if (sameAsBillingSwitch.isChecked) fragment.getString(R.string.button_saving)
					else fragment.getString(R.string.button_loading)
					)
					val shippingAddress = addressWidget.addressInfo
					val contactInformation = contactWidget.contactInformation
					// Built from the current values of the contact and address widgets, with a
					// null apartment sent as an empty string.
					val request = AddressRequestDTO(
						contactInformation.firstName,
						contactInformation.lastName,
						shippingAddress.street,
						shippingAddress.apt.orEmpty(),
						"",
						"",
						shippingAddress.zipCode,
						"",
						contactInformation.phoneNumber
					)
					val viewModel = fragment.viewModel
					viewModel.submitAddress(sameAsBillingSwitch.isChecked, request)
				} else {
					// Both validators run, so each widget shows its own errors.
					addressWidget.validateAddress()
					contactWidget.validateAllFields()
				}
			}
		}
	}

	companion object {
		const val defaultIndex = 0
	}
}
