/*
 * Named analytics events, each with the string key it stands for. The key often matches the
 * constant name but not always: PLPScreen holds PLP, PromotionEntered holds ExplicitPromoID,
 * Tracking is lowercase, and the favorites entries contain spaces. So the key, not name(), carries
 * the string.
 */
package com.landelin.analytics.constants

enum class EventNames(val key: String) {
    AddToCart("AddToCart"),
    QuickView("QuickView"),
    SiteError("SiteError"),
    Tracking("tracking"),
    PLPScreen("PLP"),
    PDPScreen("PDP"),
    PromotionEntered("ExplicitPromoID"),
    NikeExclusiveJoinPDP("PDP:NikeExclusiveJoin"),
    UserInvalidToken("User_InvalidToken"),
    UserForceLoggedOut("User_ForceLoggedOut"),
    TrackOrder("TrackOrder"),
    ResultsViewUpdate("ResultsViewUpdate"),
    CartFulfillmentChanged("CartFulfillmentChanged"),
    ShippingMethodUpdated("ShippingMethodUpdated"),
    FilterPage("FilterPage"),
    GoldExclusiveLearnMore("GoldExclusive_PDP_LearnMore"),
    GoldExclusiveSignIn("GoldExclusive_PDP_SignIn"),
    AccountLogin("AccountLogin"),
    AccountCreate("AccountCreate"),
    UpdatedTip("UpdatedTipAmount"),
    SKUEdd("skuEDD"),
    AddToFavorites("Add To Favorites"),
    RemoveFromFavorites("Remove From Favorites"),
}
