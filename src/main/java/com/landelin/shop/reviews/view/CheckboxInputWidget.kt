package com.landelin.shop.reviews.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.widget.listeners.CheckedChangeDispatcher

/**
 * Check box of a review form input: every check change is reported to [checkedChangeListener]
 * through the shared CheckedChangeDispatcher (kind 5).
 */
class CheckboxInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatCheckBox(context, attrs) {

    var checkedChangeListener: ((Boolean) -> Unit)? = null

    init {
        setOnCheckedChangeListener(CheckedChangeDispatcher(this, 5))
    }
}
