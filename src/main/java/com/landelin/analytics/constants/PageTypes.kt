/*
 * Page type labels, mapping constants such as PdpPage to readable text like Product Detail.
 */
package com.landelin.analytics.constants

enum class PageTypes(val key: String) {
    Home("Home Page"),
    Category("Category"),
    Family("Family"),
    Search("Search Results"),
    PdpPage("Product Detail"),
    Cart("Shopping Bag"),
    Checkout("Checkout"),
    Account("My Account"),
    MoveLanding("Move: Landing")
}
