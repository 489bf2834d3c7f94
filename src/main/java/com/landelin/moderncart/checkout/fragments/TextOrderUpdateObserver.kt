package com.landelin.moderncart.checkout.fragments

import com.landelin.cart.R
import com.landelin.moderncart.checkout.viewmodel.TextOrderUpdateStatus
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.reusuableui.dialog.CustomAlertDialog

/**
 * Observable that shows an error and restores the text order state when updating it fails
 */

class TextOrderUpdateObserver(private val fragment: ModernCheckoutFragment) : (TextOrderUpdateStatus?) -> Unit {
    /**
     * Success, null and other statuses leave the checkbox untouched.
     */
    override fun invoke(updateStatus: TextOrderUpdateStatus?) {
        // If updating text order state fails, restore it to the state that it was in before the update failed
        if(updateStatus is TextOrderUpdateStatus.UpdateFailure) {
            CustomAlertDialog.showTitledDialogWithDefaults(
                fragment.requireContext(),
                fragment.resources.getString(R.string.failed_to_update_button),
                fragment.resources.getString(R.string.unable_to_update_text_order),
                fragment.resources.getString(R.string.failed_to_update_your_request_please_try_again_later),
                R.color.colorAccent
            )

            // The checkbox is rebuilt from the repository's last stored status, not from the value
            // the failed request tried to set.
            fragment.checkoutSessionRepository.sameDayDeliveryStatusFlow.value.let { textOrderStatus ->
                val hasTextOrderData = textOrderStatus as? ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData
                // Only an optStatus of exactly 1 counts as opted in; any other value, or a status
                // without data, gives unchecked.
                val optedIn = hasTextOrderData?.data?.optStatus == 1
                fragment.binding?.sameDayTextOrderingCheckBox?.setInitialState(optedIn)
            }
        }
    }
}
