/*
 * Selected shipping choices, held as a non-null list with one entry per group.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernSelectedModel(
    val groups: List<ModernSelectedGroupModel>
)
