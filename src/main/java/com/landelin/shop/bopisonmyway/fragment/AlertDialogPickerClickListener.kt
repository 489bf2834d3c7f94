/*
 * Handles a click on one of the picker dialog's buttons by mode. Mode 0 passes both selected
 * picker values to the picker's click listener, if one is set, and then dismisses. Any other mode
 * only dismisses, so no values are reported.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.view.View

class AlertDialogPickerClickListener(
    val picker: AlertDialogPicker,
    val mode: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // confirm: hand both selected picker values to the listener, then close
                picker.clickListener?.let { listener ->
                    val pickerBinding = picker.binding
                    listener(pickerBinding.primaryPicker.value, pickerBinding.secondaryPicker.value)
                }
                picker.dismiss()
            }
            else -> {
                picker.dismiss()
            }
        }
    }
}
