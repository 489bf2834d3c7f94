/*
 * Handles clicks in the shipping address bottom sheet. Mode 0 pops back to myAccountFragment and
 * keeps it on the stack, while mode 1 pops a single entry. Any other mode saves the address.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.ShippingAddressViewModel

// mode 0 and 1 navigate back, any other mode saves the address
class ShippingAddressClickListener(
    val fragment: ShippingAddressBottomSheetFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> NavHostFragment.findNavController(fragment).popBackStack(R.id.myAccountFragment, false)
            1 -> NavHostFragment.findNavController(fragment).popBackStack()
            else -> {
                // Saves the address while the save button is enabled, otherwise shows the form errors again
                if (fragment.binding!!.saveButton.enabledState) {
                    // The button is disabled and shows the saving text before the request is sent.
                    fragment.binding!!.saveButton.isEnabled = false
                    fragment.binding!!.saveButton.showProgress(
                        fragment.getString(R.string.button_saving)
                    )
                    val addressInfoModel = fragment.binding!!.addressForm.addressInfo
                    val contactInformation = fragment.binding!!.contactInformationForm.contactInformation
                    // Province, city and country are sent empty, a missing apartment becomes an
                    // empty string, and the address is never marked as default.
                    val addressRequestDTO = AddressRequestDTO(
                        firstName = contactInformation.firstName,
                        lastName = contactInformation.lastName,
                        streetLineOne = addressInfoModel.street,
                        streetLineTwo = addressInfoModel.apt.orEmpty(),
                        province = "",
                        city = "",
                        postalCode = addressInfoModel.zipCode,
                        country = "",
                        phoneNumber = contactInformation.phoneNumber,
                        isDefault = false
                    )
                    (fragment.viewModel.value as ShippingAddressViewModel).saveAddress(
                        addressRequestDTO
                    )
                } else {
                    // Both forms redisplay their errors, so the user sees every invalid field at
                    // once.
                    fragment.binding!!.addressForm.showValidationErrors()
                    fragment.binding!!.contactInformationForm.showValidationErrors()
                }
            }
        }
    }
}
