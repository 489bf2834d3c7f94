/*
 * Shows an empty-result state: a centred icon, a message of up to three lines and, when
 * showSearchBar is true, a rounded tappable search row that calls onSearchClick. NoResultsView
 * lays these out in one ConstraintLayout, centres each piece horizontally by linking it to both
 * parent edges, and stacks them in a packed vertical chain. Each piece carries a test tag for UI
 * tests.
 */
package com.landelin.reusuableui.noresult

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoResultsView(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.western_round_logo_md,
    text: String = "",
    textRes: Int = R.string.label_no_location_search_results,
    showSearchBar: Boolean = false,
    onSearchClick: () -> Unit = {},
    topPadding: Dp = 50.dp
) {
    // topPadding is applied as vertical padding. With the default 50.dp, that means 50.dp above
    // the icon and 50.dp below the last item. testTagsAsResourceId exposes the testTag values
    // below as resource ids to UiAutomator-style tests.
    ConstraintLayout(
        modifier = modifier
            .padding(vertical = topPadding)
            .semantics { testTagsAsResourceId = true }
    ) {
        // Destructuring yields all three refs even when the search row is hidden; an unused ref
        // simply has no composable attached.
        val (icon, message, searchBar) = createRefs()
        // The text parameter feeds only this content description; the visible message below always
        // comes from textRes.
        Image(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier
                .testTag("noResultsErrorIcon")
                .padding(horizontal = 16.dp).constrainAs(icon) {
                    // Linking both start and end to the parent centres the icon horizontally at
                    // its own size.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
        // Padding comes before fillMaxWidth, so the message spans the full parent width while its
        // text area is 32.dp narrower. Longer strings are cut with an ellipsis after three lines.
        Text(
            text = stringResource(textRes),
            modifier = Modifier
                .testTag("noResultsErrorMsg")
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .fillMaxWidth()
                .constrainAs(message) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(R.color.color_main_text),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = appFonts.subTitle1
        )

        if (showSearchBar) {
            // The padding sits outside the background, height and clickable. So the pill and its
            // tap area are 48.dp tall, inset 16.dp on each side, with 40.dp of space above.
            Row(
                modifier = Modifier
                    .testTag("noResultsSearchBarLayout")
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp)
                    .background(color = colorResource(R.color.component_border_dividers), CircleShape)
                    .height(height = 48.dp)
                    .constrainAs(searchBar) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.clickable { onSearchClick.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.search_menu_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("noResultsSearchImage")
                        .padding(start = 16.dp)
                        .height(height = 18.dp)
                )
                // After the 18.dp-tall icon with its 16.dp start inset, this label takes the rest
                // of the row width.
                Text(
                    text = stringResource(R.string.search_locations),
                    modifier = Modifier
                        .testTag("noResultsSearchText")
                        .padding(8.dp)
                        .fillMaxWidth(),
                    color = colorResource(R.color.color_main_text),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = appFonts.subTitle2
                )
            }
        }
        // Packed keeps icon, message and search bar together and centres the group vertically,
        // instead of spreading them over the full height. The search bar joins only when drawn.
        createVerticalChain(*listOfNotNull(icon, message, searchBar.takeIf { showSearchBar }).toTypedArray(), chainStyle = ChainStyle.Packed)
    }
}
