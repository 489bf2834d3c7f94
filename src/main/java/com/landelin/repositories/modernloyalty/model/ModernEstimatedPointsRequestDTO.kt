/*
 * Holds one request body for estimated loyalty points: the checkout key, an optional store,
 * shopper, cart, pricing and order id, plus an experience block.
 */
package com.landelin.repositories.modernloyalty.model

import androidx.annotation.Keep
import com.landelin.repositories.moderncheckout.model.dto.ModernCartModelDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernPricingModelDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernShopperModelDTO

@Keep
data class ModernEstimatedPointsRequestDTO(val checkoutKey: String,
                                     val store: String?,
                                     val shopper: ModernShopperModelDTO,
                                     val cart: ModernCartModelDTO,
                                     val pricing: ModernPricingModelDTO,
                                     val experience: ModernExperienceDTO = ModernExperienceDTO(1,"app","00000"),
                                     val orderId: String
)
