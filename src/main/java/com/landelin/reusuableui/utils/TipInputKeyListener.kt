/*
 * Validates a whole-number tip on each key event against the floored order subtotal and a maximum.
 * It updates the shared enabled flag and the positive button, then shows or clears an error hint.
 * Returning false lets the key still reach the field.
 */
package com.landelin.reusuableui.utils

import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import com.landelin.reusuableui.model.TipInputDialogData
import kotlin.jvm.internal.Ref

class TipInputKeyListener(
    val binding: InputDialogWidgetBinding,
    val isPositiveEnabled: Ref.BooleanRef,
    val tipInputDialogData: TipInputDialogData,
    val maxAllowed: Int,
    val context: Context
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Empty or non-numeric text, or a number past Int range, becomes -1 and so is invalid.
        val intValue = (binding.inputEditText.text?.toString()?.toIntOrNull() ?: -1)
        // Example: subtotal 25.80 and maxAllowed 50 give a limit of 25, so 25 is valid and 26 is
        // not.
        val isValid = intValue >= 0 && intValue <= Math.floor(tipInputDialogData.orderSubTotal) && intValue <= maxAllowed
        isPositiveEnabled.element = isValid
        binding.positiveButton.isEnabled = isValid
        binding.positiveButton.alpha = if (isPositiveEnabled.element) 1f else 0.2f
        // Only a valid value clears the hint; an invalid value that fits neither branch below,
        // such as -1, leaves the earlier hint state.
        if (isPositiveEnabled.element) {
            binding.messageText.setTextColor(context.getColor(R.color.defaultTextColor))
            binding.hintText.text = ""
            binding.hintText.visibility = View.GONE
            binding.imageView.visibility = View.GONE
        }

        // The subtotal message shows only when the floored subtotal is the lower limit; otherwise
        // the next branch fills the same string with maxAllowed.
        if (intValue > Math.floor(tipInputDialogData.orderSubTotal) && Math.floor(tipInputDialogData.orderSubTotal) < maxAllowed) {
            // Tip exceeds the order subtotal
            binding.hintText.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
            val floor = Math.floor(tipInputDialogData.orderSubTotal)
            binding.hintText.text = context.getString(R.string.tip_more_than_subtotal_text, floor.toInt().toString())
            binding.messageText.setTextColor(context.getColor(R.color.error))
        } else if (intValue > maxAllowed && Math.floor(tipInputDialogData.orderSubTotal) >= maxAllowed) {
            // Tip exceeds the maximum allowed amount
            binding.hintText.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.hintText.text = context.getString(R.string.tip_more_than_subtotal_text, maxAllowed.toString())
            binding.messageText.setTextColor(context.getColor(R.color.error))
        }
        return false
    }
}
