/*
 * Describes one shipment group: number, name, ship class, its items and the modes offered for it.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernAvailableGroupsDTO(
    val groupNumber: Int?,
    val groupName: String?,
    val shipClass: String?,
    val items: List<ModernGroupItemModelDTO>?,
    val modes: List<ModernModesModelDTO>?
)
