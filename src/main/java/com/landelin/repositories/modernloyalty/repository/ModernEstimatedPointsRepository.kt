/*
 * Declares a suspending lookup that turns shopper, cart and pricing data into an estimated loyalty
 * points result.
 */
package com.landelin.repositories.modernloyalty.repository

import com.landelin.repositories.moderncheckout.model.domain.ModernCartModel
import com.landelin.repositories.moderncheckout.model.domain.ModernPricingModel
import com.landelin.repositories.moderncheckout.model.domain.ModernShopperModel
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult

interface ModernEstimatedPointsRepository {

    /**
     * shouldShow picks the cart or checkout feature flag; the shown implementation returns the
     * hide result when that flag is off, the user is logged out, any model is null, or the call
     * fails.
     */
    suspend fun getEstimatedPoints(
        shouldShow: Boolean,
        cartType: String?,
        shopperData: ModernShopperModel?,
        cartData: ModernCartModel?,
        pricingData: ModernPricingModel?
    ): ModernEstimatedPointsResult

}
