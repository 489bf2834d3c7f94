/*
 * Fetches product recommendations from a remote recommendation service and turns them into
 * display-ready product items with a title. getDataScienceProducts checks a feature flag first,
 * then getDataScienceRecommendedProductResponse picks a placement container and request builder
 * based on the RecommendationProducts subtype. Every request builder looks up the visitor id
 * through getVisitorId and turns items into product/quantity pairs. Any disabled flag, non-success
 * response or empty result list produces an empty RecommendedProductData rather than an error.
 */
package com.landelin.repositories.recommendations.repository

import com.landelin.core.base.BaseApplication
import com.landelin.core.extensions.formatPrice
import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.account.models.OrderItems
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductDetailsDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductParamsDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductRequestDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductResponseDTO
import com.landelin.repositories.recommendations.models.DataScienceRecommendedProductUserEventDTO
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.repositories.recommendations.models.RecommendationProducts
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.repositories.recommendations.service.ProductRecommendationService
import kotlinx.coroutines.flow.first

/**
 * The service performs the network call, the feature flags gate the whole flow, the datastore
 * supplies the signed-in user's id, and the resources supply the title and store id strings.
 */
class DataScienceRepositoryImp(
    private val recommendationService: ProductRecommendationService,
    private val featureFlags: FeatureFlagRepository,
    private val datastore: DatastoreManager,
    private val resources: ResourceProvider
) : DataScienceRepository {

    /**
     * Returns the default-constructed RecommendedProductData in three cases: the flag is off, the
     * response is not APIResponse.Success, or the success payload has no results. Otherwise it
     * returns the title together with one ProductItem per result, kept in the service's order.
     */
    override suspend fun getDataScienceProducts(recommendationProducts: RecommendationProducts):
            RecommendedProductData {
        // The flag check runs before the network call, so a disabled flag never triggers a
        // request.
        if(!featureFlags.isDataScienceEnabled(recommendationProducts)) {
            return RecommendedProductData()
        }
        // This suspends until the service returns. Failures arrive as non-Success APIResponse
        // values and fall to the else branch.
        val response = getDataScienceRecommendedProductResponse(recommendationProducts)
        when (response) {
            is APIResponse.Success -> {
                val payload = response.data
                // A null payload, null results or an empty list all lead to the empty result in
                // the else branch.
                if (!payload?.results.isNullOrEmpty()) {
                    if (response.code != 200 && payload?.results.isNullOrEmpty()) {
                        return RecommendedProductData()
                    }
                    val title = resources.getString(R.string.frequently_bought_title)
                    // Missing part number, name or SEO URL become empty strings. The image URL is
                    // built only when a part number exists, with an empty string for a missing
                    // default color.
                    val products = (payload?.results ?: emptyList()).map {
                        // isAvailable is true only when akamaiRedirect is exactly false (null
                        // counts as unavailable) and no descriptive attribute matches any of the
                        // three identifier/name/value rules. A null attribute list counts as no
                        // match.
                        ProductItem(
                            eCode = it.style.partNumber ?: "",
                            name = it.style.name ?: "",
                            imageUrl = it.style.partNumber?.buildScene7Url(
                                it.style.defaultColor ?: ""
                            ) ?: "",
                            url = it.style.pdpSeoUrl ?: "",
                            price = run {
                                // Prices arrive as strings that may contain thousands separators,
                                // so they are cleaned before any comparison.
                                val displayMRP = it.style.prices?.maxListPrice
                                val displayPrice = it.style.prices?.minOfferPrice
                                val maxPrice = it.style.prices?.maxOfferPrice

                                // A comma-free string that still fails to parse, or a missing
                                // price, becomes 0.0. With a zero list price, the first branch
                                // below can never apply.
                                val minPriceNum = displayPrice?.replace(",", "")?.toDoubleOrNull() ?: 0.0
                                val maxPriceNum = maxPrice?.replace(",", "")?.toDoubleOrNull() ?: 0.0
                                val mrpNum = displayMRP?.replace(",", "")?.toDoubleOrNull() ?: 0.0

                                // The first matching branch wins. For example, min "1,199.99" with
                                // list "1,500" gives 1199.99 < 1500, so the cart message shows.
                                // With no list price, min "20" and max "30" give a formatted "20 -
                                // 30" range. Equal min and max show the single formatted min
                                // price.
                                when {
                                    mrpNum > 0 && minPriceNum < mrpNum -> "See Price in Cart"
                                    maxPriceNum > minPriceNum -> "${(displayPrice ?: "").formatPrice()} - ${(maxPrice ?: "").formatPrice()}"
                                    else -> (displayPrice ?: "").formatPrice()
                                }
                            },
                            null,
                            isAvailable =
                                (it.style.akamaiRedirect == false) &&
                                !(it.style.descriptiveAttributes?.any {  attr ->
                                    attr.identifier == "4749" &&
                                            attr.name.equals("Customizable", ignoreCase = true) &&
                                            attr.value.equals("Y", ignoreCase = true)
                                } ?: false) &&
                                        !(it.style.descriptiveAttributes?.any { attr ->
                                            attr.identifier == "4973" && attr.value.equals("Personalized", ignoreCase = true)
                                        } ?: false) &&
                                        !(it.style.descriptiveAttributes?.any { it ->
                                            it.identifier == "5632" && it.value?.contains("APE Exclusive", ignoreCase = true)  ?: false
                                        } ?: false)
                        )
                    }

                    // The title is the same string resource for every request type.
                    return RecommendedProductData(title, products)
                } else {
                    return RecommendedProductData()
                }
            }
            else -> {
                return RecommendedProductData()
            }
        }
    }

    /**
     * Only containerId varies between callers. It is "cart_FBT", "OrderHistory_FBT" or
     * "orderconfirm_FBT", and each request asks for at most 10 in-stock products with full
     * details.
     */
    fun buildPlacementParams(containerId: String): Map<String, Any> {
        return mapOf(
            "placementId" to "frequently-bought-together-high-diversity",
            "storeId" to resources.getString(R.string.symphony_store_id),
            "maxNumberOfProductsToReturn" to 10,
            "returnAllProductDetails" to true,
            "returnOutOfStockProducts" to false,
            "containerId" to containerId
        )
    }

    /**
     * The when is exhaustive over the three RecommendationProducts subtypes. Each branch pairs its
     * container id with the matching request builder and returns the service response unchanged.
     */
    suspend fun getDataScienceRecommendedProductResponse(recommendationProducts: RecommendationProducts): APIResponse<DataScienceRecommendedProductResponseDTO> {
        return when (recommendationProducts) {
            is RecommendationProducts.CartItemsRecommendations -> {
                val placementParams = buildPlacementParams("cart_FBT")
                val requestDto = getCartDataScienceProductRequest(recommendationProducts.cartItems)
                recommendationService.getDataScienceRecommendations(placementParams, requestDto)
            }
            is RecommendationProducts.OrderItemsRecommendations -> {
                val placementParams = buildPlacementParams("OrderHistory_FBT")
                val requestDto = getOrderDataScienceProductRequest(recommendationProducts.orderItems)
                recommendationService.getDataScienceRecommendations(placementParams, requestDto)
            }
            is RecommendationProducts.OrderConfirmationRecommendations -> {
                val placementParams = buildPlacementParams("orderconfirm_FBT")
                val requestDto = getOrderConfirmationRecommendedProductRequest(
                    recommendationProducts.orderId,
                    recommendationProducts.estimatedTotal,
                    recommendationProducts.cartItems
                )
                recommendationService.getDataScienceRecommendations(placementParams, requestDto)
            }
        }
    }

    /**
     * Sends cart contents as a "shopping-cart-page-view" event. The ranking parameters, experiment
     * name and 10-product cap are the same in all three builders.
     */
    suspend fun getCartDataScienceProductRequest(cartItems: List<CartItemModel>):
            DataScienceRecommendedProductRequestDTO {
        val params = DataScienceRecommendedProductParamsDTO("high-price-reranking", "high-diversity")
        // The visitor id is fetched before the event is built, so this call suspends on the
        // datastore.
        val queryId = getVisitorId()
        val cartDetails = buildCartItemDetails(cartItems)
        val cartEvent = DataScienceRecommendedProductUserEventDTO(
            visitorId = queryId,
            eventName = "shopping-cart-page-view",
            cartItemDetails = cartDetails
        )

        return DataScienceRecommendedProductRequestDTO(
            experimentName = "filterOutOfStockItems",
            maximumNumberOfProducts = 10,
            false,
            parameterOverrides = params,
            userEvent = cartEvent
        )
    }

    /**
     * Order history items are sent under the same "shopping-cart-page-view" event name as the
     * cart. Only the item source differs from the cart builder.
     */
    suspend fun getOrderDataScienceProductRequest(orderItems: List<OrderItems>):
            DataScienceRecommendedProductRequestDTO {
        val params = DataScienceRecommendedProductParamsDTO("high-price-reranking", "high-diversity")
        val queryId = getVisitorId()
        // Each order item's eCode becomes the product id, with an empty string when it is null,
        // and its quantity is copied as is.
        val cartDetails = orderItems.map {
            com.landelin.repositories.recommendations.models.DataScienceRecommendedProductDetailsDTO(
                product = DataScienceRecommendedProductDTO(
                    id = it.eCode ?: ""
                ),
                quantity = it.quantity,
            )

        }
        val cartEvent = DataScienceRecommendedProductUserEventDTO(
            visitorId = queryId,
            eventName = "shopping-cart-page-view",
            cartItemDetails = cartDetails
        )

        return DataScienceRecommendedProductRequestDTO(
            experimentName = "filterOutOfStockItems",
            maximumNumberOfProducts = 10,
            false,
            parameterOverrides = params,
            userEvent = cartEvent
        )
    }

    /**
     * Prefers the stored athlete id and falls back to the application's visitor id. It returns an
     * empty string when neither exists or when the application instance is null.
     */
    suspend fun getVisitorId():String{
        // first() takes the current value of the flow and suspends until the flow emits once.
        val user = datastore.getAthleteId().first()
        val userId = user?.athleteId ?: BaseApplication.instance?.fetchVisitorId()
        return userId ?: ""
    }

    /**
     * Adds a "purchase-complete" event carrying the order number and total, so only this request
     * type includes a purchase transaction.
     */
    suspend fun getOrderConfirmationRecommendedProductRequest(
        orderNumber: String,
        totalAmount: String,
        items: List<CartItemModel>
    ): DataScienceRecommendedProductRequestDTO {
        val params = DataScienceRecommendedProductParamsDTO("high-price-reranking", "high-diversity")
        val queryId = getVisitorId()
        val cartDetails = buildCartItemDetails(items)

        // The total is passed through as the caller's string without parsing, and the currency is
        // always "USD".
        val transaction = com.landelin.repositories.recommendations.models.DataScienceRecommendedPurchaseTransactionDTO(
            id = orderNumber,
            total = totalAmount,
            currency = "USD"
        )

        val purchaseEvent = DataScienceRecommendedProductUserEventDTO(
            visitorId = queryId,
            eventName = "purchase-complete",
            cartItemDetails = cartDetails,
            purchaseTransaction = transaction
        )

        return DataScienceRecommendedProductRequestDTO(
            experimentName = "filterOutOfStockItems",
            maximumNumberOfProducts = 10,
            false,
            parameterOverrides = params,
            userEvent = purchaseEvent
        )
    }

    /**
     * Keeps input order and maps a null eCode to an empty id. The result is wrapped in an
     * ArrayList to match the event DTO's expected type, and an empty input gives an empty list.
     */
    fun buildCartItemDetails(items: List<CartItemModel>): ArrayList<DataScienceRecommendedProductDetailsDTO> {
        return ArrayList(items.map {
            DataScienceRecommendedProductDetailsDTO(
                product = DataScienceRecommendedProductDTO(id = it.eCode ?: ""),
                quantity = it.quantity
            )
        })
    }
}
