/*
 * Hides h when Back or Enter is pressed down on a card field; a null binding throws here.
 */
package com.landelin.cart.checkout.fragments

import android.view.KeyEvent
import android.view.View

class CreditCardKeyListener(val fragment: CreditCardBottomSheetFragment) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER) {
                fragment.binding!!.h.visibility = View.GONE
            }
        }
        // Returning false leaves the key unconsumed, so normal key handling still runs.
        return false
    }
}
