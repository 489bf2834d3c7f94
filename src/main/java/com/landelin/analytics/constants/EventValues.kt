/*
 * Event codes as strings. Most are numbered codes such as event1 or event93, while CartAdd,
 * Checkout, Purchase and AddedToCart hold named codes instead.
 */
package com.landelin.analytics.constants

enum class EventValues(val code: String) {
    CartAdd("scAdd"),
    Checkout("scCheckout"),
    Purchase("purchase"),
    RealProductView("event1"),
    Shipping("event8"),
    ShippingDiscount("event9"),
    SiteError("event20"),
    TaxMetric("event32"),
    AddedToCart("ProductsAddedToCart"),
    SearchEvent("event2"),
    PromoApplied("event21"),
    PromoRejected("event22"),
    AccountLogin("event93"),
    AccountCreate("event94"),
    GametimeSuccess("event203"),
    GiftEvent("event221")
}
