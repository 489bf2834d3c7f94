/*
 * Starts placing the order: the button state is switched to loading, disabled and relabelled with
 * the placing-order text before the view model's placeOrder is called.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.moderncart.R
import kotlinx.coroutines.flow.update

internal class PlaceOrderButtonClickAction(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.buttonUiState.update {
            it.copy(
                isLoading = true,
                isButtonEnabled = false,
                text = fragment.getString(R.string.title_placing_order)
            )
        }
        fragment.placeOrderViewModel.placeOrder()
    }
}
