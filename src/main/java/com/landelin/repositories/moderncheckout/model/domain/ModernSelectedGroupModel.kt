/*
 * Pairs an optional group number with an optional selected mode; either may be null.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernSelectedGroupModel(
    val groupNumber: Int?,
    val mode: ModernModesModel?
)
