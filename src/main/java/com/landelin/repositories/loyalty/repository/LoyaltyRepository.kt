/*
 * Contract for estimating the loyalty points of a checkout; implementations return a result object
 * rather than throwing, including when the card should be hidden.
 */
package com.landelin.repositories.loyalty.repository

import com.landelin.repositories.checkout.model.domain.CartModel
import com.landelin.repositories.checkout.model.domain.PricingModel
import com.landelin.repositories.checkout.model.domain.ShopperModel
import com.landelin.repositories.loyalty.model.EstimatedPointsResult

interface LoyaltyRepository {
    suspend fun getEstimatedPoints(
        requestKey: String?,
        shopper: ShopperModel?,
        cart: CartModel?,
        pricing: PricingModel?
    ): EstimatedPointsResult
}
