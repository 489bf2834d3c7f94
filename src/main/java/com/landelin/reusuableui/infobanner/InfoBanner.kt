package com.landelin.reusuableui.infobanner

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Custom view for displaying messaging that is not a response to a user action.
 */
class InfoBanner protected constructor(context: Context) : ConstraintLayout(context) {

    /**
     * Callers may pass null; the value is ignored either way.
     */
    fun setMessage(message: String?) {
        // Intentionally does nothing.
    }
}
