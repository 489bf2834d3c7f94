package com.landelin.reusuableui.widget

import android.view.View

/**
 * Click listener that invokes the given callback.
 */
class Function0ClickListener(
    val listener: () -> Unit,
    val type: Int
) : View.OnClickListener {
    /**
     * type is not read here; each click only runs listener.
     */
    override fun onClick(v: View?) {
        listener()
    }
}
