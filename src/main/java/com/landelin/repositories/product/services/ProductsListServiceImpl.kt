/*
 * Fetches product search results and promotion data through two lazily created clients of the same
 * endpoint interface, one for each base URL. Search turns the whole filter request into JSON and
 * sends it URL-encoded as a single parameter. Promotion fetches send a bracketed list of ids, with
 * key and environment headers read from resources.
 */
package com.landelin.repositories.product.services

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.repositories.product.productmodel.ProductsResponse
import com.landelin.repositories.product.productmodel.PromotionsResponse
import com.google.gson.Gson
import java.net.URLEncoder

class ProductsListServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
) : ProductsListService {

    /**
     * Created on first use against the product data base URL and reused after that; searchProducts
     * goes through it.
     */
    private val productDataClient = lazy {
        apiClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_product_data_baseurl),
            clazz = ProductListEndpoint::class.java
        )
    }

    /**
     * Same interface as productDataClient but a different base URL, so each call below goes
     * through the client whose base matches it.
     */
    private val productPromotionClient = lazy {
        apiClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_centrasite_baseurl),
            clazz = ProductListEndpoint::class.java
        )
    }

    override suspend fun fetchPromotionProducts(catentryIds: ArrayList<Int>): APIResponse<PromotionsResponse> {
        val endpoint = productPromotionClient.value

        // The promotions suffix resource is passed to fetchPromotions as its environment argument.
        val enviroment = resourceProvider.getString(R.string.api_suffix_product_promotions)

        // Ids go as one bracketed list, e.g. [5, 7] becomes "[5,7]" and an empty list becomes
        // "[]".
        val queryParams = mapOf(
            "catentryIds" to catentryIds.joinToString(
                separator = ",",
                prefix = "[",
                postfix = "]",
                transform = { it.toString() }
            )
        )

        // The same three headers as the favorites promotion lookups, but without bot-protection
        // headers.
        val headers = hashMapOf(
            "x-CentraSite-APIKey" to resourceProvider.getString(R.string.environment_value_promotion_api_key),
            "Env" to resourceProvider.getString(R.string.environment_value_promotion_environment),
            "AkamaiTMP" to resourceProvider.getString(R.string.akamai_value)
        )

        return endpoint.fetchPromotions(
            environment = enviroment,
            queryParams = queryParams,
            headers = headers
        )
    }

    override suspend fun searchProducts(request: ProductsFilterRequest): APIResponse<ProductsResponse> {
        val endpoint = productDataClient.value

        // The filter is turned into JSON by a new Gson on each call, then URL-encoded as UTF-8, so
        // spaces become + and braces become percent codes. The channel goes in a second map, read
        // from a resource.
        return endpoint.search(
            hashMapOf("searchVO" to Gson().run { URLEncoder.encode(toJson(request), "UTF-8") }),
            mapOf("channel" to resourceProvider.getString(R.string.api_searchVO_channel))
        )
    }

    private companion object {}
}
