package com.landelin.reusuableui.utils

import android.content.DialogInterface

/**
 * Button of an AlertDialog that only closes it. The mode tells which dialog of AlertDialogUtil
 * the button belongs to; every mode dismisses.
 */
class DialogDismissButtonClickListener(val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
