/*
 * Handles a dialog button click by cancelling the dialog and running the optional callback, in an
 * order set by mode.
 */
package com.landelin.reusuableui.utils

import android.app.Dialog
import android.view.View

class DialogButtonClickListener(
    val dialog: Dialog,
    val callback: (() -> Unit)?,
    val mode: Int
) : View.OnClickListener {

    // negative button
    constructor(callback: (() -> Unit)?, dialog: Dialog) : this(dialog, callback, 4)

    override fun onClick(view: View?) {
        when (mode) {
            // Modes 0 to 3 cancel first; any other mode, including 4 from the secondary
            // constructor, calls back before cancelling.
            0, 1, 2, 3 -> {
                dialog.cancel()
                callback?.invoke()
            }
            else -> {
                callback?.invoke()
                dialog.cancel()
            }
        }
    }
}
