/*
 * Turns tip widget effects into tip changes on the checkout view model. Default and zero tips are
 * sent at once; other tips open an input dialog that sends the entered amount. Each change shows
 * the spinner unless the loading overlay is already up. The dialog's subtotal and prefilled amount
 * come from navigationTitle and defaultTitle, which the order summary observer sets.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.core.extensions.toPriceDouble
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.model.TipInputDialogData
import com.landelin.reusuableui.widget.TipInfoWidget

/**
 * DEFAULT TIP LISTENERS - UI handlers for tip amount selection
 * Function: (TipInfoWidgetEffect) -> Unit
 */
internal class ModernCheckoutFragmentTipInfoClickListener constructor(private val fragment: ModernCheckoutFragment) : (TipInfoWidget.TipInfoWidgetEffect) -> Unit {
    override fun invoke(effect: TipInfoWidget.TipInfoWidgetEffect) {
        with(fragment) {
        // The dialog subtotal is navigationTitle with "$" removed and parsed, the same way the
        // order summary observer parses the total.
        when (effect) {
                        is TipInfoWidget.TipInfoWidgetEffect.OnDefaultTipClick -> {
                            // Show loading spinner
                            (binding)?.run {
                                // The spinner is shown only when the overlay is not already up;
                                // without a binding nothing is shown, but the tip change is still
                                // sent.
                                if (!loadingOverlay.isShown) {
                                    setSpinnerVisibility(View.VISIBLE)
                                }
                            }
                            // Delegate to ViewModel for business logic
                            getCheckoutViewModel().onTipChangeClicked("${effect.tip}", "")
                        }
                        is TipInfoWidget.TipInfoWidgetEffect.OnZeroTipClick -> {
                            // Show loading spinner
                            (binding)?.run {
                                if (!loadingOverlay.isShown) {
                                    setSpinnerVisibility(View.VISIBLE)
                                }
                            }
                            // Delegate to ViewModel for business logic
                            getCheckoutViewModel().onTipChangeClicked("${effect.tip}", "")
                        }
                        is TipInfoWidget.TipInfoWidgetEffect.OnOtherTipClick -> {
                            // Show custom tip input dialog
                            CustomAlertDialog.showTipInputDialog(
                                context = requireContext(),
                                tipInputDialogData = TipInputDialogData(
                                    title = getString(R.string.custom_tip),
                                    positiveButtonText = getString(R.string.add_tip),
                                    orderSubTotal = navigationTitle.replace("$", "").toPriceDouble(),
                                    negativeButtonText = getString(R.string.cancel),
                                    tipAmount = defaultTitle
                                ),
                                positiveButtonCallback = { tipAmount ->
                                    // Delegate to ViewModel for business logic
                                    getCheckoutViewModel().onTipChangeClicked(tipAmount, "")
                                    (binding)?.run {
                                        // Unlike the preset tips, the view model is called before
                                        // the spinner is shown, and the amount is passed as the
                                        // dialog's string.
                                        if (!loadingOverlay.isShown) {
                                            setSpinnerVisibility(View.VISIBLE)
                                        }
                                    }
                                },
                                // Cancel puts the widget back on the tip the checkout has.
                                negativeButtonCallback = CustomTipStateCallback(this),
                            )
                        }
                    }
        }
    }
}
