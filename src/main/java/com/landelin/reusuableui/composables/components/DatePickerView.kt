/*
 * Draws a labelled, field-styled row that shows a date string (or a placeholder) next to a
 * calendar icon, and opens the platform DatePickerDialog when tapped. A tap flows from the row's
 * click handler into showDatePicker. That function seeds the dialog from the current value and
 * passes the caller's callback on to DateSelectionListener. The composable keeps no state of its
 * own. The caller owns value and must feed back whatever it receives in onDateSelected before the
 * row will show the new date.
 */
package com.landelin.reusuableui.composables.components

import android.app.DatePickerDialog
import android.content.Context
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.composables.fonts.appFonts
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Stateless date field: value is displayed as given and is also the string showDatePicker parses,
 * so it must be empty or in MM/dd/yyyy form.
 */
@Composable
fun DatePickerView(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String,
    placeholder: String = "",
    textStyle: TextStyle = appFonts.plainText,
    limitToToday: Boolean = false,
    onDateSelected: (String) -> Unit
) {
    val context = LocalContext.current
    val labelColor = colorResource(R.color.appText)
    // A filled value is drawn in appGray, while the placeholder shown for an empty value uses
    // appText.
    val valueTextColor =
        if (value.isNotEmpty()) colorResource(R.color.appGray) else colorResource(R.color.appText)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty label no label Text is emitted, so the row sits at the top of the column
        // without the 8dp gap.
        if (label.isNotEmpty())
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 8.dp),
                style = appFonts.label1,
                color = labelColor,
            )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.appField),
                    shape = MaterialTheme.shapes.small.copy(
                        bottomEnd = ZeroCornerSize,
                        bottomStart = ZeroCornerSize
                    )
                )
                .clickable {
                    // The current value is passed on so the dialog opens on the shown date instead
                    // of today.
                    showDatePicker(context, limitToToday, value, onDateSelected)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = 56.dp
                ),
                contentAlignment = Alignment.CenterStart
            ) {
                // The 16dp start padding and 56dp minimum height give the row the size of a
                // standard text field.
                Text(
                    text = value.ifEmpty { placeholder },
                    modifier = Modifier.padding(start = 16.dp),
                    style = textStyle,
                    color = valueTextColor,
                    textAlign = TextAlign.Start
                )
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_event),
                contentDescription = stringResource(R.string.calendar),
                modifier = Modifier
                    .size(42.dp)
                    .padding(end = 16.dp),
                tint = colorResource(R.color.appBlue)
            )
        }
    }
}

/**
 * Seeds a Calendar from initialDate (or the current time when it is empty), opens a
 * DatePickerDialog on that day, and optionally caps it at today.
 */
fun showDatePicker(
    context: Context,
    limitToToday: Boolean,
    initialDate: String,
    onDateSelected: (String) -> Unit
) {
    val calendar = Calendar.getInstance()
    // Both formats go to DateSelectionListener. Only targetDateFormat is used here, to read
    // initialDate, so the value string is expected in MM/dd/yyyy.
    val sourceDateFormat = SimpleDateFormat("d/M/yyyy", Locale.getDefault())
    val targetDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

    // SimpleDateFormat.parse throws ParseException when the start of initialDate does not match
    // MM/dd/yyyy. Being lenient by default, it rolls an out-of-range month or day into a later
    // date.
    if (initialDate.isNotEmpty()) {
        calendar.time = targetDateFormat.parse(initialDate)
    } else {
        calendar.time = Date()
    }

    // Calendar.MONTH is zero-based, which is what DatePickerDialog expects. For example,
    // "08/12/2023" gives year 2023, month 7 and day 12.
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    val datePickerDialog = DatePickerDialog(
        context,
        DateSelectionListener(sourceDateFormat, onDateSelected, targetDateFormat), year, month, day
    )
    if (limitToToday) {
        // maxDate is set to the current time in milliseconds, so days after today cannot be
        // picked.
        datePickerDialog.datePicker.maxDate = Date().time
    }
    datePickerDialog.show()
}

/**
 * Shows both states: an empty value rendering the placeholder, and a filled value in MM/dd/yyyy
 * form.
 */
@Preview
@Composable
private fun PreviewDatePickerView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        DatePickerView(
            label = "Transaction Date",
            value = "",
            placeholder = "Transaction Date (mm/dd/yyyy)",
            onDateSelected = {}
        )
        DatePickerView(
            modifier = Modifier.padding(top = 16.dp),
            label = "Transaction Date",
            value = "08/12/2023",
            placeholder = "Transaction Date (mm/dd/yyyy)",
            onDateSelected = {}
        )
    }
}
