/*
 * One shipping option: method, description, price and estimate as strings, plus a selection flag.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernModesModel(
    val shipMethod: String,
    val description: String,
    val unitPrice: String,
    val estimateDate: String,
    val isSelected: Boolean
)
