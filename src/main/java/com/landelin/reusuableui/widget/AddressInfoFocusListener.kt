/*
 * Forwards focus changes of an address field to the widget's updateBottomSpacerView callback, with
 * a second argument of 7, 6, 5 or 4 for index 0, 1, 2 or any other value.
 */
package com.landelin.reusuableui.widget

import android.view.View

class AddressInfoFocusListener(private val widget: AddressInfoWidget, private val index: Int): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(index) {
            0 -> widget.updateBottomSpacerView?.invoke(hasFocus, 7)
            1 -> widget.updateBottomSpacerView?.invoke(hasFocus, 6)
            2 -> widget.updateBottomSpacerView?.invoke(hasFocus, 5)
            else -> widget.updateBottomSpacerView?.invoke(hasFocus, 4)
        }
    }
}
