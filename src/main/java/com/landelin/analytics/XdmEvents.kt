/*
 * Models the four commerce journeys that trackEvent reports. The product lists are typed as Any,
 * and trackEvent casts their elements to Product.
 */
package com.landelin.analytics

sealed interface XdmEvents {
    data class TrackProductViewsJourney(val eCode: String) : XdmEvents

    data class TrackAddToCartJourney(val sku: String, val products: ArrayList<out Any>)
        : XdmEvents

    data class TrackRemoveFromCartJourney(val sku: String, val products: ArrayList<out Any>) :
        XdmEvents

    data class TrackPurchaseCartJourney(
        val confirmationId: String,
        val total: Double,
        val products: ArrayList<out Any>
    ) : XdmEvents
}
