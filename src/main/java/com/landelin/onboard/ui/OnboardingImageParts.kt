package com.landelin.onboard.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.landelin.onboard.R

/**
 * The pieces the animated permission images are built from: each part is one drawable, and the
 * effect run from the image's LaunchedEffect starts the staggered entry by setting [animate]; the
 * enter transitions' own delays stagger the parts from there.
 */
suspend fun animatedLocationImageEffect(animate: MutableState<Boolean>) {
    animate.value = true
}

suspend fun animatedNotificationImageEffect(animate: MutableState<Boolean>) {
    animate.value = true
}

/** Top left part of the location image. */
@Composable
fun locationImagePartA() {
    Image(painter = painterResource(id = R.drawable.pin_icon_1), contentDescription = null)
}

/** Centre part of the location image. */
@Composable
fun locationImagePartB() {
    Image(painter = painterResource(id = R.drawable.onboarding_location_graphic), contentDescription = null)
}

/** Top right part of the location image. */
@Composable
fun locationImagePartC() {
    Image(painter = painterResource(id = R.drawable.pin_icon_2), contentDescription = null)
}

/** Bottom right part of the location image. */
@Composable
fun locationImagePartD() {
    Image(painter = painterResource(id = R.drawable.pin_icon_3), contentDescription = null)
}

/** The notification image, over the allow-location background. */
@Composable
fun notificationImagePart() {
    Image(painter = painterResource(id = R.drawable.onboarding_notification_graphic), contentDescription = null)
}
