/*
 * Page name keys. Several differ from their constant names: Category holds CLP, Plpage holds PLP,
 * Pdpage holds PDP, and NikeHome holds Home_Nike. Some contain spaces or colons, so the key, not
 * name(), carries the exact text.
 */
package com.landelin.analytics.constants

enum class PageNames(val key: String) {
    Home("Home"),
    Locator("Store Locator"),
    HomeShop("Home_Shop"),
    HomeDiscover("Home_Discover"),
    HomeStore("Home_Store"),
    Discover("Discover"),
    Category("CLP"),
    Plpage("PLP"),
    Srlp("SRLP"),
    Pdpage("PDP"),
    Cart("Cart"),
    Checkout("Checkout"),
    CheckoutPayment("CheckoutPayment"),
    Order("Order"),
    Account("Account"),
    Move("Move"),
    Onboarding("Onboarding"),
    MoveConnect("MOVE:Connect"),
    NikeActivation("Nike:Activation"),
    NikeHome("Home_Nike"),
    SneakerReleaseCalendar("Sneaker Release Calendar"),
    PushNotificationOpen("PushNotificationOpen"),
    StoreModeLanding("Store Mode Landing"),
    StoreModeFavorites("Store Mode Favorites"),
    StoreModeBase("StoreMode"),
    Favorites("Favorites"),
}
