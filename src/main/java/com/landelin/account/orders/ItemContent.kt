package com.landelin.account.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 *  List item showing the progress bar inside the app theme
 */
object ItemContent {
    /**
     * Wraps progressBarLambda in AppTheme, so the bar composes under that theme.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        AppTheme(content = progressBarLambda)
    }
}
