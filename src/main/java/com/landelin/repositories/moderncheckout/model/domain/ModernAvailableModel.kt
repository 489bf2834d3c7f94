package com.landelin.repositories.moderncheckout.model.domain

/**
 * The shipping groups offered for the order.
 */
data class ModernAvailableModel(
    val groups: List<ModernAvailableGroupsModel>,
)
