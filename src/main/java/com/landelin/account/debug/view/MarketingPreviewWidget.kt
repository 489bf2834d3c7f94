/*
 * Renders a debug panel that shows the current marketing preview date and lets the user change or
 * reset it. Tapping the date text opens a platform date picker seeded from PreviewData.date; a
 * picked value reaches the caller only through onEvent as MarketingPreviewDateSelected, and the
 * button sends MarketingPreviewResetClicked. The widget keeps no date state of its own, so the
 * shown text changes only when the caller passes new PreviewData.
 */
package com.landelin.account.debug.view

import com.landelin.account.R
import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.ActionButton
import com.landelin.reusuableui.composables.fonts.appFonts
import java.util.Calendar
import java.util.TimeZone

@Composable
fun MarketingPreviewWidget(
    previewData: PreviewData,
    modifier: Modifier,
    onEvent: (DebugViewEvent) -> Unit,
) {
    // Read during composition because the click lambda runs outside composition, where
    // LocalContext cannot be read, and the dialog needs this context.
    val context = LocalContext.current
    Column(
        modifier = modifier
    )
    {

        Text(
            text = stringResource(id = R.string.debug_marketing_preview_title),
            color = colorResource(id = R.color.white),
            style = appFonts.headingStyle(),
            modifier = Modifier
                .padding(16.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // This text and the button both take weight 1f, so they split the row's width evenly.
            // The label is previewData.dateToShow as given and is not formatted from
            // previewData.date here, so the two are kept in step only by the caller.
            Text(
                style = appFonts.bodyStyle(),
                textAlign = TextAlign.Center,
                text = previewData.dateToShow,
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(1f, true)
                    .clickable(
                        indication = ripple(
                            bounded = true,
                            color = colorResource(id = R.color.clearRed),
                        ),
                        interactionSource = remember {
                            // Remembered so the same interaction source, and with it the ripple
                            // state, survives recompositions.
                            MutableInteractionSource()
                        }
                    ) {
                        val currentDate = previewData.date
                        // Reading fields in the America/New_York zone opens the picker on the New
                        // York calendar day of the instant, e.g. 02:00 UTC on Nov 12 opens on Nov
                        // 11.
                        val currentDateCalendar = Calendar
                            .getInstance(TimeZone.getTimeZone("America/New_York"))
                            .apply {
                                time = currentDate
                            }

                        // Calendar.MONTH is zero-based, the same convention DatePickerDialog
                        // expects, so it is passed through unchanged. A new dialog is built on
                        // every tap, and the listener's result is forwarded wrapped in
                        // MarketingPreviewDateSelected.
                        val dateDialog = DatePickerDialog(
                            context,
                            MarketingDateSetListener(
                                context,
                                currentDate
                            ) { cData ->
                                onEvent(
                                    DebugViewEvent.MarketingPreviewDateSelected(
                                        cData
                                    )
                                )
                            },
                            currentDateCalendar.get(Calendar.YEAR),
                            currentDateCalendar.get(Calendar.MONTH),
                            currentDateCalendar.get(Calendar.DAY_OF_MONTH),
                        )

                        val selectedDate = Calendar.getInstance().time

                        // minDate takes epoch milliseconds of the current moment, so days before
                        // today cannot be picked.
                        dateDialog.datePicker.minDate = selectedDate.time

                        dateDialog.show()

                    })

            Spacer(modifier = Modifier.height(16.dp))

            // Reset carries no data; what the preview date becomes is up to whoever handles the
            // event.
            ActionButton(
                text = stringResource(id = R.string.debug_marketing_preview_button_text),
                isEnabled = true,
                modifier = Modifier
                    .weight(1f, true)
                    .background(
                        shape = RectangleShape,
                        color = Color.Green
                    ),
                onClick = {
                    onEvent(DebugViewEvent.MarketingPreviewResetClicked)
                }
            )
        }
    }
}

@Composable
fun PreviewMarketingPreviewWidget() {
    // The sample sets only the display text; date defaults to the current time and events are
    // dropped.
    MarketingPreviewWidget(
        previewData = PreviewData(dateToShow = "Mon, Nov 11 2024 11:13AM"),
        modifier = Modifier,
        onEvent = PreviewMarketingPreviewWidgetOnEvent,
    )
}
