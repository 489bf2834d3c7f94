package com.landelin.repositories.moderncheckout.model.domain

/**
 * Items and modes are untyped lists, so callers must cast each element.
 */
data class ModernAvailableGroupsModel(
    val groupNumber: Int,
    val groupName: String,
    val shipClass: String,
    val items: List<Any>,
    val modes: List<Any>,
)
