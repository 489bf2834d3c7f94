/*
 * Turns a DatePickerDialog pick into a string: it builds day/month/year text, parses it with
 * inputFormat, reformats it with outputFormat and passes the result to onValueSelected.
 */
package com.landelin.reusuableui.composables.components

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat

class DateSelectionListener(
    private val inputFormat: SimpleDateFormat,
    private val onValueSelected: (String) -> Unit,
    private val outputFormat: SimpleDateFormat
) : DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months count from zero, so month 2 becomes "3"; inputFormat must read this
        // slash order.
        val date = inputFormat.parse("$dayOfMonth/${month + 1}/$year")
        date?.let {
            val formattedDate = outputFormat.format(it)
            onValueSelected(formattedDate)
        }

    }
}
