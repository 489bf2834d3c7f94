/*
 * Shows a number-picker dialog whose content view comes from a binding inflated at construction.
 * Callers assign onSelected and onDismissed, then call setPickerValues to fill in the options,
 * title and starting position. The select button reports the picker's index; cancelling or any
 * other dismissal runs onDismissed through the dismiss listener.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.landelin.shop.databinding.AlertDialogPickerBinding

class PickerAlertDialog(
    context: Context,
    themResId: Int
) : AlertDialog(context, themResId) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Inflated eagerly, so setPickerValues can fill the views before the dialog is shown and
     * onCreate attaches them.
     */
    val binding = AlertDialogPickerBinding.inflate(LayoutInflater.from(context))


    var onDismissed: (() -> Unit)? = null
    var onSelected: ((index: Int) -> Unit)? = null

    init {
        binding.txtSelectButton.setOnClickListener {
            val currentValue = binding.picker.value

            // Reports the index rather than the displayed string, and does not close the dialog
            // itself.
            onSelected?.invoke(currentValue)
        }

        binding.txtCancelButton.setOnClickListener {
            cancel()
        }

        setOnDismissListener {
            onDismissed?.invoke()
        }
    }


    fun setPickerValues(
        selectedValue: String?,
        pickerDisplayedValues: Array<String>,
        title: String?
    ) {
        binding.apply {
            if (!title.isNullOrBlank())
                txtPickerTitle.text = title
            else
                txtPickerTitle.visibility = View.GONE

            picker.minValue = 0
            picker.maxValue = pickerDisplayedValues.size - 1
            // A null or absent selectedValue gives indexOf -1, so the picker starts at 0; for
            // example, "B" in [A, B, C] starts at 1.
            picker.value = (pickerDisplayedValues.indexOf(selectedValue).takeIf { it >= 0 }
                ?: defaultValue)
            picker.displayedValues = pickerDisplayedValues
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
