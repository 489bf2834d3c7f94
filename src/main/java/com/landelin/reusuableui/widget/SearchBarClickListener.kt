/*
 * Sends a search-bar click to one of four widget actions chosen by caseIndex; any index other than
 * 0, 1 or 2 acts as the GPS button.
 */
package com.landelin.reusuableui.widget

import android.view.View

class SearchBarClickListener(private val widget: SearchBarWidget, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> SearchBarWidget.clearZipCode(widget)
            1 -> {
                widget.collapseSearchBar(true)
            }
            2 -> SearchBarWidget.handleSearchClick(widget)
            else -> {
                // The GPS effect is reported before the bar collapses.
                widget.onEffectListener?.invoke(SearchBarWidget.SearchBarWidgetEffect.OnGpsClick)
                widget.collapseSearchBar(true)
            }
        }
    }
}
