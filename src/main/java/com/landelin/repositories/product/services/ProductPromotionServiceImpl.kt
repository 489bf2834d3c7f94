/*
 * Implements the promotion service with two lazily built Retrofit clients. Both use the same
 * endpoint interface without authentication, but each has its own base URL read from string
 * resources. Each call reads the store id, API keys and environment values from resources. It then
 * builds the query and header maps and returns the endpoint's APIResponse unchanged. The only
 * state is the two lazy clients, which are created on first use.
 */
package com.landelin.repositories.product.services

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.pdp.model.ProductPromotionResponse
import com.landelin.repositories.product.model.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.model.PromotionsResponse

class ProductPromotionServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider
): ProductPromotionService {
    /**
     * Built on the first getPromotionDescriptions call, and the base URL resource is read only
     * then.
     */
    private val productPromotionClient by lazy {
        apiClient.create(
            baseURL = resourceProvider.getString(R.string.promotion_api_url),
            endpoint = ProductPromotionEndpoints::class.java,
            authRequired = false,
        )
    }
    /**
     * This is a separate client because the discount endpoint has its own base URL, and only
     * getProductDiscounts uses it.
     */
    private val singleProductPromoNetworkClient by lazy {
        apiClient.create(
            baseURL = resourceProvider.getString(R.string.product_promotion_single_api_url),
            endpoint = ProductPromotionEndpoints::class.java,
            authRequired = false,
        )
    }

    /**
     * The id is sent unchanged as catEntryId, and Retrofit encodes it. The channelId and env
     * values are fixed, while the key comes from resources.
     */
    override suspend fun getProductDiscounts(id: String): APIResponse<ProductPromotionResponse> {
        return singleProductPromoNetworkClient.fetchDiscountDetails(
            storeId = resourceProvider.getString(R.string.promotion_store_id),
            queryParams = hashMapOf(
                "catEntryId" to id,
                "channelId" to "-1"
            ),
            headers = hashMapOf(
                "x-centrasite-apikey" to resourceProvider.getString(R.string.product_promotion_centrasite_apikey_value_single),
                "env" to "prdlive"
            )
        )
    }

    /**
     * The ids are joined into one bracketed list, so cards with ids 10 and 20 give "[10,20]" and
     * an empty list gives "[]". The endpoint sends this text without further encoding.
     */
    override suspend fun getPromotionDescriptions(data: List<CardModel>): APIResponse<PromotionsResponse> {
        return productPromotionClient.fetchPromotionDescriptions(
            storeId = resourceProvider.getString(R.string.promotion_store_id),
            queryParams = mapOf(
                "catentryIds" to data.joinToString (separator = ",", prefix = "[", postfix = "]") { card ->
                    // Cast CardModel to ProductCardModel to access catentryId
                    val productCard = card as? ProductCardModel
                    // A card that is not a ProductCardModel adds an empty entry, so the list 10,
                    // other, 20 gives "[10,,20]".
                    productCard?.catEntryId ?: ""
                }
            ),
            headers = hashMapOf(
                "x-CentraSite-APIKey" to resourceProvider.getString(R.string.promotion_apikey_value),
                "Env" to resourceProvider.getString(R.string.promotion_api_env_value),
                "AkamaiTMP" to resourceProvider.getString(R.string.AkamaiTmpCart)
            )
        )
    }

    companion object
}
