/*
 * Shows a list of complete-the-set items as a swipeable image carousel, with an optional header
 * slot above it, left and right arrow buttons overlaid on the images, and an "n of m" counter
 * below. One pager state drives everything. Its page count comes from the list size, and the
 * arrows, the counter and the tap callback all read its current page. Two effects push page
 * changes out through onPageChanged and jump to startIndex. The header composable renders the
 * localized title and is passed in through the header slot, as the second preview does.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.landelin.repositories.completetheset.models.CompleteTheSetItemModel
import com.landelin.reusuableui.composables.fonts.appFonts

import kotlinx.coroutines.launch
import com.landelin.shop.R

/**
 * Draws the localized title full width in the grey header style, with 24dp of space below it to
 * separate it from the images.
 */
@Composable
fun GalleryCompleteTheSetHeaderPDPWidget(
    modifier: Modifier
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.complete_the_set),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.book_nav_grey_700),
            textAlign = TextAlign.Start, // Text alignment inside the box
            style = appFonts.headerTextStyle()
        )
    }
}

/**
 * Renders the carousel for completeTheSetItemModel. startIndex is applied by an effect after
 * composition rather than as the pager's initial page. onItemClick receives the pager's current
 * page index at tap time. onPageChanged receives every distinct current page, starting with the
 * first one observed.
 */
@Composable
fun GalleryCompleteTheSetWidget(
    completeTheSetItemModel: List<CompleteTheSetItemModel>,
    modifier: Modifier,
    startIndex: Int = 0,
    header: (@Composable () -> Unit)? = null,
    onItemClick: ((Int) -> Unit)? = null,
    onPageChanged: ((Int) -> Unit)? = null
) {
    // The page count is a lambda that re-reads the list size, so the pager follows the list if it
    // grows or shrinks between recompositions.
    val pagerState = rememberPagerState(
        pageCount = { completeTheSetItemModel.size }
    )
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header slot renders above the pager only when a composable was supplied; otherwise
        // nothing is drawn there.
        header?.invoke()

        // A fixed 360dp box lets the arrow buttons be aligned over the pager's left and right
        // edges.
        Box(modifier = Modifier.height(360.dp)) {
            HorizontalPager(
                state = pagerState
            ) { page ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(completeTheSetItemModel[page].largeImageUrl)
                        .build(),
                    contentDescription = stringResource(
                        R.string.gallery_complete_the_set_image_description,
                        page + 1,
                        completeTheSetItemModel.size
                    ),
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("galleryCompleteTheSetImage")
                        .clickable {
                            // This passes pagerState.currentPage rather than the lambda's page
                            // argument; the two match whenever the pager is settled on the tapped
                            // image.
                            onItemClick?.invoke(pagerState.currentPage)
                        },
                    error = painterResource(id = R.drawable.ic_blank_white_box),
                    contentScale = ContentScale.Crop,
                )
            }

            // The left arrow appears only past the first page. scrollToPage jumps without
            // animation and is a suspend call, so it runs in the remembered coroutine scope.
            if (pagerState.currentPage > 0) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            pagerState.scrollToPage(pagerState.currentPage - 1)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(40.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = null
                    )
                }
            }

            // The right arrow appears only before the last page. For example, with 3 items it
            // shows on pages 0 and 1 and hides on page 2; with a single item it never shows.
            if (completeTheSetItemModel.size > 1 && pagerState.currentPage < completeTheSetItemModel.size - 1) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            pagerState.scrollToPage(pagerState.currentPage + 1)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(40.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("galleryCompleteTheSetCounter"),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty list shows "0 of 0"; otherwise the zero-based page is shifted by one, so
            // page index 1 of 3 items reads "2 of 3".
            Text(
                text = "${if (completeTheSetItemModel.isEmpty()) 0 else pagerState.currentPage + 1} of ${completeTheSetItemModel.size}",
                color = colorResource(id = R.color.book_nav_grey_500),
                style = appFonts.counterTextStyle()
            )
        }
    }

    // rememberUpdatedState lets the long-running collector below call the newest callback without
    // restarting when the caller passes a new lambda.
    val currentOnPageChanged by rememberUpdatedState(onPageChanged)
    // Keyed on pagerState, so collection starts once per pager. snapshotFlow emits the current
    // page first and then each change to it.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            currentOnPageChanged?.invoke(page)
        }
    }

    // Re-runs whenever startIndex changes, jumping the pager straight to that page without
    // animation.
    LaunchedEffect(startIndex) {
        pagerState.scrollToPage(startIndex)
    }
}

/**
 * Previews the carousel without a header; with two items it starts on the first page, so the right
 * arrow and "1 of 2" appear.
 */
@Preview("GalleryCompleteTheSetWidget")
@Composable
fun PreviewGalleryCompleteTheSetWidget() {
    val items = listOf(
        CompleteTheSetItemModel(
            id = "id1",
            thumbnailImageUrl = "thumbnailImageUrl1",
            largeImageUrl = "largeImageUrl1",
            items = listOf(),
            primaryEcode = "",
            relativeBoost = ""
        ),
        CompleteTheSetItemModel(
            id = "id2",
            thumbnailImageUrl = "thumbnailImageUrl2",
            largeImageUrl = "largeImageUrl2",
            items = listOf(),
            primaryEcode = "",
            relativeBoost = ""
        )
    )

    GalleryCompleteTheSetWidget(
        completeTheSetItemModel = items,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    )
}

/**
 * Previews the same two-item carousel with the header slot filled by the title composable.
 */
@Preview("GalleryCompleteTheSetWidgetPDP")
@Composable
fun PreviewGalleryCompleteTheSetWidgetPDP() {
    val items = listOf(
        CompleteTheSetItemModel(
            id = "id1",
            thumbnailImageUrl = "thumbnailImageUrl1",
            largeImageUrl = "largeImageUrl1",
            items = listOf(),
            primaryEcode = "",
            relativeBoost = ""
        ),
        CompleteTheSetItemModel(
            id = "id2",
            thumbnailImageUrl = "thumbnailImageUrl2",
            largeImageUrl = "largeImageUrl2",
            items = listOf(),
            primaryEcode = "",
            relativeBoost = ""
        )
    )

    GalleryCompleteTheSetWidget(
        completeTheSetItemModel = items,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        header = {
            GalleryCompleteTheSetHeaderPDPWidget(
                modifier = Modifier
            )
        }
    )
}
