/*
 * Renders the clothing preferences overview screen with Jetpack Compose. PreferencesOverview draws
 * a toolbar and then picks a body from the OverviewState: an alert dialog for Error or NoNetwork,
 * six shimmer placeholders while loading, or the category cards on success.
 * PreferenceCategoryItems turns each category into a card with a clickable header, and
 * CategorySelections lists what is chosen beneath it. Every user action leaves through one
 * callback as an OverviewScreenEvent, and the only state held here is the list's scroll position.
 * The previews feed sampleCategories at levels 0 to 3 to show how much is filled in.
 */
package com.landelin.account.authenticated.preferences

import com.landelin.account.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landelin.account.authenticated.preferences.common.preferenceCategoryItemShimmer
import com.landelin.account.authenticated.preferences.viewmodel.OverviewCategory
import com.landelin.account.authenticated.preferences.viewmodel.OverviewState
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.widget.AppCompactToolbarWidget
import com.landelin.reusuableui.widget.ComposeAlertDialog
import com.landelin.reusuableui.widget.LeftIconParams
import com.landelin.reusuableui.widget.TextParams
import com.landelin.reusuableui.widget.TopAppBarParams

/**
 * The caller's modifier is applied before the inner 16dp padding, so any padding it carries adds
 * to that padding; the previews pass another horizontal 16dp.
 */
@Composable
fun PreferenceCategoryItems(
    items: List<OverviewCategory>, modifier: Modifier, onEvent: (OverviewScreenEvent) -> Unit,
) {
    // Padding comes after verticalScroll, so it sits inside the scrolling content and scrolls away
    // with the cards rather than staying fixed at the edges.
    Column(
        modifier
            .testTag("preferenceCategoryItems")
            .verticalScroll(rememberScrollState())
            .padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The index is used only to build per-card test tags such as "preferenceCategoryItem0".
        items.forEachIndexed { index, category ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("preferenceCategoryItem$index"),
            ) {
                Column {
                    // Only the header row is clickable; the selections below it take no clicks.
                    // The event carries preferenceId first and then the category id.
                    Box(modifier = Modifier.clickable {
                        onEvent(
                            OverviewScreenEvent.ItemClick(
                                category.preferenceId,
                                category.id
                            )
                        )
                    }) {
                        Row(
                            modifier = Modifier.padding(16.dp)
                        ) {
                            // The title and the trailing arrow image both align by baseline, so
                            // they line up within the Row.
                            Text(
                                text = category.name,
                                modifier = Modifier.alignByBaseline(),
                                style = TextStyle(
                                    color = colorResource(id = R.color.brand_color_1),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight(600)
                                )
                            )
                            // The weighted spacer with fill set to true takes all free width and
                            // pushes the trailing label or arrow to the end of the row.
                            Spacer(modifier = Modifier.weight(1f, true))
                            // The "edit" label appears only when the category has its own options
                            // string. Otherwise an arrow is shown, even when sub-categories are
                            // listed below; for example, the sample "Size" card shows an arrow
                            // above its size rows.
                            if (category.options.isNotEmpty()) Text(
                                text = stringResource(id = R.string.edit),
                                modifier = Modifier.padding(end = 2.dp),
                                style = AppFonts.bodyStyle()
                            )
                            else Image(
                                painter = painterResource(id = R.drawable.ic_arrow_forward),
                                contentDescription = stringResource(id = R.string.content_desc_navigation_arrow),
                                modifier = Modifier.alignByBaseline()
                            )
                        }
                    }
                    // With both options and subList empty, as for the sample "Brands", the card
                    // shows only its header and no divider.
                    if (category.options.isNotEmpty() || category.subList.isNotEmpty()) {
                        CategorySelections(category)
                    }
                }
            }
        }
    }
}

/**
 * The caller's modifier applies to the whole screen column. The body renders whichever branch
 * matches the current state, recomposing when the state changes.
 */
@Composable
fun PreferencesOverview(
    preferencesState: OverviewState,
    modifier: Modifier = Modifier,
    handleOverviewScreenEvent: (OverviewScreenEvent) -> Unit,
) {


    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("preferencesOverview"),
        verticalArrangement = Arrangement.Top
    ) {
        //Toolbar
        AppCompactToolbarWidget(
            topAppBarParams = TopAppBarParams(R.color.brand_color_5),
            leftIconParams = LeftIconParams(),
            titleParams = TextParams(
                text = stringResource(id = R.string.settings_my_clothing_preferences),
                style = AppFonts.titleStyle(),
            ),
        ) {
            // The toolbar's callback value is wrapped unchanged in AppBarEvent and passed to the
            // same handler as every other event.
            handleOverviewScreenEvent(OverviewScreenEvent.AppBarEvent(it))
        }

        when (preferencesState) {

            // Error and NoNetwork share one branch and show the same no-network header and
            // description. The dialog stays composed for as long as the state remains in either
            // value.
            OverviewState.Error, OverviewState.NoNetwork -> {
                ComposeAlertDialog(
                    stringResource(id = R.string.template_state_no_network_2__header),
                    stringResource(id = R.string.template_state_no_network_2__description),
                    "",
                    stringResource(id = R.string.globals_got_it),
                ) {
                    // The dialog's result is wrapped in DialogEvent; leaving this state is up to
                    // the handler.
                    handleOverviewScreenEvent(OverviewScreenEvent.DialogEvent(it))
                }


            }

            // Six placeholder rows stand in for the cards while loading, with 16dp padding
            // matching the real list.
            OverviewState.Loading -> {
                preferenceCategoryItemShimmer(
                    count = 6,
                    modifier = Modifier.padding(16.dp)
                )

            }

            is OverviewState.Success -> {
                // A fresh Modifier is passed, so the list gets no size or padding from the
                // screen's modifier; it fills the column's remaining space by content.
                PreferenceCategoryItems(preferencesState.data, Modifier, handleOverviewScreenEvent)
            }
        }
    }

}

@Composable
fun CategorySelections(category: OverviewCategory, modifier: Modifier = Modifier) {
    Column(modifier) {
        // The top divider separates the card header from its selections and is drawn at 0.5dp in
        // the divider colour.
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .background(colorResource(id = R.color.divider), shape = RectangleShape)
        )
        // The options string takes precedence: when a category has both options and a subList,
        // only the options line is shown.
        if (category.options.isNotEmpty())
            Row(
                modifier = Modifier.padding(12.dp)
            ) {
                // The options are cut to one line with an ellipsis, so a long comma-separated list
                // never grows the card.
                Text(
                    text = category.options,
                    modifier = Modifier.padding(start = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppFonts.bodyStyle(),
                )
            }
        else {
            // Each sub-category gets a row with its name on the left and its chosen options on the
            // right. These rows emit no events.
            category.subList.forEachIndexed { index, subCategory ->
                Row(
                    modifier = Modifier.padding(12.dp)
                ) {
                    Text(
                        text = subCategory.name,
                        modifier = Modifier.padding(start = 4.dp, end = 16.dp),
                        color = colorResource(id = R.color.brand_color_1),
                        style = AppFonts.subtitleStyle(),
                        fontWeight = FontWeight(600)
                    )
                    // The spacer pushes the options text to the row's end, leaving the name at its
                    // natural width.
                    Spacer(modifier = Modifier.weight(1f, true))

                    // The options text ellipsizes within the width left after the name and its
                    // 16dp end padding; for example, the long kids' size list in the previews is
                    // cut off.
                    Text(
                        text = subCategory.options,
                        modifier = Modifier.padding(end = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            color = colorResource(R.color.brand_color_4),
                        )
                    )


                }

                // Dividers go only between rows, so five sub-categories get four dividers, each
                // indented 12dp from the start.
                if (index != category.subList.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .height(0.5.dp)
                            .background(
                                colorResource(id = R.color.divider),
                                shape = RectangleShape
                            )
                    )
                }
            }
        }
    }
}


// Sample data for the previews; a higher mode fills in more selections
private fun sampleCategories(mode: Int): List<OverviewCategory> {

    // Each level enables more data: level 1 fills colours, level 2 adds two top sizes, and level 3
    // adds the kids' and pants sizes.
    val sizesTops = if (mode > 1) "XS, S, M, L" else ""
    val sizesBottom = if (mode > 1) "S, M" else ""
    val sizesShoes = if (mode > 2) "12M, 18M, 3T, 4T,5T, 6, 6X, 7, 12, 14, XXS, XS, XXL" else ""
    val sizesShoesMen = if (mode > 2) "XS, S" else ""
    val sizesShoesBottom = if (mode > 2) "12M, 18M, 3T, 4T,5T, 6, 6X" else ""
    // Colours need only mode above 0, so level 1 fills "Color" while "Size" still has no sub-list.
    val colors = if (mode > 0) "Red, Green" else ""

    return listOf(
        OverviewCategory(
            id = 1, preferenceId = 1, name = "Brands"
        ),
        OverviewCategory(
            id = 2,
            name = "Size",
            preferenceId = 2,
            options = "",
            subList = if (mode > 1) {
                // Mode 2 yields two sub-rows and mode 3 yields five. Any higher mode falls to the
                // else branch and gets an empty list.
                when (mode) {
                    2 -> listOf(
                        OverviewCategory(
                            id = 11, preferenceId = 1, name = "Men's Tops", options = sizesTops
                        ),
                        OverviewCategory(
                            id = 12, preferenceId = 1, name = "Women's Tops", options = sizesBottom
                        ),

                        )
                    // Ids repeat among these sample rows; nothing in these composables keys on id,
                    // so the repeats only affect the ids carried in the data.
                    3 -> listOf(
                        OverviewCategory(
                            id = 11, preferenceId = 1, name = "Men's Tops", options = sizesTops
                        ),
                        OverviewCategory(
                            id = 12, preferenceId = 1, name = "Women's Tops", options = sizesBottom
                        ),
                        OverviewCategory(
                            id = 12, preferenceId = 1, name = "Kid's Tops", options = sizesShoes
                        ),
                        OverviewCategory(
                            id = 11, preferenceId = 1, name = "Men's Pants", options = sizesShoesMen
                        ),
                        OverviewCategory(
                            id = 11, preferenceId = 1, name = "Kid's Pants", options = sizesShoesBottom
                        ),
                    )
                    else -> emptyList()
                }
            } else {
                // At mode 0 or 1, "Size" has neither options nor sub-categories, so its card shows
                // only a header.
                emptyList()
            }
        ),
        OverviewCategory(
            id = 3, preferenceId = 3, name = "Color", options = colors
        ),
    )
}

/**
 * Level 3 shows "Size" with five sub-rows and "Color" with "Red, Green" and an edit label.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL)
@Composable
fun PreferenceCategoryItemsMultiSizeSelectedPreview() {
    PreferenceCategoryItems(
        items = sampleCategories(3),
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        onEvent = {})
}

/**
 * Level 1 fills only "Color"; "Brands" and "Size" show headers with arrows.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL)
@Composable
fun PreferenceCategoryItemsSelectedPreview() {
    PreferenceCategoryItems(
        items = sampleCategories(1),
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        onEvent = {})
}


/**
 * Level 2 gives "Size" two sub-rows, "Men's Tops" and "Women's Tops", plus the filled "Color".
 */
@Preview(showSystemUi = true, device = Devices.PIXEL)
@Composable
fun PreferenceCategoryItemsSizeSelectedPreview() {
    PreferenceCategoryItems(
        items = sampleCategories(2),
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        onEvent = {})
}

/**
 * Level 0 leaves every category empty, so all three cards are bare headers with arrows.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL)
@Composable
fun PreferenceCategoryNoItemsSelectedPreview() {
    PreferenceCategoryItems(
        items = sampleCategories(0),
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        onEvent = {})
}

/**
 * The whole screen is shown in its Success state with the level-0 data and the default modifier.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL)
@Composable
fun PreferencesOverviewLoadedPreview() {
    PreferencesOverview(
        preferencesState = OverviewState.Success(sampleCategories(0)),
        handleOverviewScreenEvent = {})
}

/**
 * The toolbar is shown above the six shimmer rows of the loading state.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL)
@Composable
fun PreferencesOverviewLoadingPreview() {
    PreferencesOverview(preferencesState = OverviewState.Loading, handleOverviewScreenEvent = {})
}

@Preview
@Composable
fun PreferencesOverviewShimmerPreview() {
    // The shimmer is shown on its own, without padding or toolbar.
    preferenceCategoryItemShimmer(count = 6)
}
