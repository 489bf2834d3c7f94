package com.landelin.repositories.subscriptioninfo.model

import androidx.annotation.Keep

/**
 * Body of a text-alert programme change: true joins the programme, false leaves it.
 */
@Keep
data class TextProgramRequest(
    val enrolled: Boolean,
)
