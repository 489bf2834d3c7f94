/*
 * Routes a tap on a reservation widget view either to the widget's FAQ event or to its reservation
 * action, chosen by an integer code fixed at construction.
 */
package com.landelin.shop.pdp.reservations

import android.view.View

class ReservationsPdpWidgetClickListener(
    private val widget: ReservationsPdpWidget,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // 0: FAQ link; any other value: reservation action
            0 -> {
                // Does nothing when onEventListener is null.
                widget.onEventListener?.invoke(ReservationPdpEvent.FAQClickListener)
            }
            else -> {
                widget.onReservationClick()
            }
        }
    }
}
