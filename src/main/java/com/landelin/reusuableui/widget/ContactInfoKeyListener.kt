/*
 * Passes every key event on the input to the widget's handleKeyEvent.
 */
package com.landelin.reusuableui.widget

import android.view.KeyEvent
import android.view.View

/**
 * Key listener to handle keyboard interactions.
 */
class ContactInfoKeyListener(val widget: ContactInfoWidget, val type: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        widget.handleKeyEvent(keyCode, event)
        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs.
        return false
    }
}
