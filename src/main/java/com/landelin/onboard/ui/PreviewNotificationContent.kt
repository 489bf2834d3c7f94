/*
 * Previews AnimatedNotificationImage alone on a Pixel 4a, where inspection mode shows its overlay
 * at once.
 */
package com.landelin.onboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = Devices.PIXEL_4A)
@Composable
private fun PreviewNotification() {
    AnimatedNotificationImage()
}
