/*
 * Decides per action code whether a touch event is consumed. Code 0 hides the keyboard, 1 consumes
 * only move gestures, 2 and 3 consume everything, and other codes hand the event to e.a.
 */
package com.landelin.cart.checkout.fragments

import android.view.MotionEvent
import android.view.View
import com.landelin.reusuableui.utils.hideKeyboard
import com.obrito.plugin.payments.view.e

class CheckoutTouchListener(val action: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (action) {
            // Returning false lets the view still handle the touch after the keyboard closes.
            0 -> {
                view?.hideKeyboard()
                false
            }
            1 -> {
                event?.let {
                    // A null event is not consumed.
                    return it.actionMasked == MotionEvent.ACTION_MOVE // consume move events
                }
                false

            }
            2 -> true
            3 -> true
            else -> e.a(view, event)

        }
    }

}
