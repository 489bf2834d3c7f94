/*
 * Wraps the shared default progress bar in a box with 5 dp of padding above and below, and exposes
 * it as one reusable composable lambda.
 */
package com.landelin.account.orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.DefaultProgressBar

/**
 *  Progress bar with vertical padding
 */
object ProgressBarContent {
    /**
     * ItemContent reaches this lambda through progressBarLambda and draws it inside AppTheme.
     */
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(vertical = 5.dp)
        ) {
            DefaultProgressBar(true)
        }
    }
}
