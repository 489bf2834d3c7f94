/*
 * Top-level promotion response that holds the cart carrying the promotions list.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernPromotionResponseModel(
        val cart: ModernPromotionCartModel
)
