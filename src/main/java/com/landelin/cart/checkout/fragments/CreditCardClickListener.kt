/*
 * Handles taps in the credit card bottom sheet, with the constructor's action number choosing what
 * happens. Actions 0 and 1 write a progress value to the fragment's checkout session repository
 * and navigate up. Action 2 validates the entered card, then either stores it on the view model's
 * repository or publishes an error status to creditCardInfoStatus. Action 3 runs runCreditCardStep
 * in a coroutine, and any other value shows the CVV explanation dialog. Every validation failure
 * also sends its short message to analytics as a SiteError event.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.CreditCardInfoStatus
import com.landelin.cart.checkout.viewmodel.CreditCardViewModel
import com.landelin.core.extensions.keepDigitsAndSlashes
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.reusuableui.utils.AlertDialogUtil
import kotlinx.coroutines.launch

class CreditCardClickListener(
    private val fragment: CreditCardBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Actions 0 and 1 differ only in the progress value written before navigating up:
                // 11 here, 10 below.
                fragment.checkoutSessionRepository.setProgress(11)
                findNavController(fragment).navigateUp()
            }
            1 -> {
                fragment.checkoutSessionRepository.setProgress(10)
                findNavController(fragment).navigateUp()
            }
            2 -> {
                val cardNumber = fragment.binding!!.cardNumber.getString()
                val expirationDate = fragment.binding!!.expirationDate.getString()
                val cvv = fragment.binding!!.cvv.getString()
                val rememberCard = fragment.binding!!.saveCard.isChecked()
                val model = fragment.creditCardViewModel
                val cardType = fragment.cardType
                val status = model.creditCardInfoStatus
                val resourceProvider = model.resourceProvider
                val error: String

                // American Express numbers need at least 15 digits, other cards at least 16
                if (!cardNumber.isBlank() &&
                    (cardType != "amex" || cardNumber.length >= 15) &&
                    (cardType == "amex" || cardNumber.length >= 16)
                ) {
                    // Cards of type synchrony_plcc skip the expiration check and go straight to
                    // the CVV test. For other types, only digits and slashes are passed to
                    // isValidExpirationDate, while the unfiltered text is what gets stored.
                    if (cardType != "synchrony_plcc" &&
                        !CreditCardViewModel.isValidExpirationDate(expirationDate.keepDigitsAndSlashes())
                    ) {
                        error = resourceProvider.getString(R.string.credit_card_expiration_date_error)
                        status.value = CreditCardInfoStatus.ExpireDateError(
                            error,
                            resourceProvider.getString(R.string.credit_card_expiration_date_error_description)
                        )
                    } else if (!cvv.isBlank() && cvv.length >= 3) {
                        // The CVV passes when it is non-blank and has at least three characters,
                        // with no upper limit, so a four-character code also succeeds.
                        status.value = CreditCardInfoStatus.Success
                        val creditCardDetail = CreditCardModel(cardNumber, cardType, expirationDate, cvv, rememberCard)
                        val repository = model.checkoutSessionRepository
                        // The card saved here is what PaymentMethodClickListener later clears by
                        // setting creditCard to null. Error is set to empty on this path so that
                        // no analytics event follows.
                        repository.creditCard = creditCardDetail
                        repository.setSelectedPaymentMethod(PaymentMethodEnum.CreditCard)
                        repository.setProgress(2)
                        error = ""
                    } else {
                        error = resourceProvider.getString(R.string.credit_card_cvv_error)
                        status.value = CreditCardInfoStatus.CvvError(error)
                    }
                } else {
                    error = resourceProvider.getString(R.string.credit_card_number_error)
                    status.value = CreditCardInfoStatus.CardNumberError(
                        error,
                        resourceProvider.getString(R.string.credit_card_number_error_description)
                    )
                }

                // Each branch above assigns error exactly once, and only the success path leaves
                // it empty, so every failure is reported.
                if (error.isNotEmpty())
                    model.analyticsManager.trackEvent(
                        "SiteError",
                        hashMapOf("ErrorMessage" to error))

            }
            // The coroutine runs in the fragment's lifecycleScope, so the suspend step is
            // cancelled if the fragment is destroyed.
            3 -> fragment.lifecycleScope.launch {
                runCreditCardStep(fragment)
            }
            else -> {
                AlertDialogUtil.showAlertOptionalTitle(
                    fragment.requireContext(),
                    fragment.getString(R.string.btn_ok),
                    fragment.getString(R.string.check_out_cvv_dialog_message),
                    fragment.getString(R.string.check_out_cvv_dialog_title)
                )
            }
        }
    }

}
