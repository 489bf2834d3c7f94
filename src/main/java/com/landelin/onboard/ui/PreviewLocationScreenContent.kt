/*
 * Shows the location page in a Pixel 4a preview with sample data: step two of two, the animated
 * location picture, and three pin icons listed in the same order as their three description
 * strings. The listener ignores every event, so the buttons do nothing here.
 */
package com.landelin.onboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.onboard.R

@Preview(device = Devices.PIXEL_4A)
@Composable
private fun PreviewLocationScreen() {
    OnboardingLocationScreen(
        contentData = PermissionPageData(
            stepCount = R.string.two_of_two,
            mainContent = { AnimatedLocationImage() },
            infoImage = R.drawable.pla_enable_location,
            infoImageContentDescription = "enable location info text",
            infoIcons = listOf(
                R.drawable.pin_icon_1,
                R.drawable.pin_icon_2,
                R.drawable.pin_icon_3
            ),
            iconInfoDescription = listOf(
                R.string.location_permission_info_one,
                R.string.location_permission_info_two,
                R.string.location_permission_info_three
            )
        ), onEventListener = {

        }
    )
}
