package com.landelin.repositories.payment.enums

/**
 * The way the shopper chose to pay for the order.
 */
enum class PaymentMethodEnum {
    NoMethodSelected,
    CreditCard,
    SavedPayment,
    Paypal,
}
