/*
 * Outcome of promo, gift card or PIN input checks: a field-specific error message, or Success.
 */
package com.landelin.cart.checkout.utils

sealed class PromoInfoStatus {

    data class PromoCodeError(val errorMsg: String) : PromoInfoStatus()

    data class GiftCardError(val errorMsg: String) : PromoInfoStatus()

    data class PinError(val errorMsg: String) : PromoInfoStatus()

    object Success : PromoInfoStatus()
}
