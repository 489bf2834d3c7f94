package com.landelin.moderncart.checkout.fragments

import kotlinx.coroutines.flow.update

internal class PlaceOrderButtonClickAction(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : () -> Unit {

    override fun invoke() {
        // update is atomic, so concurrent changes to the other button fields are kept.
        fragment.buttonUiState.update {
            it.copy(
                isLoading = true,
                isButtonEnabled = false,
                text = fragment.getString(2132019835)
            )
        }
        fragment.placeOrderViewModel.placeOrder()
    }
}
