/*
 * Builds a full-width sign-in/sign-up block: a cropped banner image stacked above an
 * AuthenticationWidget, both wired to the single onClick callback the caller supplies. The two
 * private composables render the block with no-op callbacks, one inside a padded Box and one bare.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.widget.AuthenticationWidget
import com.landelin.shop.R

/**
 * The opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignInSignUpWidget(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier applies only to this Column; the children start from a fresh Modifier,
    // so caller padding or size never reaches them directly.
    Column(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            // Exposes test tags as resource ids for UI automation
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ContentScale.Crop scales the drawable to fill the full width and clips whatever
        // overflows.
        Image(
            painter = painterResource(id = R.drawable.shop),
            contentDescription = stringResource(id = R.string.sigh_iof_screen_image_description),
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .clickable {
                    onClick()
                },
            contentScale = ContentScale.Crop
        )
        // The trailing lambda forwards to the same onClick as the image, so both paths trigger one
        // action.
        AuthenticationWidget(
            label = stringResource(id = R.string.auth_register_description),
            modifier = Modifier
        ) {
            onClick()
        }
    }
}

@Composable
private fun AuthenticationWidgetShowAllPreview() {
    // Insets the widget by 8dp on every side, pinned top-start.
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        SignInSignUpWidget(
            onClick = {}
        )
    }
}

@Composable
private fun SignInSignUpWidgetNotEmptyDescriptionOutlinedPreview() {
    // Renders the widget unwrapped, spanning the full available width.
    SignInSignUpWidget(
        onClick = {}
    )
}
