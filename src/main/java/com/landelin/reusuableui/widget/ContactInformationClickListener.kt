/*
 * Routes a click by type: 0 goes to the widget's continue listener, and any other type to its
 * close-icon listener. A null listener makes the click do nothing.
 */
package com.landelin.reusuableui.widget

import android.view.View

class ContactInformationClickListener(
    val widget: ContactInformationWidget,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> widget.continueClickListener?.onClick(v)
            else -> widget.closeIconClickListener?.onClick(v)
        }
    }
}
