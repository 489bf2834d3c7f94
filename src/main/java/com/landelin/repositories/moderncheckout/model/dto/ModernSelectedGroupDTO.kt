/*
 * Pairs a nullable group number with a nullable mode, so callers must null-check both.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernSelectedGroupDTO(
    val groupNumber: Int?,
    val mode: ModernModesModelDTO?
)
