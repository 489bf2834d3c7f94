package com.landelin.moderncart.checkout.fragments

internal class SubmitLoadingObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isLoading: Boolean) {
        // Ignores updates once the button is loading, so nothing here clears it. setButtonLoading(true)
        // is the ready button (enabled, no spinner), as the place-order observers call it.
        if (!fragment.buttonUiState.value.isLoading) {
            fragment.setButtonLoading(!isLoading)
        }
    }
}
