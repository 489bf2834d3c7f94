/*
 * Sends an UpdateBottomSpacerView state through the widget's state handler on each focus change,
 * with a spacer type chosen from the field type. Nothing is sent while the handler is null.
 */
package com.landelin.reusuableui.widget

import android.view.View

/**
 * Focus change listener for EditText inputs.
 */
class ContactInfoFocusListener(val widget: ContactInfoWidget, val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Types 2 and 3 both give 4, and any type outside 0 to 3 gives 3.
        val spacerType = when (type) {
            0 -> 6
            1 -> 5
            2 -> 4
            3 -> 4
            else -> 3
        }
        widget.widgetStateHandler?.invoke(
            ContactInfoWidgetState.UpdateBottomSpacerView(hasFocus, spacerType)
        )
    }
}
