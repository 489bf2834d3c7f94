package com.landelin.reusuableui.widget

import androidx.constraintlayout.widget.ConstraintLayout

class CheckboxWithLabelWidget protected constructor() : ConstraintLayout(null) {

    fun setCheckBoxLabel(titleText: String) {
    }

    fun setClickListener(onCheckboxTapped: (Boolean) -> Unit) {
    }

    val checkBoxStatus: Boolean
        get() = false
}
