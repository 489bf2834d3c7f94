package com.landelin.core.rating.model

import androidx.annotation.Keep

/** A photo on a review: the full-size image and its thumbnail. */
@Keep
data class ReviewAttachmentDataModel(
    val uri: String?,
    val thumbNailUri: String?,
)
