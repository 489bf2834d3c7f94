package com.landelin.moderncart.checkout.fragments

import android.view.View

/**
 * Confirmed removal of an applied ScoreCard reward or offer: the overlay covers the screen until
 * the next rewards status, and the certificate code is taken off the checkout.
 */
internal class DeleteDialogConfirmed(
    private val fragment: ModernCheckoutPlaceOrderFragment,
    private val onlineCertificateCode: String,
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.loadingOverlay?.visibility = View.VISIBLE
        fragment.placeOrderViewModel.deletePromoCode(onlineCertificateCode)
    }
}
