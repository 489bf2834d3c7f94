package com.landelin.reusuableui.infobanner

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Custom view for displaying messaging that is not a response to a user action.
 */
class InfoBanner protected constructor() : ConstraintLayout(null) {

    /**
     * Callers may pass null; the value is ignored either way.
     */
    fun setMessage(message: String?) {
        // Intentionally does nothing.
    }
}
