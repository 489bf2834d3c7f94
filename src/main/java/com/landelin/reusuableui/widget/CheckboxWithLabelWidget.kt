/*
 * Declares a ConstraintLayout whose label and click-listener setters ignore their arguments and
 * whose checkBoxStatus always reads false.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CheckboxWithLabelWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    fun setCheckBoxLabel(titleText: String) {
    }

    fun setClickListener(onCheckboxTapped: (Boolean) -> Unit) {
    }

    val checkBoxStatus: Boolean
        get() = false
}
