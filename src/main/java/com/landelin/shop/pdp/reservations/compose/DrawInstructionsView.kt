/*
 * Builds a Compose card that explains how a product draw works, filled from one
 * HowDrawWorksContent value. HowDrawWorksView stacks the parts in order: a title row, the close
 * and entry dates, the optional ship and pick-up sections with a photo-ID note, and a clickable
 * FAQ row. Data flows one way from the content object into the child composables, and none of them
 * hold state. The only event leaving the card is a tap on the FAQ row, which is forwarded to the
 * caller's listener. ActionableTextView adds an optional divider and delegates the row itself to
 * the shared RowItemWithAction component.
 */
package com.landelin.shop.pdp.reservations.compose

import com.landelin.shop.R
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.pdp.viewmodel.HowDrawWorksContent

/**
 * Light-mode preview with both fulfilment flags set, so every section of the card renders at once.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = false)
@Composable
private fun PreviewHowDrawWorks() {
    // The content is built from positional arguments, so their order must match the
    // HowDrawWorksContent constructor. The inline comments mark which booleans are the ship and
    // pick-up flags.
    HowDrawWorksView(
        HowDrawWorksContent(
            "Tue 20, 4:00 PM ET",
            "You'll be notified via the app and email of the outcome of your entry on the release date." +
                    "\nWinners can expect their sneakers to be delivered within 5-10 business days.",
            "Enable Location Service to select a store. You'll be notified via the app and email of the outcome of your entry one day prior to the release date.",
            true,//showShipContent
            true,//showPickUpContent
            "Select your preferred size and provide your details. Rest" +
                    "\nassured, you can opt out at any time before the draw closes."
            ,"Winners can pickup their sneakers with a valid photo ID at their chosen store on the release date."),
        onEventListener = {})
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HowDrawWorksView(
    contentData: HowDrawWorksContent,
    modifier: Modifier = Modifier,
    onEventListener: () -> Unit
) {
    // The card is full width and as tall as its content, and it has zero elevation, so it shows no
    // shadow.
    Card(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(1f)
            .semantics {
                // Set on the outer card so every testTag in the subtree is exposed as a resource
                // ID, letting UI-automation tools outside Compose find these nodes.
                testTagsAsResourceId = true
            }
        ,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.sk_main_a01_white_2),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row with enabled set to false, so it shows no action icon. It also keeps the
            // defaults of no divider and a no-op click.
            ActionableTextView(
                stringResource(R.string.price_RiskFreeSize_HowDrawWorks_TitleText),
                false,
                stringResource(R.string.price_RiskFreeSize_HowDrawWorks_TitleText),
                "pdpHowDrawWorks")

            // The close date is formatted into a string resource, while the entry text is shown
            // exactly as supplied.
            DrawDateView(closeDate = contentData.closeDate, enterByDate = contentData.enterByDate)

            // The ship and pick-up flags are checked independently, so the card can show both
            // sections, one of them, or neither.
            if (contentData.showShipContent){
                DrawReservationsView(
                    R.drawable.location,
                    stringResource(id = R.string.pdp_reservationDeliverHomeTitleText),
                    contentData.shipDescription,
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .testTag("pdpFulfillmentShip")
                )
            }

            // Pick-up uses the same padding as the ship section but its own icon, title and test
            // tag.
            if (contentData.showPickUpContent) {
                DrawReservationsView(
                    R.drawable.drawer,
                    stringResource(id = R.string.pdp_reservationPickUpInStoreTitleText),
                    contentData.pickUpInStoreDescription,
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .testTag("pdpFulfillmentPickUp")
                )
                // The photo-ID note is tied to the pick-up flag, so a ship-only card never shows
                // it.
                DrawIdentificationView(Modifier, contentData.photoId)
            }

            // FAQ row: enabled shows the action icon, and the final true draws a divider above it.
            // A tap on it invokes onEventListener, the only callback this card exposes.
            ActionableTextView(
                stringResource(R.string.price_RiskFreeSize_HowDrawWorks_FrequentTitleText),
                true,
                stringResource(R.string.price_RiskFreeSize_HowDrawWorks_FrequentTitleText),
                "pdpDrawInfoFAQ",
                Modifier.padding(end = 8.dp),
                true
            ) {onEventListener.invoke()}
        }
    }
}

/**
 * Two stacked texts, each inset 16dp horizontally. closeDate fills the entryCloseDateFormatText
 * resource as its format argument, and enterByDate appears unchanged below it.
 */
@Composable
fun DrawDateView(modifier: Modifier = Modifier, closeDate: String, enterByDate: String){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.entryCloseDateFormatText, closeDate),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("reservationCloseDate")
            ,
            color = colorResource(R.color.sk_primary_a01),
            style = appFonts.titleStyle
        )

        Text(
            text = enterByDate,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("reservationDescription"),
            color = colorResource(id = R.color.sk_primary_a03),
            style = appFonts.bodyStyle()
        )
    }
}

/**
 * Lays out an icon on the left with a title over a description to its right. The caller's modifier
 * supplies the outer padding and test tag. Both the ship and pick-up icons share one content
 * description resource.
 */
@Composable
fun DrawReservationsView(
    imageRes: Int,
    reservationType: String,
    reservationDescription: String,
    modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 16dp end padding on the icon is what separates it from the text column.
        Image(
            painter = painterResource(imageRes),
            contentDescription = stringResource(id = R.string.pdp_HowDrawWorks_DrawerContentDescription),
            modifier = Modifier.padding(end = 16.dp)
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = reservationType,
                color = colorResource(id = R.color.sk_primary_a01),
                style = appFonts.titleStyle
            )

            Text(
                text = reservationDescription,
                color = colorResource(id = R.color.sk_primary_a03),
                style = appFonts.bodyStyle()
            )
        }
    }
}

/**
 * Light-grey rounded card inset 16dp at the sides and 12dp at the top. It holds an info icon and
 * the photoId text, tagged for UI tests.
 */
@Composable
fun DrawIdentificationView(modifier: Modifier = Modifier, photoId: String) {
    Card(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.sk_main_a02_gray_lightest)
    ) {
        Row(
            modifier = modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.info_grey),
                contentDescription = "infoIdentificationView",
                modifier = Modifier.padding(end = 16.dp)
            )

            Text(
                modifier = Modifier.testTag("pdpPickupIdentification"),
                text = photoId,
                color = colorResource(id = R.color.sk_primary_a03),
                style = appFonts.bodyStyle()
            )
        }
    }
}

/**
 * Shared clickable row. enabled only decides whether RowItemWithAction shows the action icon;
 * onClick is passed through either way, and it defaults to a no-op.
 */
@Composable
fun ActionableTextView(
    title: String,
    enabled: Boolean,
    contentDescription: String,
    testTag: String,
    modifier: Modifier = Modifier, showDivider: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The divider is emitted as a sibling before the row, so inside the caller's Column it sits
    // directly above that row. It is 0.5dp tall and inset 16dp at the start.
    if (showDivider) {
        Divider(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .height(0.5.dp)
                .background(
                    colorResource(R.color.sk_main_a05_silver),
                    RectangleShape
                )
        )
    }
    // Title colour and the 16dp start padding are fixed here, so every row built through this
    // function lines up with the card's other 16dp-inset content.
    RowItemWithAction(
        title = title,
        contentDescription = contentDescription,
        showActionIcon = enabled,
        testTag = testTag,
        modifier = modifier,
        titleColorRes = R.color.sk_primary_a01,
        contentPadding = PaddingValues(start = 16.dp),
        onClick = onClick
    )
}
