/*
 * Holds the selected groups as a list, which may itself be null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernSelectedDTO(
    val groups: List<ModernSelectedGroupDTO>?
)
