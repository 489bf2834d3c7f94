package com.landelin.account.debug.view

/**
 * Combines the picked day with the chosen hour and minutes into a [PreviewDateDataSelected].
 */
internal class MarketingPreviewDatePickerDialogOnDateSet(
    private val onSelected: (PreviewDateDataSelected) -> Unit,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : (Int, Int) -> Unit {

    /**
     * Year, month and day are fixed at construction. Each call adds the given hour and minute and
     * reports a new value.
     */
    override operator fun invoke(hour: Int, min: Int) {
        onSelected(
            PreviewDateDataSelected(
                year = year,
                month = month,
                day = day,
                hour = hour,
                minutes = min
            )
        )
    }
}
