/*
 * Renders the store map screen from a StoreMapUiState by branching on its map content state: a
 * shimmer placeholder with a progress bar while loading, an alert dialog when the map is
 * unavailable, and a floor-by-floor map when floor image URIs are present. In the available case,
 * each floor URI becomes a TabItem whose screen shows the image in a platform ImageView inside a
 * horizontal pager. Floor tabs appear only for two or more floors and move the pager by scrolling
 * it. A bottom feedback card opens an animated sheet, tracked by local remembered state. User
 * actions go back through onEventListener.
 */
package com.landelin.shop.storemode.view

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.core.extensions.toTitleCase
import com.landelin.reusuableui.composables.components.DefaultProgressBar
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.extensions.conditional
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.composables.util.NoRippleInteractionSource
import com.landelin.reusuableui.widget.showAlertDialog
import com.landelin.shop.R
import com.landelin.shop.storemode.viewmodel.MapContentState
import com.landelin.shop.storemode.viewmodel.StoreMapUiState
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Wraps the unavailable-map alert in AppTheme. Of the two buttons, only the positive one is given
 * a click handler here, and it sends OnOKClicked to the listener.
 */
@Composable
private fun MapUnavailableDialogView(
    onEventListener: (StoreMapUiEvent?) -> Unit
) {
    AppTheme {
        showAlertDialog(
            title = stringResource(R.string.map_unavailable_title),
            message = stringResource(R.string.map_unavailable_description),
            negativeButtonText = stringResource(R.string.map_unavailable_button),
            positiveButtonText = stringResource(R.string.text_ok).toTitleCase(),
            onPositiveButtonClick = {
                onEventListener(StoreMapUiEvent.OnOKClicked)
            },
            positiveButtonColor = R.color.colorDialogButton
        )
    }

}

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun StoreMapScreen(
    uiState: StoreMapUiState,
    onEventListener: (StoreMapUiEvent?) -> Unit
) {
    when (val mapContentState = uiState.mapContentState) {
        MapContentState.Loading -> {
            // Stands in for the tab row with the same 42dp height and rounded shape, filled with
            // the shimmer brush. It carries the "tabRow" tag, like the real FloorTabs row, so
            // tests find that tag in both states.
            Spacer(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp
                    )
                    .height(42.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .fillMaxSize()
                    .background(shimmerBrush())
                    .semantics {
                        // Exposes the test tags as resource ids so UI automation can find them.
                        testTagsAsResourceId = true
                    }
                    .testTag("tabRow")
            )
            DefaultProgressBar(gesturesDisabled = true)
        }

        // The dialog stays composed as long as the state remains MapUnavailable.
        MapContentState.MapUnavailable -> MapUnavailableDialogView(onEventListener)
        is MapContentState.MapAvailable -> {
            // Drives the page count, whether tabs show and the pager's top padding. For example,
            // two floors give tabs and 42dp padding; one floor gives no tabs and 0dp.
            val floorCount = mapContentState.floors.size
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .semantics {
                        testTagsAsResourceId = true
                    }
            ) {
                // The feedback card and the bottom sheet are both linked to the parent's bottom,
                // so the sheet slides into the same region as the card.
                val (tabRowRef, pagerRef, feedbackRef, bottomSheetRef) = createRefs()
                val tabs = getTabs(mapContentState.floors)
                // The pageCount lambda reads floorCount, and tabs is built from the same floors
                // list. Page indexes therefore match tab indexes.
                val pagerState = rememberPagerState(pageCount = { floorCount })
                // A single floor shows the pager alone, with no tab row.
                if (floorCount > 1) {
                    FloorTabs(
                        Modifier
                            .constrainAs(tabRowRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            },
                        tabs,
                        pagerState,
                        onEventListener = onEventListener
                    )
                }
                // Pages change only through the floor tabs.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(pagerRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        // With tabs, the floor starts below the 42dp tab row instead of under it.
                        .padding(top = if (floorCount > 1) 42.dp else 0.dp)
                        .semantics {
                            testTag = "storeMapPager"
                        },
                    state = pagerState,
                    userScrollEnabled = false
                ) {
                    // The content looks up tabs by pagerState.currentPage rather than the page
                    // index passed to this lambda. Any composed page therefore shows the currently
                    // selected floor's image.
                    tabs[pagerState.currentPage].screen()
                }
                // Sheet visibility lives only in this remembered flag, not in uiState. It resets
                // if the MapAvailable branch leaves composition.
                val showSheet = remember { mutableStateOf(false) }
                GeneralFeedBackCardView(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 25.dp)
                        .constrainAs(feedbackRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    title = stringResource(R.string.text_desc),
                    actionLabel = stringResource(R.string.btn_tap_here)
                ) {
                    // The local flag is set before the listener is notified, so the sheet appears
                    // regardless of how ShowBottomSheet is handled.
                    showSheet.value = true
                    onEventListener(StoreMapUiEvent.ShowBottomSheet)
                }

                // Each offset lambda returns the sheet's full height, so it enters from just below
                // its final position and exits the same way.
                AnimatedVisibility(
                    visible = showSheet.value,
                    modifier = Modifier.constrainAs(bottomSheetRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    enter = slideInVertically(initialOffsetY = { it }),
                    exit = slideOutVertically(targetOffsetY = { it })
                ) {
                    BottomSheetActionableWidget(
                        cardTitle = stringResource(R.string.add_note_description),
                        actionLabel = stringResource(R.string.btn_thanks).uppercase(
                            Locale.ROOT
                        )
                    ) {
                        // Hides the sheet and reports OnOKClicked, the same event the unavailable
                        // dialog's OK button sends.
                        showSheet.value = false
                        onEventListener(StoreMapUiEvent.OnOKClicked)
                    }
                }
            }
        }

        else -> {

        }
    }
}

/**
 * Maps each floor URI to a TabItem whose title is floor_title formatted with a 1-based number, so
 * index 0 becomes floor 1. It must be composable because it calls stringResource.
 */
@Composable
private fun getTabs(floors: List<Uri>): List<TabItem> =
    floors.mapIndexed { index, uri ->
        TabItem(stringResource(R.string.floor_title, index + 1), { TabScreen(uri) })
    }

/**
 * The factory creates the ImageView once. The update block runs again on recomposition and reloads
 * the image from imageUri.
 */
@Composable
fun TabScreen(imageUri: Uri) {
    AndroidView(
        factory = { context ->
            ImageView(context)
        },
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxSize(),
        update = { imageView ->
            imageView.setImageURI(imageUri)
        }
    )
}

/**
 * Selection comes entirely from pagerState.currentPage. There is no indicator and no divider; the
 * selected tab is shown only by its background color.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FloorTabs(
    modifier: Modifier,
    floors: List<TabItem>,
    pagerState: PagerState,
    onEventListener: (StoreMapUiEvent?) -> Unit
) {
    // scrollToPage is a suspend function, so tab clicks launch it in a scope tied to this
    // composable.
    val coroutine = rememberCoroutineScope()
    // The zIndex of 1 keeps the row drawn above the pager, which is also linked to the parent's
    // top.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .height(42.dp)
            .clip(RoundedCornerShape(10.dp))
            .zIndex(1f)
            .semantics {
                testTag = "tabRow"
            },
        indicator = {},
        backgroundColor = colorResource(R.color.colorDark),
        divider = {
        }
    ) {
        floors.forEachIndexed { index, item ->
            val isSelected = pagerState.currentPage == index
            val tabColor = colorResource(R.color.colorSelectedTab)
            Tab(
                selected = isSelected,
                onClick = {
                    coroutine.launch {
                        // Jumps straight to the page without animation. This is the only way pages
                        // change, since user scrolling is disabled on the pager.
                        pagerState.scrollToPage(page = index)
                    }
                },
                interactionSource = remember { NoRippleInteractionSource() },
                modifier = Modifier
                    .padding(2.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .conditional(isSelected) {
                        // Only the selected tab gets the highlight background.
                        background(tabColor)
                    }
                    .semantics {
                        // Tags are index-based, such as floor0 and floor1, matching the pager page
                        // order.
                        testTag = "floor$index"
                    }
            ) {
                Text(item.title, color = colorResource(R.color.colorWarmGrey))
            }
        }
    }
}

/**
 * Builds an android.resource URI for ic_store_map from its package, type and entry names. That URI
 * is the form ImageView.setImageURI accepts for a drawable.
 */
@Composable
fun getFloorImageUris(): List<Uri> {
    val resources: Resources = LocalContext.current.resources
    val imageUri =
        Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(R.drawable.ic_store_map))
            .appendPath(resources.getResourceTypeName(R.drawable.ic_store_map))
            .appendPath(resources.getResourceEntryName(R.drawable.ic_store_map))
            .build()
    // Returns the same URI twice, giving a two-entry list in which both floors show the same
    // image.
    return listOf(imageUri, imageUri)
}

/**
 * Previews the loading placeholder with a no-op listener.
 */
@Preview
@Composable
private fun StoreMapPreviewLoading() {
    StoreMapScreen(
        uiState = StoreMapUiState(MapContentState.Loading),
        onEventListener = {}
    )
}

@Preview
@Composable
private fun StoreMapPreviewOneFloor() {
    StoreMapScreen(
        uiState = StoreMapUiState(MapContentState.MapAvailable(getFloorImageUris())),
        onEventListener = {}
    )
}

/**
 * Passes the two-entry list from getFloorImageUris, so the tab row and the 42dp pager padding
 * appear.
 */
@Preview
@Composable
private fun StoreMapPreviewTwoFloors() {
    StoreMapScreen(
        uiState = StoreMapUiState(MapContentState.MapAvailable(getFloorImageUris())),
        onEventListener = {}
    )
}
