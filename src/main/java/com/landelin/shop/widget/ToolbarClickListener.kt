package com.landelin.shop.widget

import android.view.View

/**
 * Click handler of one [ToolbarProductDetails] view, chosen by [code]: 0 search, 1 cart, 2 back,
 * 3 favorite text, 4 close, 5 favorite icon, 6 share. Each forwards the click to the listener the screen set
 * on the toolbar at the time of the click; the favorite text and icon share the favorite listener.
 */
internal class ToolbarClickListener(
    private val toolbar: ToolbarProductDetails,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = when (code) {
            0 -> toolbar.searchClickListener
            1 -> toolbar.cartClickListener
            2 -> toolbar.backClickListener
            3, 5 -> toolbar.favoriteClickListener
            4 -> toolbar.closeClickListener
            6 -> toolbar.shareClickListener
            else -> null
        }
        listener?.onClick(view)
    }
}
