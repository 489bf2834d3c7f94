/*
 * Combines available options with the selected groups; either part may be null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernShippingDTO(
    val available: ModernAvailableModel?,
    val selected: ModernSelectedDTO?
)
