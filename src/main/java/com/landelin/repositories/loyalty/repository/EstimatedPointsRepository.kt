/*
 * Declares the contract for turning checkout data into an estimated loyalty points result.
 */
package com.landelin.repositories.loyalty.repository

import com.landelin.repositories.checkout.model.domain.CartModel
import com.landelin.repositories.checkout.model.domain.PricingModel
import com.landelin.repositories.checkout.model.domain.ShopperModel
import com.landelin.repositories.loyalty.model.EstimatedPointsResult

interface EstimatedPointsRepository {
    /**
     * Shopper, cart and pricing are nullable, so each implementation must decide what to return
     * when any of them is missing.
     */
    suspend fun getEstimatedPoints(
        isGold: Boolean,
        tempValue: String,
        shopper: ShopperModel?,
        cart: CartModel?,
        pricing: PricingModel?
    ): EstimatedPointsResult
}
