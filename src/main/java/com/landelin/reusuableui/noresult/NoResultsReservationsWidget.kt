/*
 * Draws the reservations empty-result screen: a centred icon, title and description taken from
 * resource ids, and, when asked, a black card below them suggesting two next steps.
 * NoResultsReservationsWidget lays out the column and calls NoResultRecommendedActionView only
 * when showAction is true. Both composables turn on testTagsAsResourceId at their root, so the
 * testTag strings on their children are exposed as resource ids to UI tests. The three previews
 * pass fixed string and drawable resources into the widget so its variants can be viewed in the
 * IDE.
 */
package com.landelin.reusuableui.noresult

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.fontFamilySet

/**
 * Card with a centred heading above two icon rows. Every string, icon and colour comes from
 * resources, so the only parameter is the modifier.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoResultRecommendedActionView(
    modifier: Modifier = Modifier
) {
    // A black background, 8dp corners and zero elevation make a flat card, and fillMaxWidth makes
    // it as wide as the parent column allows after that column's own padding.
    Card(
        modifier =
        modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.color_black),
        elevation = 0.dp
    ) {
        // Read once so every text in the card shares one style set: bodyStyle for the white body
        // lines and labelStyle for the orange row titles.
        val fontSet = fontFamilySet

        Column(
            modifier =
            modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is the only centred text in the card, because the rows below keep
            // Alignment.Start.
            Text(
                text = stringResource(id = R.string.result_no_response_recommended_action_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("noResultsRecommendedActionTitle"),
                color = colorResource(id = R.color.color_white),
                style = fontSet.bodyStyle(),
                textAlign = TextAlign.Center
            )
            // The 24dp spacers put equal gaps between the heading and each row.
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 16dp end padding is the gap between the icon and its text column.
                Image(
                    painter = painterResource(id = R.drawable.ic_reserve_mobile_order_no_result),
                    contentDescription = stringResource(id = R.string.result_no_reponse_recommended_action_icon_one_description),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .testTag("noResultsRecommendedActionIconOne")
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Row titles use the orange colour and label style, with 8dp of space below,
                    // which sets them apart from the white body text under them.
                    Text(
                        text = stringResource(id = R.string.result_no_response_recommended_action_icon_one_title),
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .testTag("noResultsRecommendedActionIconOneTitle"),
                        color = colorResource(id = R.color.color_orange5),
                        style = fontSet.labelStyle()
                    )
                    Text(
                        text = stringResource(id = R.string.result_no_response_recommended_action_icon_one_description),
                        modifier = Modifier.testTag("noResultsRecommendedActionIconOneDescription"),
                        color = colorResource(id = R.color.color_white),
                        style = fontSet.bodyStyle()
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // This row repeats the first row's layout with the ic_find_nearby_store_no_result icon
            // and the icon_two strings. Change spacing or colours in both rows together to keep
            // them matching.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_find_nearby_store_no_result),
                    contentDescription = stringResource(id = R.string.result_no_response_recommended_action_icon_two_content_description),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .testTag("noResultsRecommendedActionIconTwo")
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.result_no_response_recommended_action_icon_two_title),
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .testTag("noResultsRecommendedActionIconTwoTitle"),
                        color = colorResource(id = R.color.color_orange5),
                        style = fontSet.labelStyle()
                    )
                    Text(
                        text = stringResource(id = R.string.result_no_response_recommended_action_icon_two_description),
                        modifier = Modifier.testTag("noResultsRecommendedActionIconTwoDescription"),
                        color = colorResource(id = R.color.color_white),
                        style = fontSet.bodyStyle()
                    )
                }
            }
        }
    }
}

/**
 * A column that stacks the icon, title and description, each centred, and adds the
 * recommended-action card at the end when showAction is true. titleRes, descriptionRes and iconRes
 * have no defaults and must name existing resources of the annotated kind. modifier also has no
 * default. textColorResId colours both texts and is white unless changed. The widget draws no
 * background of its own.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoResultsReservationsWidget(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    contentDescription: String = "",
    showAction: Boolean = false,
    textColorResId: Int = R.color.color_white
) {
    // Vertical centring only takes effect when the caller's modifier gives the column more height
    // than its children need.
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is passed straight through, so the caller decides the icon's
        // accessibility text.
        Image(
            painter = painterResource(id = iconRes), contentDescription = contentDescription,
            modifier = Modifier.testTag("noResultsErrorIcon")
        )

        val fontSet = fontFamilySet
        // Modifier order matters here: the test tag comes before the padding, so the tagged bounds
        // include the 16dp top gap.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .testTag("noResultsErrorTitle")
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = colorResource(id = textColorResId),
            style = fontSet.titleStyle(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // The description is inset 16dp on each side, which makes it narrower than the title, and
        // it sits 24dp below the title.
        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier
                .testTag("noResultsErrorDescription")
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .fillMaxWidth(),
            color = colorResource(id = textColorResId),
            style = fontSet.bodyStyle(),
            textAlign = TextAlign.Center
        )

        // When showAction is false, the column ends at the description. When it is true, a 36dp
        // gap and the action card follow. The card gets a default Modifier, so it spans the
        // column's width inside the caller's padding.
        if(showAction) {
            Spacer(modifier = Modifier.height(36.dp))
            NoResultRecommendedActionView()
        }

    }
}

/**
 * Each preview passes 24dp of horizontal padding as the required modifier and keeps the defaults
 * for contentDescription and text colour.
 */
@Preview(
    showSystemUi = true,
    showBackground = true,
)
@Composable
fun PreviewNoResultReservationsLocationAccessRequired() {
    NoResultsReservationsWidget(
        titleRes = R.string.fragment_reservation_location_access_required_title,
        descriptionRes = R.string.fragment_reservation_location_access_required_description,
        modifier = Modifier.padding(horizontal = 24.dp),
        iconRes = R.drawable.ic_no_store_found
    )
}

@Preview(
    showSystemUi = true,
    showBackground = true,
)
@Composable
fun PreviewNoResultReservationsLocationServicesRequired() {
    // Same layout as the previous preview; only the title and description strings differ.
    NoResultsReservationsWidget(
        titleRes = R.string.fragment_reservation_location_services_required_title,
        descriptionRes = R.string.fragment_reservation_location_services_required_description,
        modifier = Modifier.padding(horizontal = 24.dp),
        iconRes = R.drawable.ic_no_store_found
    )
}

@Preview(
    showSystemUi = true,
    showBackground = true,
)
@Composable
fun PreviewNoResultReservationsNoStoresFound() {
    // The only preview with showAction = true, so it is the only one that shows the
    // recommended-action card under the text.
    NoResultsReservationsWidget(
        titleRes = R.string.fragment_reservation_location_access_required_title,
        descriptionRes = R.string.fragment_reservation_location_access_required_description,
        modifier = Modifier.padding(horizontal = 24.dp),
        iconRes = R.drawable.ic_no_store_found,
        showAction = true
    )
}
