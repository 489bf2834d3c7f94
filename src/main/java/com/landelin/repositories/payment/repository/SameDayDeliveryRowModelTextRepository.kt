package com.landelin.repositories.payment.repository

/**
 * Texts of the same-day delivery row (PDP and cart delivery method sheet). Each text depends on
 * whether the sku is same-day eligible, how many can be delivered today, how many the cart holds,
 * and the delivery zip code (empty when none is known).
 */
interface SameDayDeliveryRowModelTextRepository {
    fun getDeliveryActionText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String

    fun getDeliveryTimeAndAvailableLotCountText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String

    fun getDeliveryZipAndExpressStoreText(zipcode: String, skuId: String?, isDeliverable: Boolean): String

    fun getDateInfoText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String

    fun getAvailabilityInfoText(isEligible: Boolean?, availableCount: Int?, cartQuantity: Int?, zipcode: String): String

    fun getDeliveryAddressText(zipcode: String, skuId: String?, isDeliverable: Boolean): String
}
