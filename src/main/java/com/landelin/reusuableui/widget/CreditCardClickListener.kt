/*
 * Handles the card widget's clicks. Type 0 posts an OnScanCard event on the widget's
 * eventLiveData, and any other type opens the CVV help alert.
 */
package com.landelin.reusuableui.widget

import android.view.View
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.R
import com.landelin.reusuableui.utils.AlertDialogUtil

class CreditCardClickListener(
    val widget: CreditCardEntryWidget,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The event is wrapped in EventWrapper before setValue, so the widget's observers get
            // it as a new event each time.
            0 -> widget.eventLiveData.setValue(EventWrapper(CreditCardEntryEvent.OnScanCard))
            else -> {
                val context = widget.context
                // Arguments go as button label, then message, then title, all read from the
                // widget's context.
                AlertDialogUtil.showAlertOptionalTitle(
                    context,
                    widget.context.getString(R.string.ok),
                    widget.context.getString(R.string.credit_card_cvv_help_message),
                    widget.context.getString(R.string.credit_card_cvv_help_title)
                )
            }
        }
    }
}
