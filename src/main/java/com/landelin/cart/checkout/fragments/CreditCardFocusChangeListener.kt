/*
 * Maps focus changes on three card fields to fragment icon updates: action 0 uses 5, action 1 uses
 * 4, and every other action uses 3, each with the new focus state.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

class CreditCardFocusChangeListener(val fragment : CreditCardBottomSheetFragment, val action: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (action) {
            0 -> fragment.setIconImage(5,hasFocus)
            1 -> fragment.setIconImage(4,hasFocus)
            else -> fragment.setIconImage(3,hasFocus)
        }
    }
}
