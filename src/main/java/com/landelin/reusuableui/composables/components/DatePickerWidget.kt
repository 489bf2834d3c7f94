/*
 * Renders a date field as a tappable row that shows the current value or a placeholder, with an
 * optional label above it and a calendar icon at the end. Tapping the row opens the platform
 * DatePickerDialog, which starts on the date in value, and the chosen date comes back through
 * onDateSelected. The composable keeps no state of its own, so the caller must store the returned
 * string and pass it back as value for the field to change. A private preview shows one empty
 * field and one filled field.
 */
package com.landelin.reusuableui.composables.components

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.landelin.core.extensions.parseOrNull
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.AppFonts
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
fun DatePickerView(
    value: String,
    modifier: Modifier = Modifier,
    label: String,
    placeholder: String,
    textStyle: TextStyle = AppFonts.fieldTextStyle(),
    maxDateToToday: Boolean = false,
    onDateSelected: (String) -> Unit,
) {
    val context = LocalContext.current
    val labelTextColor = colorResource(R.color.color_283546)
    // Placeholder text uses the same colour as the label; only a non-empty value gets the darker
    // colour.
    val textColor = if (value.isNotEmpty())
        colorResource(R.color.color_1c2841)
    else
        colorResource(R.color.color_283546)

    val calendarIconTint = colorResource(id = R.color.color_3E4E67)
    val backgroundColor = colorResource(R.color.white)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty label skips the Text entirely, so no 8dp gap is left above the row.
        if (label.isNotEmpty())
            Text(
                text = label,
                color = labelTextColor,
                style = AppFonts.fieldLabelStyle(),
                modifier = Modifier.padding(bottom = 8.dp),
            )
        // The whole row is the click target; the background keeps the theme's small top corners
        // but squares off the bottom ones.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = MaterialTheme.shapes.small.copy(
                        bottomEnd = ZeroCornerSize,
                        bottomStart = ZeroCornerSize
                    )
                )
                .clickable {
                    val cal = Calendar.getInstance()
                    // sdf is handed to the listener together with sdfUs; only sdfUs is used here,
                    // to read the incoming value.
                    val sdf = SimpleDateFormat("d/M/yyyy", Locale.getDefault())
                    val sdfUs = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    // value is read as MM/dd/yyyy, and an empty or unparsable value falls back to
                    // now, so the dialog opens on today. For "08/12/2023" it opens on 12 August
                    // 2023.
                    val initialDate: Date = if (value.isNotEmpty()) {
                        sdfUs.parseOrNull(value) ?: Date()
                    } else
                        Date()


                    cal.time = initialDate
                    val year = cal.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, and DatePickerDialog also expects a zero-based
                    // month, so August arrives as 7 and needs no adjustment.
                    val month = cal.get(Calendar.MONTH)
                    val day = cal.get(Calendar.DAY_OF_MONTH)

                    // A new dialog is built on every click, and the listener reports the result
                    // through onDateSelected.
                    val datePickerDialog =
                        DatePickerDialog(context, DatePickerDialogListener(sdf, {
                            onDateSelected.invoke(it)
                        }, sdfUs), year, month, day)

                    if (maxDateToToday)
                        // The cap is the moment of the click, so every later day is disabled;
                        // without the flag no maximum is set.
                        datePickerDialog.datePicker.maxDate = Date().time

                    datePickerDialog.show()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The minimum height matches a Material text field, so the row lines up with text
            // inputs even when its text is short.
            Box(modifier = Modifier.defaultMinSize(minHeight = TextFieldDefaults.MinHeight), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = if (value.isEmpty()) placeholder else value,
                    color = textColor,
                    textAlign = TextAlign.Start,
                    style = textStyle,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }

            // The 16dp end padding sits inside the 42dp size, leaving 26dp of width for the
            // drawing.
            Icon(
                painter = painterResource(R.drawable.ic_calendar),
                modifier = Modifier
                    .size(42.dp)
                    .padding(end = 16.dp), // size in dp
                contentDescription = stringResource(R.string.calendar_icon),
                tint = calendarIconTint
            )

        }
    }
}


@TPreview
@Composable
private fun PreviewDatePickerView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // With an empty value the placeholder shows, in the label colour.
        DatePickerView(value = "",
            label = "Transaction Date",
            placeholder = "Transaction Date (mm/dd/yyyy)",
            onDateSelected = {
            })


        // A filled value in the MM/dd/yyyy form that the click handler parses.
        DatePickerView(
            value = "08/12/2023",
            modifier = Modifier.padding(top = 16.dp),
            label = "Transaction Date",
            placeholder = "Transaction Date (mm/dd/yyyy)",
            onDateSelected = {
            })

    }

}
