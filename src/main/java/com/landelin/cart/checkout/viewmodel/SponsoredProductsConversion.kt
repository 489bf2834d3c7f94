package com.landelin.cart.checkout.viewmodel

import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.repositories.checkout.model.domain.CheckoutResponse

/**
 * Reports a placed order as a sponsored-products conversion: its order id, the skus of its items
 * and its total go to the tracking integrations.
 */
internal fun EventTrackingManager.trackSponsoredProductsConversion(response: CheckoutResponse) {
    trackEvent(
        GenericAnalyticEvent.SponsoredProductsConversionEvent(
            orderId = response.pricing?.orderID.orEmpty(),
            skus = response.cart?.items?.mapNotNull { it.sku }.orEmpty(),
            revenue = response.pricing?.total ?: 0.0
        )
    )
}
