/*
 * Wraps the non-null list of promotions applied to a cart.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernPromotionCartModel(
        val promotions: List<ModernPromotionsModel>
)
