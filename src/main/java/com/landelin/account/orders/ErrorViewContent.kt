package com.landelin.account.orders

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.ErrorDataView

/**
 *  Error view with the default texts
 */
object ErrorViewContent {
    /**
     * The trailing lambda is empty, so that callback does nothing.
     */
    val content: @Composable () -> Unit = {
        ErrorDataView { }
    }
}
