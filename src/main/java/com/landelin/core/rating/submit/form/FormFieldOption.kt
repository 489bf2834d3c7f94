package com.landelin.core.rating.submit.form

import androidx.annotation.Keep

/** One choice of a review form question. */
@Keep
data class FormFieldOption(
    val label: String,
    val value: String?,
    val isSelected: Boolean,
)
