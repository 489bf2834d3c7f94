/*
 * Page title strings. Unknown, Category, Family, PdpPage and CheckoutBase end in a colon and a
 * space, so they read as prefixes. CheckoutOne to CheckoutFour hold only the step text, while
 * OrderConfirmation carries the full Checkout: Step5 text.
 */
package com.landelin.analytics.constants

enum class PageTitles(val key: String) {
    Unknown("Unknown: "),
    Home("Home Page: Home"),
    Discover("Home Page: Discover"),
    Locator("Home Page: Store Locator"),
    Category("Shopping: Category: "),
    Family("Shopping: Family: "),
    Search("Shopping: Search: Results"),
    PdpPage("Product: PDP: "),
    Cart("Shopping Bag: Cart"),
    CheckoutBase("Checkout: "),
    CheckoutOne("Step1 - Billing & Shipping"),
    CheckoutTwo("Step2 - Shipping Methods"),
    CheckoutThree("Step3 - Payment"),
    CheckoutFour("Step4 - Review & Submit Order"),
    CheckoutUnknown("Unknown Checkout Step"),
    OrderConfirmation("Checkout: Step5 - Final Purchase"),
    MoveLanding("MOVE:Landing"),
    SignInSignUp("SignInSignUpPage:"),
    NikeHome("Nike: Home"),
    SearchResults("Search: Results"),
}
