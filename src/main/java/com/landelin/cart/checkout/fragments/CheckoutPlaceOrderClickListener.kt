/*
 * Handles clicks on the place-order screen, dispatching on the action code given at construction.
 * Most codes navigate or toggle an expandable section. Code 3 places the order: it sets the
 * button's loading text, then either builds a PayPal request or, for other payment methods, checks
 * the card data and starts the card checkout through the fragment's view model. Order and
 * transaction ids come from the checkout session repository and the view model.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.checkout.model.PaymentData
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.hideKeyboard

/**
 * Codes 0 to 6 have their own branches. Any other code shows the confirm dialog.
 */
class CheckoutPlaceOrderClickListener(val fragment: CheckoutPlaceOrderFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                view?.hideKeyboard()
                if (fragment.viewModel.isCardSaveEnabled()) {
                    fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_paymentInformation))
                } else {
                    // With card saving off, the card is entered on the card sheet (which selects
                    // card payment) instead of the payment information screen.
                    fragment.navigateSafely(ActionOnlyNavDirections(R.id.creditCardFragment))
                }
            }

            // The promo screen receives the fragment's current total text as its argument.
            1 -> fragment.navigateSafely(
                CheckoutPlaceOrderFragmentDirections.actionPromoFragment(
                    fragment.totalText
                )
            )

            2 -> {
                fragment.binding?.q?.let {
                    it.toggle()
                    // p's check state follows q's expanding state after the toggle.
                    fragment.binding?.p?.updateCheckState(it.expanding)
                }
            }

            3 -> {
                fragment.binding?.s?.loadingText =
                    fragment.getString(R.string.title_placing_order)
                // Only PayPal gets its own path; every other method, including a null selection,
                // takes the card path below.
                when (fragment.checkoutSessionRepository.selectedPaymentMethod.value) {
                    PaymentMethodEnum.Paypal -> { //Paypal
                        // With no PayPal request stored nothing is sent, and a missing order id is
                        // passed as an empty string.
                        fragment.checkoutSessionRepository.payPalPaymentRequest?.let { params ->
                            fragment.paypalViewModel.buildPayPalRequest(
                                params,
                                fragment.checkoutSessionRepository.orderId.value ?: "",
                                fragment.viewModel.transactionId.value.toString()
                            )
                        }
                    }
                    else -> {
                        with(fragment.viewModel) {
                            // The cast gives null when paymentData is null or another kind of
                            // PaymentData, and the code below must cope with that.
                            val paymentRequestParams =
                                paymentData as? PaymentData.PaymentRequestParams
                            // A zero total picks one of three outcomes. The order of the when
                            // decides ties: a summary with a GIFT_CARD_TOTAL line places the order
                            // even when a card is also present. With no such line, a stored credit
                            // card or a saved payment goes to card checkout; otherwise the error
                            // alert is raised.
                            if (isEstimatedTotalZero()) {
                                // A gift card covering the total lets the order be placed directly
                                val isGiftCardTotal =
                                    checkoutSessionRepository.checkoutResponseView.value
                                        ?.orderSummary
                                        ?.any { it?.type == "GIFT_CARD_TOTAL" } == true
                                val isCardAvailable =
                                    checkoutSessionRepository.creditCard != null || isSavedPaymentSelected()
                                val paymentMethod = when {
                                    isGiftCardTotal -> "PLACE ORDER"
                                    isCardAvailable -> "CREDIT CARD"
                                    else -> "REQUIRED CARD"
                                }
                                when (paymentMethod) {
                                    "PLACE ORDER" -> {
                                        completeOrderConfirmation()
                                    }

                                    "CREDIT CARD" -> {
                                        initiateCreditCardCheckoutFlow(
                                            checkoutSessionRepository.orderId.value.toString(),
                                            transactionId.value.toString(),
                                            paymentRequestParams
                                        )

                                    }

                                    else -> {
                                        mutableErrorAlert.value = EventWrapper(true)
                                    }
                                }

                            } else {
                                // For a non-zero total paid with a new card, an empty card number
                                // or an empty security code sets the failure message and returns
                                // from onClick before checkout starts. A saved payment skips both
                                // checks, and null params or null fields skip them too, so
                                // checkout then starts with whatever params exist.
                                if (!isSavedPaymentSelected()) {
                                    if (paymentRequestParams?.cardNumber?.isEmpty() == true) {
                                        mutableFailureMessage.value =
                                            resourceProvider.getString(
                                                R.string.emptyPaymentInformation
                                            )
                                        return
                                    }
                                    paymentRequestParams?.securityCode?.isEmpty()?.let { isSecurityCodeEmpty ->
                                        if (isSecurityCodeEmpty) {
                                            mutableFailureMessage.value =
                                                resourceProvider.getString(R.string.emptyPaymentInformation)
                                            return
                                        }
                                    }
                                }
                                // The order id is passed as it stands, possibly null, unlike in
                                // the zero-total branch.
                                initiateCreditCardCheckoutFlow(
                                    checkoutSessionRepository.orderId.value,
                                    transactionId.value.toString(),
                                    paymentRequestParams
                                )
                            }
                        }
                    }
                }
            }

            4 -> {
                fragment.binding?.let {
                    // m is used without a null check, and l's check state is set from m's
                    // expanding state after the toggle.
                    it.m.let { expandLayout ->
                        expandLayout.toggle()
                        fragment.binding?.l?.updateCheckState(expandLayout.expanding)
                    }
                }
            }

            // Back pops only when c is hidden and s shows no loading indicator; a null binding
            // makes both checks false and the click does nothing.
            5 -> if (fragment.binding?.c?.isShown == false && fragment.binding?.s?.loadingIndicatorVisible == false) {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            // The payment method tile opens the payment information sheet (card or PayPal).
            6 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_paymentInformation))
            else -> AlertDialogUtil.showConfirmDialog(
                fragment.requireContext(),
                fragment.getString(R.string.message_alert),
                fragment.getString(R.string.title_alert),
                fragment.getString(R.string.title_proceed_checkout)
            )
        }
    }
}
