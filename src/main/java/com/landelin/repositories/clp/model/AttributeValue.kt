/*
 * Wraps a single nullable attribute value; @Keep stops shrinking from removing it.
 */
package com.landelin.repositories.clp.model

import androidx.annotation.Keep

@Keep
data class AttributeValue(
    val value: String?,
)
