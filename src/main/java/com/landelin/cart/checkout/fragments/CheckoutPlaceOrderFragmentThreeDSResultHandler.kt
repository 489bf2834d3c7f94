/*
 * Handles the outcome of the 3DS fingerprint step: a failure clears the loading state and shows a
 * 3DS error alert, a ready fingerprint resubmits the payment with it, and every other result is
 * ignored.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

import com.landelin.cart.R
import com.landelin.cart.checkout.model.PaymentData
import com.landelin.cart.checkout.viewmodel.PlaceOrderViewModel
import com.landelin.core.adyen.ThreeDSApplicationResult
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class CheckoutPlaceOrderFragmentThreeDSResultHandler(
    private val fragment: CheckoutPlaceOrderFragment
) : (ThreeDSApplicationResult) -> Unit {
    override fun invoke(result: ThreeDSApplicationResult) {
        when (result) {
            is ThreeDSApplicationResult.OnFingerprintFailure -> {
                // Both loading indicators are cleared before the alert, so the screen isn't left
                // blocked behind it.
                CheckoutPlaceOrderFragment.hideLoadingOverlay(fragment)
                fragment.binding?.loadingView?.visibility = View.GONE
                AlertDialogUtil.showAlertOptionalTitle(
                    fragment.requireContext(),
                    fragment.getString(R.string.cart_3ds_error_button),
                    fragment.getString(R.string.cart_3ds_error_message),
                    fragment.getString(R.string.cart_3ds_error_title)
                )
            }

            is ThreeDSApplicationResult.OnFingerprintReady -> {
                val viewModel = fragment.viewModel
                val fingerprint = result.fingerprint
                // A null fingerprint sends no new request; otherwise the stored payment data, cast
                // to request params (null if it is of another type), is rebuilt with the
                // fingerprint and the payment context.
                if (fingerprint != null) {
                    viewModel.processPaymentRequestWithParams(
                        PlaceOrderViewModel.withFingerprint(
                            viewModel.paymentData as? PaymentData.PaymentRequestParams,
                            fingerprint,
                            viewModel.paymentContext()
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
