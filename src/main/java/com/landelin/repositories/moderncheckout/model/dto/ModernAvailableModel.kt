/*
 * Holds the nullable list of available groups, kept from code shrinking.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernAvailableModel(
    val groups: List<ModernAvailableGroupsDTO>?
) {
}
