/*
 * Defers a tap to the widget's favorite listener, read only when invoked, so a null listener does
 * nothing.
 */
package com.landelin.shop.widget

import android.view.View

internal class FavoriteButtonClickAction(
    private val toolbarProductDetailsWidget: ToolbarProductDetailsWidget,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        toolbarProductDetailsWidget.favoriteButtonClickListener?.onClick(view)
    }
}
