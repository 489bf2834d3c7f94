/*
 * Keeps the place-order screen's payment section in step with the payment method chosen in the
 * checkout session. observePaymentMethods collects the repository's selected method only while the
 * fragment's view is resumed. For each method it rewrites the payment container, CVV field and
 * submit state through the fragment's binding and view model. Every binding access is null-safe,
 * so view updates are dropped when the binding is null while the view-model calls still run. The
 * file-level weak reference is shared by every call and records which CVV input already carries
 * the text watcher.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.reusuableui.utils.PaymentMethodsUtil
import java.lang.ref.WeakReference

/**
 * Holds the CVV input that last received the text watcher; being weak it does not keep a destroyed
 * view alive, and once that view is collected or replaced the identity check below no longer
 * matches, so the new input gets its own watcher.
 */
private var cvvWatchedInput: WeakReference<Any>? = null

/**
 * Suspends until the view lifecycle is destroyed, because repeatOnLifecycle only returns then, so
 * any code after this call in the same coroutine waits until that point.
 */
internal suspend fun observePaymentMethods(fragment: CheckoutPlaceOrderFragment) {
    // Collection starts each time the view reaches RESUMED and is cancelled when it pauses, so
    // each resume restarts collection and the current selection is applied again if the flow
    // replays its latest value.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        fragment.checkoutSessionRepository.selectedPaymentMethod.collect { checkoutPaymentState ->
            when (checkoutPaymentState) {
                // PayPal has no card details, so the CVV field and info icon are hidden and the
                // container shows the fixed PayPal label with the edit action.
                PaymentMethodEnum.Paypal -> {
                    // Submit state is recomputed by the view model here rather than set from
                    // payment completeness as in the credit card branch.
                    fragment.placeOrderViewModel.updateSubmitEnabled()
                    fragment.binding?.savedCardCvvInput?.visibility = View.GONE
                    fragment.binding?.paymentMethodContainer?.setInfoIconVisibility(View.GONE)
                    fragment.binding?.paymentMethodContainer?.setIconImage(true, R.drawable.gift_card_icon)
                    fragment.binding?.paymentMethodContainer?.setTitle(fragment.getString(R.string.title_payment_method))
                    fragment.binding?.paymentMethodContainer?.updateContent(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.zaxbys_green
                        ),
                        fragment.getString(R.string.paypal),
                        fragment.getString(R.string.info_edit)
                    )
                    // The payment options panel is opened fully and its header shown as unchecked;
                    // both steps run only when the expandable layout exists.
                    fragment.binding?.paymentExpandableLayout?.let {
                        it.expandFully()
                        fragment.binding?.paymentOptionsHeader?.updateCheckState(false)
                    }
                }

                PaymentMethodEnum.CreditCard -> {
                    // The section is shown before the model check, so it stays visible even when
                    // no card model is stored and nothing else in this branch runs.
                    fragment.binding?.creditCardSection?.visibility = View.VISIBLE
                    fragment.checkoutSessionRepository.creditCardModel?.let { creditCardWrapper ->
                        fragment.placeOrderViewModel.updatePaymentParams(null)
                        fragment.binding?.savedCardCvvInput?.visibility = View.GONE
                        fragment.binding?.paymentMethodContainer?.setInfoIconVisibility(View.GONE)
                        fragment.binding?.paymentMethodContainer?.setArrowVisibility(View.INVISIBLE)
                        val resourceProvider = fragment.resourceProvider
                        val cardTypeStringInfo = PaymentMethodsUtil.getCardTypeInfo(
                            resourceProvider,
                            creditCardWrapper.cardType
                        )
                        val updatedCardName = cardTypeStringInfo.cardDetailsText
                        // Example: with card text "Visa **" and a number ending 4321, the visible
                        // text becomes "Visa ** 321" and the description "Visa  321", since every
                        // asterisk is removed and only the last three digits are kept; a number
                        // shorter than three characters is used whole.
                        fragment.binding?.paymentMethodContainer?.contentDescription =
                            "${updatedCardName.replace(
                                "*",
                                ""
                            )} ${creditCardWrapper.cardNumber.takeLast(3)}"

                        fragment.binding?.paymentMethodContainer?.updateContent(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.zaxbys_green
                            ),
                            "$updatedCardName ${creditCardWrapper.cardNumber.takeLast(3)}",
                            fragment.getString(
                                R.string.action_change
                            )
                        )
                        fragment.binding?.paymentMethodContainer?.setIconImage(
                            cardTypeStringInfo.shouldDisplayCardImage,
                            cardTypeStringInfo.imageResourceId
                        )
                        // Payment counts as enabled only when the session util reports payment
                        // complete, so a partly entered card keeps submit off.
                        fragment.placeOrderViewModel.setPaymentEnabled(
                            fragment.checkoutSessionUtil.isPaymentComplete()
                        )
                        // The card details are refreshed after the container is updated, and a new
                        // transaction id is then generated and logged for this selection.
                        fragment.refreshCreditCardDetails()
                        fragment.placeOrderViewModel.generateTransactionIdAndSendLogs()
                    }
                }

                PaymentMethodEnum.SavedPayment -> {
                    // Any saved-payment state other than HasSavedPayment, or a HasSavedPayment
                    // whose stored method is null, leaves the screen unchanged.
                    when (val storedCardState = fragment.checkoutSessionRepository.savedPaymentState) {
                        is SavedPaymentState.HasSavedPayment -> {

                            storedCardState.storedPaymentMethod?.let { storedPaymentMethod ->
                                fragment.placeOrderViewModel.updatePaymentParams(null)
                                // The CVV field depends only on the feature flag, and the same
                                // visibility decides whether the field is focused, cleared and
                                // watched.
                                val savedPaymentCVVVisibility =
                                    if (fragment.placeOrderViewModel.featureFlagRepository.isSavedPaymentCvvEnabled()) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                fragment.binding?.savedCardCvvInput?.visibility = savedPaymentCVVVisibility
                                if (savedPaymentCVVVisibility == View.VISIBLE) {

                                    // The watcher is attached once per input view, after the first
                                    // clear, so that clear is not reported to the new watcher.
                                    fragment.binding?.savedCardCvvInput?.focusInput()
                                    fragment.binding?.savedCardCvvInput?.clearText()
                                    val cvvInput = fragment.binding?.savedCardCvvInput
                                    // Identity comparison: a recreated view is a new object and so
                                    // gets a listener, while the same view seen again on a later
                                    // emission or resume does not get a second one.
                                    if (cvvInput != null && cvvWatchedInput?.get() !== cvvInput) {
                                        cvvInput.addTextChangedListener(
                                            CheckoutPlaceOrderFragmentCvvTextChangedListener(
                                                fragment
                                            )
                                        )
                                        cvvWatchedInput = WeakReference<Any>(cvvInput)
                                    }
                                }
                                fragment.binding?.paymentMethodContainer?.setArrowVisibility(View.INVISIBLE)
                                // The info icon is shown and wired only for saved payments; the
                                // PayPal and credit card branches hide it.
                                fragment.binding?.paymentMethodContainer?.setInfoIconVisibility(View.VISIBLE)
                                fragment.binding?.paymentMethodContainer?.setInfoIconClickListener(
                                    CheckoutPlaceOrderFragmentCvvInfoIconClickListener(
                                        fragment
                                    )
                                )
                                fragment.binding?.paymentMethodContainer?.setTitle(fragment.getString(R.string.title_payment_method))

                                // When the view model reports an expiry to display, the card
                                // appears in the disabled colour as an expiry message built from
                                // the stored month and year instead of brand and digits, and the
                                // icon is left as it was.
                                if (fragment.placeOrderViewModel.isExpiryDisplayed()) {
                                    fragment.binding?.paymentMethodContainer?.updateContent(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.disabled_text_color
                                        ),
                                        fragment.getString(
                                            R.string.saved_card_expired_message,
                                            storedPaymentMethod.expMonth.toString(),
                                            storedPaymentMethod.expYear.toString()
                                        ),
                                        fragment.getString(R.string.action_change)
                                    )
                                } else {
                                    val resourceProvider = fragment.resourceProvider
                                    // A missing brand or last four becomes an empty string so the
                                    // text is still built; with no digits the label is the card
                                    // text followed by a bare space.
                                    val cardBrand = storedPaymentMethod.cardType ?: ""
                                    val cardTypeStringInfo =
                                        PaymentMethodsUtil.getCardTypeInfo(
                                            resourceProvider,
                                            cardBrand
                                        )
                                    val cardName = cardTypeStringInfo.cardDetailsText
                                    val lastDigits =
                                        storedPaymentMethod.lastFour ?: ""
                                    fragment.binding?.paymentMethodContainer?.contentDescription =
                                        "${cardName.replace("*", "")} ${lastDigits.takeLast(3)}"

                                    fragment.binding?.paymentMethodContainer?.updateContent(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.zaxbys_green
                                        ),
                                        "$cardName ${lastDigits.takeLast(3)}",
                                        fragment.getString(R.string.action_change)
                                    )
                                    fragment.binding?.paymentMethodContainer?.setIconImage(
                                        cardTypeStringInfo.shouldDisplayCardImage,
                                        cardTypeStringInfo.imageResourceId
                                    )
                                }
                                // As in the PayPal branch, submit state is recomputed rather than
                                // set from payment completeness.
                                fragment.placeOrderViewModel.updateSubmitEnabled()
                                fragment.placeOrderViewModel.generateTransactionIdAndSendLogs()
                            }
                        }

                        else -> {}
                    }
                }

                else -> {
                    // Any other method turns payment off and hides its details.
                    fragment.placeOrderViewModel.setPaymentEnabled(false)
                    fragment.hidePaymentDetails()
                }
            }
        }
    }
}
