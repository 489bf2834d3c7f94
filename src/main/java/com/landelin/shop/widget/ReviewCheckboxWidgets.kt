package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A check box followed by its text, for the review and question forms. The listener gets the new
 * checked state on every change.
 */
open class CheckableTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    protected val checkBox = CheckBox(context)
    protected val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkBox)
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    val isChecked: Boolean get() = checkBox.isChecked

    fun setOnCheckableChangeListener(listener: (isChecked: Boolean) -> Unit) {
        checkBox.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}

/** "I agree to the terms and conditions": tapping the text opens the terms, tapping the box agrees. */
class TermsAndConditionCheckboxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CheckableTextWidget(context, attrs) {

    fun setTermsAndConditionText(text: String) {
        textView.text = text
    }

    fun setOnClickShowTermsAndConditionListener(listener: () -> Unit) {
        textView.setOnClickListener { listener() }
    }

    fun setOnClickAgreeListener(listener: () -> Unit) {
        checkBox.setOnClickListener { listener() }
    }
}

/** "I would recommend this product to a friend". */
class RecommendProductCheckboxWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CheckableTextWidget(context, attrs) {

    fun setRecommendationText(text: String) {
        textView.text = text
    }
}
