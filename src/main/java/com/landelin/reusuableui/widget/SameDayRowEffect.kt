/*
 * Lists the events the same-day row reports: three taps as singletons, and a check change carrying
 * the button and its new state.
 */
package com.landelin.reusuableui.widget

import android.widget.CompoundButton

sealed interface SameDayRowEffect {
    object SameDayRowClicked : SameDayRowEffect
    object ZipCodeActionTextClicked : SameDayRowEffect
    object SameDayInfoIconClicked : SameDayRowEffect
    data class SameDayRadioButtonStatusChanged(val button: CompoundButton, val isChecked: Boolean) :
        SameDayRowEffect
}
