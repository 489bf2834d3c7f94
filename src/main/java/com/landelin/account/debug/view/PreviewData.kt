/*
 * Pairs a preformatted label with the instant that seeds the picker.
 */
package com.landelin.account.debug.view

import java.util.Date

data class PreviewData(
    val dateToShow: String = "",
    val date: Date = Date(),
)
