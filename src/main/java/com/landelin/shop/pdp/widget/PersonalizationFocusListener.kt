/*
 * Passes focus changes of a personalization text field to the widget with an offset of the field's
 * height times variant plus two: 0 gives twice, 1 three times, 2 four times.
 */
package com.landelin.shop.pdp.widget

import android.view.View

class PersonalizationFocusListener(val widget: ProductPersonalizationWidget, val variant: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (variant) {
            0 -> {
                widget.notifyEditTextFocus(v.height * 2, hasFocus)
            }
            1 -> {
                widget.notifyEditTextFocus(v.height * 3, hasFocus)
            }
            2 -> {
                widget.notifyEditTextFocus(v.height * 4, hasFocus)
            }
            else -> {
                // Any other variant, negative ones included, lands here, so a 40 px field gives
                // 200.
                widget.notifyEditTextFocus(v.height * 5, hasFocus)
            }
        }
    }
}
