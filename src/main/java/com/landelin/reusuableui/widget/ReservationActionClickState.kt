/*
 * Lists five reservation click actions as singleton objects of a sealed class, so a when over them
 * can be exhaustive without an else.
 */
package com.landelin.reusuableui.widget

sealed class ReservationActionClickState {
    object ShippingAndBillingActionClick : ReservationActionClickState()
    object ShippingAddressActionClick : ReservationActionClickState()
    object InformationActionClick : ReservationActionClickState()
    object AddPaymentClick : ReservationActionClickState()
    object RemovePaymentClick : ReservationActionClickState()
}
