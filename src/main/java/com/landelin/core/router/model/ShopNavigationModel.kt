/*
 * Lists the shop destinations a route can resolve to as a sealed class, so an exhaustive when must
 * handle each one. Objects are pages without arguments; data classes carry what their page needs.
 */
package com.landelin.core.router.model

import androidx.annotation.Keep

@Keep
sealed class ShopNavigationModel {
    object AccountPage : ShopNavigationModel()
    object MovePage : ShopNavigationModel()
    object DiscoverPage : ShopNavigationModel()
    /**
     * data may be null, and neither its keys nor its values are typed.
     */
    data class CategoryPage(val path: String, val data: Map<*, *>?) : ShopNavigationModel()
    object CartPage : ShopNavigationModel()
    object BrandActivationPage : ShopNavigationModel()
    /**
     * filterFacets and selectedSort may be null.
     */
    data class FamilyPage(val searchTerm: String, val path: String, val filterFacets: String?, val selectedSort: String?) : ShopNavigationModel()
    /**
     * Only eCode is required; productSku may be null.
     */
    data class ProductDetailPage(val eCode: String, val productSku: String?) : ShopNavigationModel()
    data class StaticPage(val path: String) : ShopNavigationModel()
    data class FullUrlStaticPage(val path: String) : ShopNavigationModel()
    data class PageNotFound(val path: String) : ShopNavigationModel()
    object ReleaseCalendarPage : ShopNavigationModel()
    object MyScoreCardPage : ShopNavigationModel()
    object LandingPage : ShopNavigationModel()
    object SearchPage: ShopNavigationModel()
    object SchedulerPage : ShopNavigationModel()
    /** A pick-up order's check-in (the pick-up push's link). */
    data class CheckInPage(val orderNumber: String, val storeId: String) : ShopNavigationModel()
}
