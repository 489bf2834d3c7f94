/*
 * Handles taps in the payment method bottom sheet: 0 navigates up, and 1 either launches PayPal or
 * resets and navigates up, depending on the selected payment method. Action 2 switches to saved
 * payment, and any other value clears the stored credit card and fetches a PayPal client token.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.landelin.repositories.payment.enums.PaymentMethodEnum

class PaymentMethodClickListener(
    private val fragment: PaymentMethodBottomSheetFragment,
    private val action : Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                findNavController(fragment).navigateUp()
            }
            1 -> {
                if (fragment.checkoutSessionRepository.selectedPaymentMethod.value == PaymentMethodEnum.Paypal) {
                    // The PayPal container is made visible before launchPayPal is called.
                    fragment.binding!!.paypalContainer.visibility = View.VISIBLE
                    fragment.paypalViewModel.launchPayPal()
                }
                else {
                    fragment.resetAndNavigateUp()
                }
            }
            2 -> {
                fragment.apply {
                    checkoutSessionRepository.apply {
                        // Clearing creditCard drops a card saved earlier by the credit card sheet
                        // once saved payment is chosen.
                        creditCard = null
                        buildPayPalRequest()
                        setSelectedPaymentMethod(PaymentMethodEnum.SavedPayment)
                    }
                    findNavController(this).navigateUp()
                }
            }
            else -> {
                // The stored card is cleared before the PayPal container is shown and the client
                // token is requested.
                fragment.checkoutSessionRepository.creditCard = null
                fragment.binding!!.paypalContainer.visibility = View.VISIBLE
                fragment.paypalViewModel.fetchClientToken()
            }

        }
    }

}
