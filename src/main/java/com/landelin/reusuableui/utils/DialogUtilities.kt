/*
 * Shows an alert with the given message and one button that only dismisses it.
 */
package com.landelin.reusuableui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

class DialogUtilities {
    companion object {
        fun showAlertDialog(context: Context, positiveText: String?, message: String?) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            builder.apply {
                setPositiveButton(positiveText) { dialog, _ -> dialog.dismiss() }
            }
            val dialog = builder.create()
            // Back presses and outside taps don't close it, so the button is the only way out.
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
