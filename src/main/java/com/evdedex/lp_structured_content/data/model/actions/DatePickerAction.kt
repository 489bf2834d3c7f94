package com.evdedex.lp_structured_content.data.model.actions

/**
 * Opens the date picker; the chosen date range is sent back to the conversation.
 */
class DatePickerAction(
    val title: String?,
    val minDate: Long?,
    val maxDate: Long?,
    val dateFormat: String?,
    val pickerClass: String?
) : Action("datePicker")
