package com.landelin.account.debug.view

import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The preview date picker's answer: once a day is picked, a time picker (starting at [currentDate]'s
 * time) asks for the hour and minutes, and [onSelected] gets the whole date and time.
 */
internal class MarketingDateSetListener(
    private val context: Context,
    private val currentDate: Date,
    private val onSelected: (PreviewDateDataSelected) -> Unit
) : android.app.DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).apply { time = currentDate }
        val onTimeSet = MarketingPreviewDatePickerDialogOnDateSet(onSelected, year, month, dayOfMonth)
        TimePickerDialog(
            context,
            { _, hour, minute -> onTimeSet(hour, minute) },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            false
        ).show()
    }
}
