package com.landelin.repositories.loyalty.model

import androidx.annotation.Keep
import com.landelin.repositories.checkout.model.domain.CartModel
import com.landelin.repositories.checkout.model.domain.PricingModel
import com.landelin.repositories.checkout.model.domain.ShopperModel

/**
 * Body of the order-points request of the classic checkout. Callers that omit experience always
 * send the same fixed default value.
 */
@Keep
data class EstimatedPointsRequestDTO(
    val checkoutKey: String,
    val store: String?,
    val shopper: ShopperModel,
    val cart: CartModel,
    val pricing: PricingModel,
    val experience: ExperienceDTO = ExperienceDTO(1, "app", "00000"),
)
