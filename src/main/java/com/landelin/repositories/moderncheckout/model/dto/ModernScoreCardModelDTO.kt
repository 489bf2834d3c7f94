/*
 * Wraps one nullable number string; @Keep stops code shrinkers from removing or renaming it.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernScoreCardModelDTO(
    val number: String?
)
