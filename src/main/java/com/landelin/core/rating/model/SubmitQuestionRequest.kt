package com.landelin.core.rating.model

import androidx.annotation.Keep

/** A question about a product, with the asker's nickname and email. */
@Keep
data class SubmitQuestionRequest(
    val productID: String,
    val questionSummaryText: String?,
    val questionDetailText: String? = null,
    val reviewNickName: String?,
    val reviewEmail: String?,
)
