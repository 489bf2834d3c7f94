package com.landelin.account.debug.view

import android.view.KeyEvent
import android.view.View
import com.landelin.reusuableui.widget.AddressInfoWidget

/**
 * Key listener of the address form's fields: ENTER or BACK pressed down notifies the widget's key
 * listener once per press. It returns false, so the field still handles the key.
 */
class DispatchingKeyListener(val widget: AddressInfoWidget, val type: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            widget.onKeyListener?.invoke()
        }
        return false
    }
}
