/*
 * A module-internal result with three cases: PayPal eligible, not eligible, or the separate
 * same-day delivery case.
 */
package com.landelin.cart.viewmodel

internal sealed interface PaymentMethodsPaypalState {
    data object PaymentMethodsPaypalEligible : PaymentMethodsPaypalState
    data object PaymentMethodsPaypalNotEligible : PaymentMethodsPaypalState
    data object SameDayDelivery : PaymentMethodsPaypalState
}
