package com.evdedex.lpdatepicker

/**
 * What the date picker opens with, taken from a structured-content date picker action: its title,
 * the selectable range (epoch seconds, null for open-ended), the date format shown, and whether a
 * range or a single date is picked.
 */
data class CalendarInitInfo(
    val title: String?,
    val minDate: Long?,
    val maxDate: Long?,
    val dateFormat: String?,
    val isRangePicker: Boolean
)
