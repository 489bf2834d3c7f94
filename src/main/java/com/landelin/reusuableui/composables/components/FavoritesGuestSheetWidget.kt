/*
 * Builds a sign-in prompt sheet for guests: a card stacking a title row with a close icon, a
 * centered image with a message, and a Sign In / Maybe Later button pair. Every user action goes
 * through one callback supplied to FavoritesGuestSheetView, which hands it down unchanged to the
 * title and the buttons; each clickable element emits its own FavoriteGuestButtonEvent value
 * (Close, SignIn or MaybeLater). Test tags are read from the same string resources as the visible
 * text, so a tag's value follows the current locale.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Composable
fun FavoritesGuestSheetView(
    modifier: Modifier = Modifier,
    onHandleAction: (FavoriteGuestButtonEvent) -> Unit
) {
    // The outer column fills the available width and height, then wrapContentHeight with unbounded
    // = true measures the card at its own height, even beyond the incoming maximum, and pins it to
    // the top, 22dp down.
    Column (
        modifier = modifier
            .padding(top = 22.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .wrapContentHeight(Alignment.Top, unbounded = true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card {
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Children stack top to bottom in call order; the body gets no callback because it
                // has nothing clickable.
                FavoritesGuestTitle(onAction = onHandleAction)
                FavoriteBodyContent()
                FavoriteButtons(onAction = onHandleAction)
            }
        }
    }
}

/**
 * Maybe Later button
 */
@Composable
fun MaybeLaterButton(
    modifier: Modifier = Modifier,
    onAction: (FavoriteGuestButtonEvent) -> Unit
) {
    // The test tag uses the raw string while the label is upper-cased, so tests must match the
    // un-upper-cased resource text.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .testTag(tag = stringResource(id = R.string.maybe_later)),
        elevation = 2.dp,
        content = {
            DefaultButton(text = stringResource(id = R.string.maybe_later).uppercase()) {
                // Pressing this button reports MaybeLater to the caller; closing the sheet or any
                // other response is left to whoever handles the event.
                onAction(FavoriteGuestButtonEvent.MaybeLater)
            }
        }
    )
}

/**
 * Sign In button
 */
@Composable
fun SignInButton(
    modifier: Modifier = Modifier,
    onAction: (FavoriteGuestButtonEvent) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag(tag = stringResource(id = R.string.sign_in)),
        contentAlignment = Alignment.TopStart
    ) {
        // Like MaybeLaterButton, the tag is the raw string and the label its upper-cased form; a
        // press reports SignIn.
        PrimaryButton(text = stringResource(id = R.string.sign_in).uppercase(), true) {
            onAction(FavoriteGuestButtonEvent.SignIn)
        }
    }
}

/**
 * Center image and text of body
 */
@Composable
fun FavoriteBodyContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(
            start = 16.dp,
            top = 30.dp,
            end = 16.dp,
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_splash_foreground),
            contentDescription = stringResource(id = R.string.lbl_promotion),
            modifier = Modifier.testTag(stringResource(id = R.string.lbl_promotion))
        )
        // A Spacer with 24dp top padding leaves a 24dp gap between the image and the message.
        Spacer(modifier = Modifier.padding(top = 24.dp))
        Text(
            text = stringResource(id = R.string.sign_in_required_message),
            modifier = Modifier
                .fillMaxHeight()
                .testTag(stringResource(id = R.string.sign_in_required_message)),
            color = colorResource(id = R.color.colorOnPrimary),
            textAlign = TextAlign.Center,
            style = appFonts.messageTextStyle()
        )
    }
}
@Composable
fun FavoriteButtons(
    modifier: Modifier = Modifier,
    onAction: (FavoriteGuestButtonEvent) -> Unit
) {
    Column(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 56.dp,
                end = 16.dp,
                bottom = 27.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SignInButton(onAction = onAction)
        // This leaves a 16dp gap between the two buttons; together with the 56dp top and 27dp
        // bottom padding it sets the button block's spacing.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        MaybeLaterButton(onAction = onAction)
    }
}
/**
 * Title and Close button
 */
@Composable
fun FavoritesGuestTitle(
    modifier: Modifier = Modifier,
    onAction: (FavoriteGuestButtonEvent) -> Unit
) {
    // TopStart only applies to children without their own alignment; both children here align
    // themselves, the title to the center of the full width and the close icon to the right edge,
    // inset by the 8dp end padding.
    Box(
        modifier = modifier
            .padding(end = 8.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.lbl_points_landing),
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .testTag(stringResource(id = R.string.lbl_points_landing)),
            color = colorResource(id = R.color.colorPrimaryVariant),
            style = appFonts.title2
        )
        Image(
            painter = painterResource(id = R.drawable.close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .testTag(tag = stringResource(id = R.string.close))
                .clickable {
                    // The close icon is the only clickable element outside the button pair and
                    // reports Close.
                    onAction(FavoriteGuestButtonEvent.Close)
                }
        )
    }
}

@Preview
@Composable
private fun FavoritesGuestSheetViewPreview() {
   // The preview passes a no-op handler, so taps in the preview do nothing.
   FavoritesGuestSheetView(onHandleAction = {})
}
