package com.landelin.repositories.moderncheckout.model.domain

/**
 * Groups hold Any, so elements carry no compile-time type guarantee.
 */
data class ModernAvailableModel(
    val groups: List<Any>,
)
