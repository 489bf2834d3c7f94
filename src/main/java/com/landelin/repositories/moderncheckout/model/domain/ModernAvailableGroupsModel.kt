package com.landelin.repositories.moderncheckout.model.domain

/**
 * One offered shipping group: its items and the modes it can ship with.
 */
data class ModernAvailableGroupsModel(
    val groupNumber: Int,
    val groupName: String,
    val shipClass: String,
    val items: List<ModernGroupItemModel>,
    val modes: List<ModernModesModel>,
)
