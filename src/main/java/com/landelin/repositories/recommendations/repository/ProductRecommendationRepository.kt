/*
 * Declares the recommendation operations the pages call, with default methods that forward other
 * names to a smaller core set. Every default body only delegates, so an implementation needs just
 * the eight abstract methods, and each alias behaves exactly like the method it calls.
 */
package com.landelin.repositories.recommendations.repository

import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.recommendations.models.RecommendedProductState

/**
 * Product recommendations for the app's pages, and the shopper events reported to the
 * recommendation engine.
 */
interface ProductRecommendationRepository {

    suspend fun getRecommendedProducts(page: ProductRecommendationPage): RecommendedProductState

    suspend fun getOrderConfirmationRecommendedProducts(
        orderId: String,
        orderTotal: String,
        cartItems: List<CartItemModel>
    ): RecommendedProductState

    /**
     * Recommendations drawn from cart lines rather than from a page.
     */
    suspend fun getDataScienceProducts(cartItems: List<CartItemModel>): RecommendedProductState

    suspend fun collectData(type: DataCollectionPageType)

    suspend fun collectItemData(type: DataCollectionPageType, itemIds: List<String>)

    suspend fun collectSearchProductData(productRecommendationDataCollection: ProductRecommendationDataCollection)

    suspend fun collectAddToCartData(eCode: String?, isInStore: Boolean)

    suspend fun collectPurchaseData(checkout: CheckoutResponse, orderId: String)

    /**
     * fetchRecommendations, loadRecommendedProducts and the page form of refreshRecommendations
     * all return exactly what getRecommendedProducts returns for the page.
     */
    suspend fun fetchRecommendations(page: ProductRecommendationPage): RecommendedProductState =
        getRecommendedProducts(page)

    suspend fun loadRecommendedProducts(page: ProductRecommendationPage): RecommendedProductState =
        getRecommendedProducts(page)

    suspend fun refreshRecommendations(page: ProductRecommendationPage): RecommendedProductState =
        getRecommendedProducts(page)

    /**
     * Reports a product added to the cart.
     */
    suspend fun refreshRecommendations(eCode: String?, isInStore: Boolean) =
        collectAddToCartData(eCode, isInStore)

    /**
     * The same call as getOrderConfirmationRecommendedProducts, with the arguments in the same
     * order.
     */
    suspend fun fetchRecommendedProducts(
        orderId: String,
        orderTotal: String,
        cartItems: List<CartItemModel>
    ): RecommendedProductState = getOrderConfirmationRecommendedProducts(orderId, orderTotal, cartItems)

    /**
     * Overloads collectData by argument type. An action object goes to collectSearchProductData,
     * while a DataCollectionPageType goes to the abstract collectData. sendDataCollection does the
     * same.
     */
    suspend fun collectData(productRecommendationDataCollection: ProductRecommendationDataCollection) =
        collectSearchProductData(productRecommendationDataCollection)

    suspend fun sendDataCollection(productRecommendationDataCollection: ProductRecommendationDataCollection) =
        collectSearchProductData(productRecommendationDataCollection)

    /**
     * Reports the favorites page view with the given item ids.
     */
    suspend fun collectFavoritesData(itemIds: List<String>) =
        collectItemData(DataCollectionPageType.VIEW_FAVORITES, itemIds)

    /**
     * loadRecommendationsForPage and recommendedProductIds only report the page type through
     * collectData and return no recommendations.
     */
    suspend fun loadRecommendationsForPage(type: DataCollectionPageType) = collectData(type)

    suspend fun recommendedProductIds(type: DataCollectionPageType) = collectData(type)

    /** A page view with the items on it; both page-type enums name the same pages. */
    suspend fun onPageViewInitiated(type: com.landelin.repositories.constants.DataCollectionPageTypeEnum, itemIds: List<String>) =
        collectItemData(DataCollectionPageType.valueOf(type.name), itemIds)

    /**
     * Reports a placed order.
     */
    suspend fun loadRecommendations(checkout: CheckoutResponse, orderId: String) =
        collectPurchaseData(checkout, orderId)
}
