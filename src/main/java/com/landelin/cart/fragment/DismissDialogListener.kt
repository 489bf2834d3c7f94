/*
 * Closes a dialog on click and does nothing when the dialog is null. Types 1 and 2 both cancel,
 * which also runs the dialog's cancel listener, while type 0 only dismisses.
 */
package com.landelin.cart.fragment

import android.app.Dialog
import android.view.View
import com.obrito.plugin.n3

class DismissDialogListener(
  private val dialog: Dialog?,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        dialog?.dismiss()
      }

      1 -> {
        dialog?.cancel()
      }

      2 -> {
        dialog?.cancel()
      }

      else -> {
        n3.a(dialog, v)
      }
    }
  }
}
