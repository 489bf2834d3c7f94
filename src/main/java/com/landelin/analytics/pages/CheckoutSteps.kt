/*
 * Display labels for checkout steps, placed after "Checkout: " in page names.
 */
package com.landelin.analytics.pages

internal enum class CheckoutSteps(val label: String) {
    Billing("Billing & Shipping"),
    Payment("Payment"),
    Unknown("Unknown")
}
