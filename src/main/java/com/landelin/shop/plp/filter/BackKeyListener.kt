/*
 * Consumes back-key presses on the filter dialog at key-down and has the fragment return its
 * filter result; every other key event is left to the dialog.
 */
package com.landelin.shop.plp.filter

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val fragment: FilterFragment) : DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        var result = false
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            result = true
            fragment.returnFilterResult()
        }
        return result
    }

}
