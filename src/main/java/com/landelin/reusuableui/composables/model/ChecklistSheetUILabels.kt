/*
 * Text labels for a checklist sheet; every field defaults to an empty string, so callers can omit
 * any of them.
 */
package com.landelin.reusuableui.composables.model

data class ChecklistSheetUILabels(
    val title: String = "",
    val subTitle: String = "",
    val buttonActionTitle: String = "",
    val optionalRowTitle: String = "",
    val optionalRowSubTitle: String = ""
)
