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
internal class ModernCheckoutFragmentSetTipInfoWidgetClickListeners1 constructor(private val fragment: ModernCheckoutFragment) : (TipInfoWidget.TipInfoWidgetEffect) -> Unit {
    override fun invoke(p1: TipInfoWidget.TipInfoWidgetEffect) {
        with(fragment) {
        when (p1) {
                        is TipInfoWidget.TipInfoWidgetEffect.OnDefaultTipClick -> {
                            // Show loading spinner
                            (binding)?.run {
                                // The small spinner is only shown when the full loading overlay is
                                // not already up, so the two never show together.
                                if (!loadingOverlay.isShown) {
                                    setSpinnerVisibility(View.VISIBLE)
                                }
                            }
                            // Delegate to ViewModel for business logic
                            getCheckoutViewModel().onTipChangeClicked("${p1.tipAmount}", "")
                        }
                        is TipInfoWidget.TipInfoWidgetEffect.OnZeroTipClick -> {
                            // Show loading spinner
                            (binding)?.run {
                                if (!loadingOverlay.isShown) {
                                    setSpinnerVisibility(View.VISIBLE)
                                }
                            }
                            // Delegate to ViewModel for business logic
                            getCheckoutViewModel().onTipChangeClicked("${p1.tipAmount}", "")
                        }
                        is TipInfoWidget.TipInfoWidgetEffect.OnOtherTipClick -> {
                            // Show custom tip input dialog
                            CustomAlertDialog.showTipInputDialog(
                                context = requireContext(),
                                data = TipInputDialogData(
                                    header = getString(R.string.custom_tip),
                                    primaryButtonText = getString(R.string.add_tip),
                                    total = navigationTitle.replace("$", "").toPriceDouble(),
                                    subHeader = getString(R.string.tip_input_sub_header),
                                    customTipAmount = defaultTitle
                                ),
                                onPositiveButtonClick1 = { tipAmount, _, _ ->
                                    // Delegate to ViewModel for business logic
                                    getCheckoutViewModel().onTipChangeClicked(tipAmount, "")
                                    setSpinnerVisibility(View.VISIBLE)
                                },
                                onPositiveButtonClick2 = { view, tipInfo, textOrderOptInValue ->
                                    // Show loading spinner
                                    if (view?.isShown == false) {
                                        // The spinner is only shown when the view exists and is
                                        // hidden. A null view shows none.
                                        setSpinnerVisibility(View.VISIBLE)
                                    }

                                    val parsedTipAmount = tipInfo.amount.replace("$", "").toPriceDouble()
                                    // Delegate to ViewModel for business logic
                                    getCheckoutViewModel().onTipChangeClicked("${parsedTipAmount}", "$textOrderOptInValue")
                                },
                            )
                        }
                    }
        }
    }
}
