/*
 * Wraps one optional message string for checkout UI display, defaulting to null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernCheckoutUIMessageModel(
    val message: String? = null
)
