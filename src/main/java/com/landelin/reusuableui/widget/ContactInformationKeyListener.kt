/*
 * Hands every key event to the widget's onKeyPadDismiss and returns false, so the event is never
 * consumed.
 */
package com.landelin.reusuableui.widget

import android.view.KeyEvent
import android.view.View

class ContactInformationKeyListener(
    val widget: ContactInformationWidget,
    val type: Int
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        widget.onKeyPadDismiss(keyCode, event)
        return false
    }
}
