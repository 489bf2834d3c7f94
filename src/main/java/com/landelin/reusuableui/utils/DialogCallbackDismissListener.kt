/*
 * Turns a dialog's dismissal into the caller's cancel action by reading the untyped callback
 * according to mode: mode 0 dismisses the dialog and then runs the lambda if one is given; other
 * modes run the picker's onCancelled.
 */
package com.landelin.reusuableui.utils

import android.content.DialogInterface
import com.landelin.shop.bopisonmyway.fragment.AlertDialogPicker

class DialogCallbackDismissListener(
    val callback: Any?,
    val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            // Mode 0 expects a nullable lambda; any other mode needs an AlertDialogPicker.
            0 -> {
                dialog!!.dismiss()
                (callback as ((() -> Unit)?))?.invoke()
            }
            else -> {
                (callback as AlertDialogPicker).onCancelled?.invoke()
            }
        }
    }
}
