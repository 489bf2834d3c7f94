/*
 * Turns a click into a SameDayRowEffect, chosen by caseIndex, and passes it to the widget's
 * onHandleSameDayRowEffect; if that callback is null, nothing happens.
 */
package com.landelin.reusuableui.widget

import android.view.View

class SameDayRowClickListener(private val widget: SameDayDeliveryMethodRowWidget, private val caseIndex: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 0 or 1 sends ZipCodeActionTextClicked.
        when (caseIndex) {
            0 -> {
                (widget.onHandleSameDayRowEffect)?.invoke(SameDayRowEffect.SameDayInfoIconClicked)
            }
            1 -> {
                (widget.onHandleSameDayRowEffect)?.invoke(SameDayRowEffect.SameDayRowClicked)
            }
            else -> {
                (widget.onHandleSameDayRowEffect)?.invoke(SameDayRowEffect.ZipCodeActionTextClicked)
            }
        }
    }
}
