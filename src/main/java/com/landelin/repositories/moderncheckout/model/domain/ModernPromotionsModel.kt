/*
 * One promotion entry with its description, code and discount id, all non-null.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernPromotionsModel(
        val description: String,
        val code: String,
        val discountId: String
)
