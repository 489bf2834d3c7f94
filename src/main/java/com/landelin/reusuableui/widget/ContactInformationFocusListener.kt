/*
 * Maps the field type to an overlay type on each focus change and hands it to the widget's
 * onEditTextFocusChange with the focus flag.
 */
package com.landelin.reusuableui.widget

import android.view.View

class ContactInformationFocusListener(
    val widget: ContactInformationWidget,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Types 2 and 3 share 4, and every unlisted type falls back to 3.
        val overlayType = when (type) {
            0 -> 6
            1 -> 5
            2 -> 4
            3 -> 4
            else -> 3
        }
        widget.onEditTextFocusChange(overlayType, hasFocus)
    }
}
