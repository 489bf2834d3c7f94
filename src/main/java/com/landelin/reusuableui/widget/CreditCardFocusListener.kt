/*
 * Turns each focus change on a card input into an OnInputFocusChanged event and posts it on the
 * widget's eventLiveData.
 */
package com.landelin.reusuableui.widget

import android.view.View
import com.landelin.core.event.EventWrapper

class CreditCardFocusListener(
    val widget: CreditCardEntryWidget,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Type 0 maps to 5 and type 1 to 4. Every other type maps to 3, so type 2 and type 9 both
        // give 3.
        val inputType = when (type) {
            0 -> 5
            1 -> 4
            else -> 3
        }
        widget.eventLiveData.setValue(
            EventWrapper(
                CreditCardEntryEvent.OnInputFocusChanged(
                    inputType,
                    hasFocus
                )
            )
        )
    }
}
