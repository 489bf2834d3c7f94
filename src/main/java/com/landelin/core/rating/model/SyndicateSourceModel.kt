package com.landelin.core.rating.model

import androidx.annotation.Keep

/** Where syndicated content came from: the source's logo, link and name. */
@Keep
data class SyndicateSourceModel(
    val logoImageUrl: String?,
    val contentLink: String?,
    val name: String?,
)
