package com.landelin.shop.pdp.widget

import android.view.View

/**
 * Reports focus changes of one personalization input, by its index, to the widget's listener.
 */
class PersonalizedFocusChangeListener(
    private val inputIndex: Int,
    private val onEvent: (PersonalizedWidgetListener) -> Unit
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        onEvent(PersonalizedWidgetListener.OnPersonalizedInputFocusChanged(inputIndex, hasFocus))
    }
}
