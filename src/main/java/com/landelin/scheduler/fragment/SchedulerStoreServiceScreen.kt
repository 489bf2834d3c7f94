/*
 * Builds the Compose UI for a store's services page: a screen shell with a toolbar titled by the
 * store name and a slot for content, plus the content itself, which is a scrolling list of a map,
 * a store detail row and one row per service. Data flows in as StoreModel,
 * SchedulerStoreServicesData and an optional MapInfo, and every tap flows out as a
 * SchedulerStoreEffect through the single actionListener passed to SchedulerStoreServiceContent.
 * The content composable is meant to be passed as the content slot of SchedulerStoreServiceScreen,
 * as the content preview shows. No state is shared between the composables apart from remembered
 * interaction sources.
 */
package com.landelin.scheduler.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesData
import com.landelin.reusuableui.composables.components.getShimmerBrush
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.MapInfo
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.AppCompactToolbarWidget
import com.landelin.reusuableui.widget.GoogleMapViewWidget
import com.landelin.reusuableui.widget.LeftIconParams
import com.landelin.reusuableui.widget.TextParams
import com.landelin.reusuableui.widget.TopAppBarParams
import com.landelin.scheduler.R
import java.util.EnumMap

/**
 * Header row under the map, showing the store name and a service description on the left and a
 * tappable store detail label on the right that calls onClickAction.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SchedulerStoreDetailItem(
    storeName: String,
    storeServiceDescription: String,
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit
) {
    // testTagsAsResourceId exposes the testTag values below as resource ids, so UI automation
    // tools outside Compose can locate the name, description and button.
    Row(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.color_white),
                shape = RectangleShape
            )
            .fillMaxWidth()
            .padding(top = 14.dp, start = 16.dp, end = 16.dp, bottom = 14.dp)
            .semantics { testTagsAsResourceId = true },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width is left after the detail button is
        // measured, so a long store name is ellipsized instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
        ) {
            Text(
                text = storeName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("StoreNameText"),
                color = colorResource(id = R.color.color_neutral_90),
                style = appFonts.getBoldStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // No maxLines is set here, so a multi-line description, such as the three
            // newline-separated lines in the preview, makes the whole row taller.
            Text(
                text = storeServiceDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .testTag("StoreServicesText"),
                color = colorResource(id = R.color.color_neutral_90),
                style = appFonts.getRegularStyle()
            )
        }

        // Remembered so the same interaction source, and any ripple in progress, survives
        // recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // clickable comes before padding in the chain, so the touch target and ripple cover the
        // 16dp vertical padding as well as the text.
        Text(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(color = colorResource(id = R.color.color_primary)),
                    onClick = { onClickAction() }
                )
                .padding(vertical = 16.dp)
                .testTag("StoreDetailButton"),
            text = stringResource(id = R.string.store_services_page_store_detail_button_text),
            color = colorResource(id = R.color.color_secondary),
            style = appFonts.getSemiBoldStyle()
        )

    }
}

/**
 * Body of the services page. It turns the detail button into OnStoreDetailsClick(storeInfo) and
 * each service row into OnItemClicked(item, storeInfo), all sent through actionListener.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SchedulerStoreServiceContent(
    storeInfo: StoreModel,
    schedulerStoreServicesData: SchedulerStoreServicesData,
    storeName: String,
    mapInfo: MapInfo?,
    modifier: Modifier = Modifier,
    actionListener: (dispatch: SchedulerStoreEffect) -> Unit
) {

    // In inspection mode (previews) a shimmer placeholder is shown instead of the map
    val isLoading = LocalInspectionMode.current

    // The list items keep a fixed order: map or placeholder, store detail row, a divider, then the
    // service rows.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.color_neutral_10),
                shape = RectangleShape
            )
            .semantics { testTagsAsResourceId = true }
    ) {
        item {
            // The shimmer box uses the same 148dp height and 8dp top padding as the map, so a
            // preview lays out like the real screen.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .height(148.dp)
                        .fillMaxWidth(1f)
                        .padding(top = 8.dp)
                        .background(brush = getShimmerBrush())
                )
            } else {
                // When mapInfo is null this item renders nothing, and the detail row moves to the
                // top of the list.
                mapInfo?.run {
                    GoogleMapViewWidget(
                        mapInfo = this,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .height(148.dp),
                        false
                    )
                }
            }
        }

        item {
            // storeInfo is captured by the lambda, so the effect carries the full StoreModel
            // rather than only the displayed name.
            SchedulerStoreDetailItem(
                storeName = storeName,
                storeServiceDescription = schedulerStoreServicesData.description,
                onClickAction = {
                    actionListener(SchedulerStoreEffect.OnStoreDetailsClick(storeInfo))
                }
            )
        }

        item {
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp)
            )
        }

        // An empty services list adds no rows, leaving only the map, the detail row and the
        // divider. The index is used only to decide whether a divider follows.
        itemsIndexed(schedulerStoreServicesData.services) { index, item ->
            SchedulerStoreServiceItemWidget(
                schedulerStoreServiceItem = item,
                storeServiceClickCallback = {
                    actionListener(SchedulerStoreEffect.OnItemClicked(item, storeInfo))
                }
            )
            // Dividers go only between rows. With 3 services, size - 1 is 2, so dividers follow
            // indices 0 and 1 but not the last row at index 2.
            if (index != schedulerStoreServicesData.services.size - 1) {
                Divider(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(0.5.dp),
                    color = colorResource(id = R.color.color_neutral_30)
                )
            }
        }
    }
}

/**
 * One tappable service row: a thumbnail, a title and description, and a trailing label with an
 * arrow. A tap anywhere on the row passes schedulerStoreServiceItem to storeServiceClickCallback.
 */
@Composable
fun SchedulerStoreServiceItemWidget(
    schedulerStoreServiceItem: SchedulerStoreServiceItem,
    modifier: Modifier = Modifier,
    storeServiceClickCallback: (dispatch: SchedulerStoreServiceItem) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // indication = null makes the whole row clickable with no ripple or other visual press
    // feedback, unlike the detail button above.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    storeServiceClickCallback(schedulerStoreServiceItem)
                }
            )
            .background(
                color = colorResource(id = R.color.color_white),
                shape = RectangleShape
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null thumbnail is replaced with an empty string, so the model handed to AsyncImage is
        // never null. The image is cropped to fill a 72dp square.
        AsyncImage(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .size(72.dp)
                .testTag("StoreServiceImage"),
            model = schedulerStoreServiceItem.thumbnail ?: "",
            contentScale = ContentScale.Crop,
            contentDescription = stringResource(id = R.string.accessibility_store_item_image_label)
        )
        // weight(1f) lets the title and description take the width between the fixed-size image
        // and the trailing label.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // The 24dp top padding here and the 24dp bottom padding on the description mostly set
            // the row height. Null text falls back to an empty string.
            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .testTag("StoreServiceTitleText"),
                text = schedulerStoreServiceItem.title ?: "",
                color = colorResource(id = R.color.color_neutral_90),
                style = appFonts.getBoldStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The description is capped at two lines and ellipsized, which keeps rows close to a
            // uniform height.
            Text(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 24.dp)
                    .testTag("StoreServiceDescriptionText"),
                text = schedulerStoreServiceItem.description ?: "",
                color = colorResource(id = R.color.color_neutral_90),
                style = appFonts.getRegularStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // Trailing call to action. It sits outside the weighted column, so it keeps its natural
        // width.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .testTag("StoreServiceButton"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            Text(
                text = stringResource(id = R.string.store_services_page_store_details_button_text),
                style = appFonts.getSemiBoldStyle(),
                color = colorResource(id = R.color.color_secondary),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // A fixed 24dp box keeps the arrow at a steady size and aligns it to the end edge.
            Box(
                modifier = Modifier
                    .size(24.dp)
            ) {
                Icon(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterEnd),
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Indicator Arrow",
                    tint = colorResource(id = R.color.color_icon_tint)
                )
            }
        }
    }

}

/**
 * Screen shell: a toolbar showing storeName, a thin divider, then whatever content is passed in.
 * listener receives the toolbar's AppBarEvents and does nothing by default.
 */
@Composable
fun SchedulerStoreServiceScreen(storeName: String, modifier: Modifier = Modifier,
                                listener: (dispatch: AppBarEvents) -> Unit = {},
                                content: @Composable () -> Unit) {
    // The 64dp bottom padding keeps the space below the content clear.
    Column(
        modifier = Modifier
            .padding(bottom = 64.dp)
    ) {
        // Default LeftIconParams are used, and the toolbar background colour is passed as a
        // resource id rather than a resolved colour.
        AppCompactToolbarWidget(
            leftIconParams = LeftIconParams(),
            textParams = TextParams(
                text = storeName,
                style = appFonts.getTitleStyle()
            ),
            topAppBarParams = TopAppBarParams(
                backgroundColor = R.color.color_neutral_10
            ),
            listener = listener
        )

        // A 0.5dp full-width line in the disabled colour separates the toolbar from the content.
        Divider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(0.5.dp)
                .background(
                    color = colorResource(id = R.color.color_disabled),
                    shape = RectangleShape
                )
        )

        // Content is laid out last, directly below the divider.
        content()
    }

}

/**
 * Preview of the detail row with a three-line description, which shows the row growing in height.
 */
@Preview
@Composable
private fun SchedulerStoreDetailItemPreview() {
    SchedulerStoreDetailItem(
        storeName = "Lakeside, ST",
        storeServiceDescription = "address1\naddress2\naddress3",
        onClickAction = {}
    )
}

/**
 * Full-page preview. Inspection mode is active here, so the shimmer box stands in for the map.
 * With mapInfo null and no services, the list shows only that box, the detail row and a divider.
 */
@Preview
@Composable
private fun SchedulerStoreServiceContentPreview() {
    SchedulerStoreServiceScreen(storeName = "Lakeside, ST", content = {
        SchedulerStoreServiceContent(
            storeInfo = StoreModel(
                locationNumber = "1025",
                locationName = "LAKESIDE",
                addressLine1 = "123 st",
                addressLine2 = null,
                customerNumber = "23122313",
                zipCode = "GG",
                city = "mi",
                state = "12322",
                longitude = 67.23f,
                latitude = 87.32f,
                storeOperatingHours = EnumMap(Weekday::class.java),
                holidayStoreOperatingHours = EnumMap(Weekday::class.java),
                clubs = "100",
                storeType = StoreType.USER_STORE,
                storeOperationalStatus = StoreOperationalStatus.BopisAndFootTraffic,
                services = emptyList(),
            ),
            schedulerStoreServicesData = SchedulerStoreServicesData(
                description = "address1\naddress2\naddress3",
                services = emptyList()
            ),
            storeName = "Lakeside, ST",
            mapInfo = null,
            actionListener = {}
        )
    })
}

/**
 * Preview of one service row built from just a title and a description, with a callback that does
 * nothing.
 */
@Preview
@Composable
private fun SchedulerStoreServiceItemPreview() {
    SchedulerStoreServiceItemWidget(SchedulerStoreServiceItem(
        title = "Golf Club Fitting",
        description = "Choose the type of fitting you\u2019d like",
    ), storeServiceClickCallback = {})
}
