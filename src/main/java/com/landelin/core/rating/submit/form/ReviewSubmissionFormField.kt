package com.landelin.core.rating.submit.form

import androidx.annotation.Keep

/**
 * One question of the review form. The constructor values come from the form; the selected
 * values are the user's answer and are not part of equality. The question screen calls both the
 * setter functions and the properties, so the property accessors carry their own JVM names.
 */
@Keep
data class ReviewSubmissionFormField(
    val id: String?,
    val isRequired: Boolean,
    val label: String?,
    val value: String?,
    val priority: Int,
    val minLength: Int?,
    val maxLength: Int?,
    val isFeatured: Boolean,
    val formFieldOptions: List<FormFieldOption>?,
) {
    /**
     * The row type of the question, which follows its priority: 0 rating bar, 1 slider, 2 option
     * list, 3 check box, 4 text input.
     */
    val formInputType: Int get() = priority

    @set:JvmName("assignSelectedValueInt")
    var selectedValueInt: Int? = null

    @set:JvmName("assignSelectedValueString")
    var selectedValueString: String? = null

    @set:JvmName("assignSelectedLabelString")
    var selectedLabelString: String? = null

    var selectedValueBoolean: Boolean? = null

    @get:JvmName("getExpandedState")
    @set:JvmName("setExpandedState")
    var isExpanded: Boolean = false

    /** Told the length of the text typed into an additional-field question. */
    var onInputTextUpdated: ((Int) -> Unit)? = null

    /** The answer as sent with the review; an unanswered question gives 0, "" or false. */
    val answerInt: Int get() = selectedValueInt ?: 0
    val answerString: String get() = selectedValueString ?: ""
    val answerBoolean: Boolean get() = selectedValueBoolean ?: false

    fun setSelectedValueInt(value: Int) {
        selectedValueInt = value
    }

    fun setSelectedValueString(value: String?) {
        selectedValueString = value
    }

    fun setSelectedLabelString(label: String?) {
        selectedLabelString = label
    }

    fun isExpanded(): Boolean = isExpanded

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }
}
