package com.landelin.repositories.checkout.enums

/**
 * HTTP status codes the checkout back end answers with for errors the app treats apart.
 */
enum class CheckoutError(val code: Int) {
    CHECKOUT_KEY_EXPIRE_ERROR(426),
    CHECKOUT_PROCESS_ERROR(422),
    DELIVERY_SPEED_RESTRICTION_ERROR(412),
    SHIPPING_RESTRICTION_ERROR(409),
    GIFT_MESSAGE_NOT_ACCEPTABLE_ERROR(406);

    /** The code as logged with performance events. */
    fun getErrorString(): String = code.toString()
}
