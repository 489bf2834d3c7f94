package com.landelin.reusuableui.onboardbrands.view

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a brand-connect component full screen on a phone, with its background.
 */
@Preview(showBackground = true, showSystemUi = true, device = Devices.PIXEL_4)
annotation class ComponentPreviews
