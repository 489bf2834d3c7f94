package com.landelin.golfgalaxy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The home shell's toolbar slot with no screen toolbar in it: an empty full-width box, set when a
 * screen's toolbar is cleared (HomeActivity.onToolbarShown).
 */
@Composable
fun HomeActivityCompose() {
    Box(modifier = Modifier.fillMaxWidth())
}
