/*
 * Reacts to tip widget effects. Preset and zero tip choices go straight to the fragment's
 * applyTip, while the other-tip choice builds and shows a non-cancelable input dialog for a custom
 * amount. The dialog's views come from InputDialogWidgetBinding, and its behaviour is spread
 * across listener objects that share the binding, the dialog and mutable Ref holders, so a value
 * one listener writes to a shared holder is seen by the others. Accepting and cancelling go to the
 * fragment's custom tip callbacks, and the confirm button starts enabled only if a custom tip
 * value already exists.
 */
package com.landelin.cart.checkout.fragments

import android.app.Dialog
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.isVisible
import com.landelin.cart.R
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import com.landelin.reusuableui.model.TipInputDialogData
import com.landelin.reusuableui.utils.DialogButtonClickListener
import com.landelin.reusuableui.utils.MultiActionClickListener
import com.landelin.reusuableui.utils.PositiveEditorActionListener
import com.landelin.reusuableui.utils.TipInputKeyListener
import com.landelin.reusuableui.widget.TipInfoWidget
import kotlin.jvm.internal.Ref

internal class CheckoutTipInfoClickListener(val fragment: CheckoutFragment) :
    (TipInfoWidget.TipInfoWidgetEffect) -> Unit {

    override fun invoke(tipInfoWidgetEffect: TipInfoWidget.TipInfoWidgetEffect) =
        when (tipInfoWidgetEffect) {
            is TipInfoWidget.TipInfoWidgetEffect.OnDefaultTipClick -> fragment.applyTip(
                tipInfoWidgetEffect.tip
            )

            is TipInfoWidget.TipInfoWidgetEffect.OnZeroTipClick -> fragment.applyTip(
                tipInfoWidgetEffect.tip
            )

            is TipInfoWidget.TipInfoWidgetEffect.OnOtherTipClick -> {
                // Custom tip input dialog
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.delivery_tip_label)
                val acceptText = fragment.getString(R.string.tip_positive_button_text)
                val cancelText = fragment.getString(R.string.tip_negative_button_text)
                // Dollar signs are stripped from the subtotal text before conversion, so "$12.50"
                // becomes "12.50". The previous customTipValue is used to prefill the field.
                val data = TipInputDialogData(
                    title = title,
                    positiveButtonText = acceptText,
                    orderSubTotal = fragment.orderSubTotalText.replace("$", "").toDoubleOrZero(),
                    negativeButtonText = cancelText,
                    tipAmount = fragment.customTipValue
                )
                // The accept callback goes to both the confirm button listener and the keyboard
                // action listener; the cancel callback goes only to the cancel button.
                val acceptButtonClickCallback = CheckoutFragmentCustomTipAcceptCallback(fragment)
                val cancelButtonClickCallback = CheckoutFragmentCustomTipCancelCallback(fragment)
                // Because the dialog is not cancelable, back presses and outside touches do not
                // dismiss it. Closing goes through the listeners that receive the dialog.
                val dialog = Dialog(context).apply {
                    setCancelable(false)
                }
                val binding: InputDialogWidgetBinding =
                    InputDialogWidgetBinding.inflate(LayoutInflater.from(context))
                dialog.setContentView(binding.root)
                binding.tipInputDialogWidgetTitleTv.text = data.title
                binding.confirmButton.text = data.positiveButtonText
                binding.cancelButton.text = data.negativeButtonText
                binding.placeholderTv.isVisible = true
                binding.tipInputDialogWidgetEditText.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
                // Ref holders are plain mutable boxes, so passing the same instance to several
                // listeners lets them read and write one shared value. input starts empty even
                // when the field is prefilled.
                val input = Ref.ObjectRef<String>().apply {
                    element = ""
                }
                val maxTipAmount = context.resources.getInteger(R.integer.max_allowed_tip_amount)
                // Starts true only when a previous custom tip exists: a customTipValue of "5"
                // gives true, and an empty value gives false.
                val isPositiveEnabled = Ref.BooleanRef().apply {
                    element = data.tipAmount.isNotEmpty()
                }
                // The field is prefilled before the key listener is attached below.
                if (data.tipAmount.isNotEmpty()) {
                    binding.tipInputDialogWidgetEditText.setText(data.tipAmount)
                }
                binding.confirmButton.setOnClickListener(
                    MultiActionClickListener(
                        0,
                        input,
                        binding,
                        acceptButtonClickCallback,
                        dialog
                    )
                )
                binding.cancelButton.setOnClickListener(
                    DialogButtonClickListener(
                        cancelButtonClickCallback,
                        dialog
                    )
                )
                // The enabled state and alpha are read from the ref only once here. True gives
                // full opacity; false dims the button to 0.2 and blocks clicks.
                binding.confirmButton.isEnabled = isPositiveEnabled.element
                binding.confirmButton.alpha = if (isPositiveEnabled.element) 1.0f else 0.2f
                binding.tipInputDialogWidgetEditText.apply {
                    hint = context.getString(R.string.placeholder)
                    // plus appends the length limit to the existing filters instead of replacing
                    // them.
                    filters = filters.plus(
                        InputFilter.LengthFilter(
                            context.resources.getInteger(
                                R.integer.editText_tip_label_limit
                            )
                        )
                    )
                    // The key listener receives maxTipAmount and data, including orderSubTotal,
                    // along with the shared isPositiveEnabled ref.
                    setOnKeyListener(
                        TipInputKeyListener(
                            binding,
                            isPositiveEnabled,
                            data,
                            maxTipAmount,
                            context
                        )
                    )
                    // Pressing the keyboard action reaches the same accept callback as the confirm
                    // button.
                    setOnEditorActionListener(
                        PositiveEditorActionListener(
                            isPositiveEnabled,
                            acceptButtonClickCallback,
                            binding,
                            dialog,
                            0
                        )
                    )
                }
                // After the dialog is shown, the field takes focus and the window's soft input
                // mode asks for the keyboard to stay visible.
                dialog.show()
                binding.tipInputDialogWidgetEditText.requestFocus()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                // Unit gives this branch the same Unit value that the expression-bodied invoke
                // must return.
                Unit
            }
        }
}
