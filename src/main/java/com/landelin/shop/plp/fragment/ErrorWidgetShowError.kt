package com.landelin.shop.plp.fragment

import android.view.View
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.error.ErrorWidget
import com.landelin.shop.R

/**
 * Shows [errorState] on the product list's error container: the icon, the title with its body
 * below, and the retry button that hands the state back to the container's action listener.
 */
internal fun ErrorWidget.showError(errorState: ErrorState, iconId: Int, title: String, body: String) {
    applyState(errorState, iconId, "$title\n$body", resources.getString(R.string.retry))
    visibility = View.VISIBLE
}
