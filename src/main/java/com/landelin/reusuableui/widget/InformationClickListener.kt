/*
 * Turns a click into a ReservationActionClickState and passes it to the widget's
 * onInformationActionClickListener, with caseIndex picking the state; if that listener is null,
 * the click does nothing.
 */
package com.landelin.reusuableui.widget

import android.view.View

class InformationClickListener(private val widget: InformationWidget, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 1 or 2, including negative ones, sends
        // ShippingAndBillingActionClick, the same as index 0.
        when (caseIndex) {
            0 -> {
                (widget.onInformationActionClickListener)?.invoke(ReservationActionClickState.ShippingAndBillingActionClick)
            }
            1 -> {
                (widget.onInformationActionClickListener)?.invoke(ReservationActionClickState.InformationActionClick)
            }
            2 -> {
                (widget.onInformationActionClickListener)?.invoke(ReservationActionClickState.ShippingAddressActionClick)
            }
            else -> {
                (widget.onInformationActionClickListener)?.invoke(ReservationActionClickState.ShippingAndBillingActionClick)
            }
        }
    }
}
