/*
 * Routes a toolbar click to one of the AppToolbarWidget listeners picked by index: 0 goes to
 * navigation, 1 or 2 to primary, 3 to secondary and any other value to tertiary; an unset listener
 * drops the click.
 */
package com.landelin.reusuableui.widget

import android.view.View

class AppToolbarClickListener(
    private val widget: AppToolbarWidget,
    private val index: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(index) {
            0 -> widget.navigationClickListener?.onClick(v)
            1 -> widget.primaryActionClickListener?.onClick(v)
            2 -> widget.primaryActionClickListener?.onClick(v)
            3 -> widget.secondaryActionClickListener?.onClick(v)
            else -> widget.tertiaryActionClickListener?.onClick(v)
        }
    }
}
