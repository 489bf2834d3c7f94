/*
 * Pairs the original search term with a non-null list of suggestion strings.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep

@Keep
data class DidYouMeanVO(
    val originalSearchTerm: String,
    val suggestions: List<String>
)
