/*
 * Builds a guest prompt for favorites as a card with three stacked parts: a title row with a close
 * icon, an emoji image above a description, and two buttons. Each tappable element reports through
 * the one onHandleAction callback the caller passes in, sending a FavoritesGuestActions value per
 * tap: close, sign in or maybe later. Texts, colors and images come from app resources. Each
 * visible element also gets a test tag read from a string resource, so UI tests find elements by
 * those resource texts.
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

/**
 * Holds no state and only lays out its children, leaving what each action does to the caller.
 */
@Composable
fun FavoritesGuestSheetView(
    onHandleAction: (FavoritesGuestActions) -> Unit
) {
    // The 22dp top inset is the only space outside the card; with zero side and bottom padding the
    // card spans the sheet's full width.
    Column(
        modifier = Modifier
            .padding(top = 22.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxHeight()
            .fillMaxWidth()
            // The card's parts take their own heights: measured against the sheet's height, the title's
            // fillMaxHeight took all of it and left the text and buttons none.
            .wrapContentHeight(Alignment.Top, unbounded = true)
    ) {
        Card {
            Column {
                // The order of these calls is the order on screen, from top to bottom.
                FavoritesGuestTitle(onHandleAction)
                FavoriteBodyContent()
                FavoriteButtons(onHandleAction)
            }
        }
    }
}

@Composable
private fun FavoriteButtons(onHandleAction: (FavoritesGuestActions) -> Unit) {
    // The 56dp top padding separates the buttons from the description, and 27dp stays below the
    // last button. Under the unbounded height from the sheet, fillMaxHeight gives no fixed height,
    // so the column wraps its buttons.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 56.dp, end = 16.dp, bottom = 27.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SignInButton(onHandleAction)
        // A Spacer has no size of its own, so its 16dp top padding is the whole gap between the
        // two buttons.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        MaybeLaterButton(onHandleAction)
    }
}

@Composable
private fun MaybeLaterButton(onHandleAction: (FavoritesGuestActions) -> Unit) {
    // Surface adds a 2dp elevation behind the tertiary button; the sign-in button sits in a plain
    // Box with none.
    Surface(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .testTag(stringResource(id = R.string.favorites_maybe_later_button_id)),
        elevation = 2.dp
    ) {
        // Label and test tag read the same string resource. The label is uppercased and the tag is
        // not, so tests match the resource text as stored.
        TertiaryButton(
            buttonText = stringResource(id = R.string.favorites_maybe_later_button_id).uppercase(),
            enabled = true,
            onClick = { onHandleAction(FavoritesGuestActions.onMaybeLaterClick) }
        )
    }
}

@Composable
private fun SignInButton(onHandleAction: (FavoritesGuestActions) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .testTag(stringResource(id = R.string.favorites_sign_up_button_id))
    ) {
        // As with the other button, label and tag share one resource. A tap sends onSignInClick.
        PrimaryButton(
            buttonText = stringResource(id = R.string.favorites_sign_up_button_id).uppercase(),
            enabled = true,
            onClick = { onHandleAction(FavoritesGuestActions.onSignInClick) }
        )
    }
}

@Composable
private fun FavoriteBodyContent() {
    // There is no bottom padding here because the button column's 56dp top padding provides the
    // space below the text.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description text doubles as the image's test tag.
        Image(
            painter = painterResource(id = R.drawable.favorites_emoji),
            contentDescription = stringResource(id = R.string.favorites_desc_cd_id),
            modifier = Modifier.testTag(stringResource(id = R.string.favorites_desc_cd_id))
        )
        Spacer(modifier = Modifier.padding(top = 24.dp))
        // Filling the width makes the text box span the padded card, so TextAlign.Center centers
        // each line against that width.
        Text(
            text = stringResource(id = R.string.favorites_desc_id),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(stringResource(id = R.string.favorites_desc_id)),
            color = colorResource(id = R.color.ui_grey_800),
            textAlign = TextAlign.Center,
            style = appFonts.subTitle2
        )
    }
}

@Composable
private fun FavoritesGuestTitle(onHandleAction: (FavoritesGuestActions) -> Unit) {
    // Only the end has padding, so the close icon at CenterEnd sits 8dp from the card edge. The
    // title is centered in the remaining width, which puts it 4dp left of the card's center.
    Box(
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(id = R.string.favorites_guest_title_id),
            modifier = Modifier
                .align(Alignment.Center)
                .testTag(stringResource(id = R.string.favorites_guest_title_id)),
            color = colorResource(id = R.color.ui_grey_900),
            style = appFonts.title2
        )

        // Tapping the icon sends onCloseClick, and its content description also serves as its test
        // tag.
        Image(
            painter = painterResource(id = R.drawable.close_image_guest),
            contentDescription = stringResource(id = R.string.favorites_cancel_cd),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag(stringResource(id = R.string.favorites_cancel_cd))
                .clickable(onClick = { onHandleAction(FavoritesGuestActions.onCloseClick) })
        )
    }
}

@Preview
@Composable
private fun FavoritesGuestSheetViewPreview() {
    // The empty callback means taps in the preview do nothing.
    FavoritesGuestSheetView(onHandleAction = {})
}
