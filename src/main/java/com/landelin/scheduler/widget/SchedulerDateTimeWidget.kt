/*
 * Builds the Compose UI for picking a scheduling date and then a time. ScheduleDateSelector
 * watches the paging load state of date slots, reports it through onEvent, and shows either
 * ProviderTextError or ScheduleDateView. ScheduleDateView keeps the chosen slot in remembered
 * state and reports taps as OnDateSelect. ScheduleTimeSelector holds no selection of its own: it
 * reads isSelected from each item the caller passes and reports only the tapped index. Both rows
 * draw their cells with DateTimeItem, which stacks two DateTimeText lines and, when selected, an
 * underline sized to the cell's measured width.
 */
package com.landelin.scheduler.widget

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulingTimeSlotItem
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.scheduler.R
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
@SuppressLint("ModifierParameter")
fun DateTimeText(text: String, modifier: Modifier = Modifier,
                         bold: Boolean = false, selected: Boolean = false) {
    // Selected text gets ContentAlpha.disabled and other text gets ContentAlpha.medium.
    // DateTimeItem passes a slot's availability as `selected` and its chosen state as `bold`, so
    // the meaning depends on the caller.
    val alpha = if (selected) ContentAlpha.disabled else ContentAlpha.medium
    CompositionLocalProvider(
        LocalContentAlpha provides alpha
    ) {
        // Bold wins over selected: bold text always uses the header color. For example, bold =
        // false and selected = true gives the regular style with the selected color.
        val font = if (bold) appFonts.boldTextStyle() else appFonts.regularTextStyle()
        val color = if (bold) colorResource(R.color.dateTimeTextColorHeader) else {
            if (selected) colorResource(R.color.dateTimeSelectedTextColorSelected) else colorResource(
                R.color.dateTimeTextColorRegular)
        }
        Text(text = text, modifier = modifier, color = color, style = font)
    }
}

@Composable
fun DividerLine(modifier: Modifier = Modifier) {
    // Draws a full-width rule 0.5dp tall, colored through its background. It closes each date and
    // time row.
    Divider(
        modifier = modifier
            .fillMaxWidth()
            .height(height = 0.5.dp)
            .background(
                colorResource(id = R.color.dateTimeSelectorTextBackgroundColor), RectangleShape
            )
    )
}

@Stable
@Composable
fun ProviderTextError(modifier: Modifier = Modifier,title: String, message: String){
    // Shows the section title over a 60dp band with the message centered in it. Both selectors use
    // this in place of their row when there is nothing to pick.
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(bottom = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        SelectScheduleTitle(title, Modifier
            .testTag("SelectTitle")
            .padding(
                start = 16.dp,
                top = 4.dp, bottom = 4.dp)
            .align(Alignment.Start))
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(top = 4.dp)
            .background(
                colorResource(R.color.dateTimeTextBackgroundColor),
                shape = RectangleShape,
            )){
            Text(text = message, modifier = Modifier
                .align(Alignment.Center)
                .testTag("ProviderSelectionErrorText"),
                style = appFonts.regularTextStyle(),
                color = colorResource(R.color.dateTimeTextColorRegular))
        }
    }
}
/**
 * Chooses between the error band and the date row from the item count and the refresh state.
 * Loading, not-loading and selection events all leave through the same onEvent callback.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Stable
@Composable
fun ScheduleDateSelector(lazyPagingItems: LazyPagingItems<SchedulerDateSlots>,selectionErrorText: String, modifier: Modifier = Modifier,
                         onEvent: (ScheduleDateSelectorEvent) -> Unit = {}) {
    Column(
        modifier = modifier.semantics {
            // Exposes the test tags below as resource ids, so UI Automator-style tools can find
            // them.
            testTagsAsResourceId = true
        },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // This runs on every recomposition, not only when the state changes, so OnLoading or
        // OnNotLoading can arrive many times in a row, and handlers must cope with repeats. An
        // error refresh sends no event.
        when (lazyPagingItems.loadState.refresh) {
            is LoadState.Loading -> {
                onEvent(ScheduleDateSelectorEvent.OnLoading)
            }

            is LoadState.NotLoading -> {
                onEvent(ScheduleDateSelectorEvent.OnNotLoading)
            }

            else -> {
                // Do Nothing
            }
        }
        // During the first load the item count is still 0, so the date row is shown with its
        // refresh spinner. The error text shows only when no items are listed and no refresh
        // is running.
        if (lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh !is LoadState.Loading) {
            ProviderTextError(
                title = stringResource(id = R.string.select_date_title),
                message = selectionErrorText
            )
        } else {
            ScheduleDateView(lazyPagingItems = lazyPagingItems, onEvent = onEvent)
        }

    }
}

@Composable
fun ScheduleDateView(
    lazyPagingItems: LazyPagingItems<SchedulerDateSlots>, modifier: Modifier = Modifier,
    onEvent: (ScheduleDateSelectorEvent) -> Unit = {},
) {
    // null means no date is chosen. The choice is held by the slot itself, not by list index, so
    // it follows the slot when the paged items change.
    val (selectedSlot, onDateSelected) = remember { mutableStateOf<SchedulerDateSlots?>(null) }
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectScheduleTitle(
            stringResource(R.string.select_date_title), Modifier
                .testTag("SelectDateTitle")
                .padding(start = 16.dp, top = 4.dp, bottom = 4.dp)
                .align(Alignment.Start)
        )

        // Every cell, and any spinner added after the cells, shares one horizontally scrolling row
        // on a single background.
        LazyRow(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.dateTimeTextBackgroundColor),
                    RectangleShape
                )
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // The count is read from lazyPagingItems. Reading an index through the get operator
            // below also lets paging know which positions are in view.
            items(
                count = lazyPagingItems.itemCount,
                key = lazyPagingItems.itemKey(),
                contentType = lazyPagingItems.itemContentType()
            ) { index ->
                val slot = lazyPagingItems[index]
                // A null entry is a paging placeholder that has not loaded yet, and nothing is
                // drawn for it.
                if (slot != null) {
                    // A missing day or date is shown as an empty line rather than being skipped.
                    DateTimeItem(title = slot.dayOfWeek ?: "",
                        subtitle = slot.dateOfSlot ?: "",
                        selected = (selectedSlot == slot),
                        highlighted = slot.available,
                        topSpaced = true,
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .wrapContentSize()
                            .paint(
                                painterResource(
                                    id = if (slot.available) R.drawable.date_time_selector_background
                                    else R.drawable.date_selector_disabled_background
                                )
                            )
                            .clickable(enabled = slot.available) {
                                // Local selection is updated before the event is sent, so the
                                // underline moves even if the handler does nothing.
                                onDateSelected(slot)
                                onEvent(ScheduleDateSelectorEvent.OnDateSelect(slot))
                            }
                    )
                }
            }
            when {
                // The when takes only the first true branch, so at most one spinner shows. For
                // example, with both refresh and append loading, only the refresh branch runs. All
                // spinners, the prepend one included, are added after the slots and so appear at
                // the end of the row.
                lazyPagingItems.loadState.refresh is LoadState.Loading -> {
                    item { ProgressBar() }
                }

                lazyPagingItems.loadState.append is LoadState.Loading -> { //placeholder footer item
                    item { ProgressBar() }

                }

                lazyPagingItems.loadState.prepend is LoadState.Loading -> { //placeholder header item
                    item { ProgressBar() }
                }
            }

        }

        DividerLine()
    }

}

@Composable
fun ScheduleTimeSelector(schedulerTimingData: List<SchedulingTimeSlotItem>,modifier: Modifier = Modifier,  onTimeSelected: (Int) -> Unit = {}) {
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows the fixed "not available" message instead of the row, and no divider
        // is drawn in that case.
        if(schedulerTimingData.isEmpty()){
            ProviderTextError(
                title = stringResource(id = R.string.select_time_title),
                message = stringResource(id = R.string.time_not_available_text))
        }else {
            SelectScheduleTitle(stringResource(R.string.select_time_title), Modifier
                .testTag("SelectTimeTitle")
                .padding(start = 16.dp, top = 4.dp, bottom = 4.dp)
                .align(Alignment.Start))
            LazyRow(modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.dateTimeTextBackgroundColor),
                    RectangleShape
                )
                .padding(start = 16.dp, end = 16.dp)
            ) {
                // The item index goes back to the caller, who must supply a new list with updated
                // isSelected flags before the highlight moves. Every time cell is highlighted and
                // clickable. Duplicate times are fine because no keys are given.
                itemsIndexed(schedulerTimingData) { index, dateSlot ->
                    DateTimeItem(dateSlot.hour ?: "", dateSlot.meridiem ?: "",
                        selected = dateSlot.isSelected,highlighted = true,
                        topSpaced = false, modifier = Modifier
                            .clickable {
                                onTimeSelected(index)
                            })
                }
            }
            DividerLine()
        }

    }
}

@Composable
fun SelectScheduleTitle(text: String, modifier: Modifier = Modifier) {
    kotlin.run {
        // Draws a section heading in the app's title style. The run block only calls its lambda.
        Text(text, modifier, style = appFonts.titleTextStyle())
    }
}

@Composable
fun DateTimeItem(
    title: String, subtitle: String, selected : Boolean, highlighted: Boolean,
    topSpaced: Boolean, modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // The width starts at 0dp, so on the first frame the underline is empty. Once onSizeChanged
    // reports the measured pixels, they are converted to dp and the cell recomposes with a
    // matching underline. For example, 200px at density 2.0 gives 100dp.
    var width by remember { mutableStateOf(0.dp) }
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(end = if (topSpaced) { 8.dp } else { 32.dp })
            .onSizeChanged {
                width = with(density) { it.width.toDp() }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DateTimeText(text = title, modifier = Modifier
            .padding(top = 12.dp).testTag(
                ADAUtils.testTagFor(title)), selected = highlighted,
            bold = selected)
        DateTimeText(text = subtitle, modifier = Modifier
            .padding(bottom = 12.dp).testTag(
                ADAUtils.testTagFor(subtitle)), selected = highlighted,
            bold = selected)
        // A 4dp bar in the app's base color marks the chosen cell. Its width is the measured
        // content width, so it does not widen the column.
        if(selected) {
            Divider(color = colorResource(R.color.appBaseColor),
                modifier = Modifier
                    .height(height = 4.dp)
                    .width(width = width))
        }
    }

}
@Stable
@Composable
fun ProgressBar(modifier: Modifier = Modifier){
    kotlin.run {
        // Shows a 20dp spinner with a 2dp stroke, centered in its box and pushed down 12dp to line
        // up with the cell text.
        Box(modifier = modifier
            .fillMaxSize()) {
            CircularProgressIndicator(modifier = Modifier
                .padding(top = 12.dp)
                .size(20.dp)
                .align(Alignment.Center), color = colorResource(id = R.color.progressBar),
                strokeWidth = 2.dp)
        }

    }
}


@Preview
@Composable
fun PreviewScheduleTimeView() {
    // A static time list with the third entry marked as selected, to preview the underline and the
    // bold style.
    ScheduleTimeSelector(
        schedulerTimingData = listOf(
            SchedulingTimeSlotItem("10:00", "AM", "", false),
            SchedulingTimeSlotItem("11:00", "AM", "", false),
            SchedulingTimeSlotItem("12:00", "PM", "", true),
            SchedulingTimeSlotItem("1:00", "PM", "", false),
            SchedulingTimeSlotItem("2:00", "PM", "", false),
            SchedulingTimeSlotItem("2:00", "PM", "", false)
            )
    )

}


@Preview
@Composable
fun PreviewSchedulerDateAndTimeView() {
    // Fixed PagingData is wrapped in a flow so that collectAsLazyPagingItems can supply the
    // LazyPagingItems the view needs. No paging source runs, and no selection exists until a cell
    // is tapped.
    ScheduleDateView(
        MutableStateFlow(
            PagingData.from(
                listOf(
                    SchedulerDateSlots("2021-10-01", "Available", false, false, "Fri", "1/10/24", false),
                    SchedulerDateSlots("2021-10-02", "Available", false, true, "Sat", "2/10/24", true),
                    SchedulerDateSlots("2021-10-03", "Available", false, true, "Sun", "3/10/24", false),
                    SchedulerDateSlots("2021-10-04", "Available", false, false, "Mon", "4/10/24", false),
                )
            )
        ).collectAsLazyPagingItems()
    )
}

@Preview
@Composable
fun ProviderTextErrorPreview() {
    // Previews the error band using the time section's title and "not available" message.
    ProviderTextError(
        title = stringResource(id = R.string.select_time_title),
        message = stringResource(id = R.string.time_not_available_text)
    )
}
