/*
 * Shows the notification page in a Pixel 4a preview as step one of two, with the animated
 * notification picture and three icons listed in the same order as three description strings. Its
 * listener ignores the Continue and Not now events.
 */
package com.landelin.onboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.onboard.R

@Preview(device = Devices.PIXEL_4A)
@Composable
private fun PreviewNotificationScreen() {
    OnboardingNotificationScreen(
        contentData = PermissionPageData(
            stepCount = R.string.one_of_two,
            mainContent = { AnimatedNotificationImage() },
            infoImage = R.drawable.pla_enable_notification,
            infoImageContentDescription = "test",
            infoIcons = listOf(
                R.drawable.install_icon,
                R.drawable.shop_icon,
                R.drawable.delivery_icon
            ),
            iconInfoDescription = listOf(
                R.string.your_apps,
                R.string.your_orders,
                R.string.special_offers
            )
        ), onEventListener = {

        }
    )
}
