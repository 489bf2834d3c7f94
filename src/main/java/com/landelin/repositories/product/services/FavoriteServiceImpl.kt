/*
 * Implements the favorites calls over two lazily created endpoint clients: one for product and
 * promotion lookups, and one for the favorites and lists service. Signed-in calls first fetch a
 * token from AuthenticationRepository. When that token is null they stop with
 * APIResponse.Exception(NoAuthToken()); otherwise they send it as a Bearer Authorization header
 * built by the companion helper. The lookup calls and the public-list call send no token and carry
 * bot-protection headers from BotProtectionManager instead. Base URLs, the brand query and the
 * promotion header values come from string resources read through ResourceProvider.
 */
package com.landelin.repositories.product.services

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.network.withBotProtectionHeaders
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.product.FavoriteEndpoints
import com.landelin.repositories.product.LookupFavoritesByEcodeEndpoints
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesRequest
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.GetFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.RemoveFavoriteResponse
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.favoritesmodel.FavoriteListShareResponse
import com.landelin.repositories.product.favoritesmodel.FavoriteListsResponse
import com.landelin.repositories.product.favoritesmodel.FavoritesByEcodeResponse
import com.landelin.repositories.product.favoritesmodel.PublicFavoriteListResponse
import com.landelin.repositories.product.favoritesmodel.UpsertFavoritesListRequest
import com.landelin.repositories.product.favoritesmodel.UpsertListDTO
import com.landelin.repositories.product.productmodel.PromotionsResponse

class FavoriteServiceImpl(
    private val botProtectionManager: BotProtectionManager,
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository

) : FavoriteService {

    /**
     * Built on the first read of .value and reused after that; its base URL is the lookup resource
     * string, read once at that moment. The product lookup and both promotion lookups go through
     * this client, each passing a full URL of its own.
     */
    private val networkClient = lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.api_lookup_favorites_baseurl),
            LookupFavoritesByEcodeEndpoints::class.java
        )
    }

    /**
     * Serves every signed-in call and the public-list call. It is also created once, on first use,
     * against the environment base URL.
     */
    private val favoriteApiClient = lazy {
        apiClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_environment_baseurl),
            clazz = FavoriteEndpoints::class.java
        )
    }

    override suspend fun lookupFavoritesByIds(ids: List<String>): APIResponse<Array<FavoritesByEcodeResponse>> {

        // The same base string this client was built with, with the environment suffix appended;
        // both resources are read again on every call.
        val url = "${resourceProvider.getString(R.string.api_lookup_favorites_baseurl)}${
            resourceProvider.getString(
                R.string.api_suffix_env
            )
        }"

        // Starts from an empty map, so the request carries only the bot-protection headers and no
        // token.
        val headers = hashMapOf<String, String>().withBotProtectionHeaders(botProtectionManager)

        // ids are joined with commas, e.g. ["A1", "B2"] becomes "A1,B2", and an empty list sends
        // an empty id. Clearance is always false and inventory always true.
        val queryMap = hashMapOf<String, Any>(
            "clearance" to false,
            "inventory" to true,
            "id" to ids.joinToString(",")
        )

        return networkClient
            .value
            .lookupByIds(
                url, headers, queryMap
            )
    }

    override suspend fun removeFromFavorites(productId: String, listIds: List<String>?): APIResponse<RemoveFavoriteResponse> {

        // Without a token the call returns here and no request is made.
        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())

        // productIds always carries the single id, and listIds is added, comma-joined, only when
        // it is non-empty. E.g. listIds ["L1", "L2"] gives {productIds=P, listIds=L1,L2}, while
        // null or [] gives just {productIds=P}.
        val body = mapOf(
            Pair(
                "productIds", productId
            )
        ) + listIds.orEmpty().takeIf { it.isNotEmpty() }?.let { mapOf("listIds" to it.joinToString(",")) }.orEmpty()

        val header = authorizationHeaders(token)

        val response = favoriteApiClient
            .value
            .removeFavorite(
                headers = header, body = body
            )

        // A null result from the endpoint is reported with the same NoAuthToken exception as a
        // missing token.
        return response ?: APIResponse.Exception(NoAuthToken())
    }

    override suspend fun getFavoritesList(): APIResponse<GetFavoritesResponse> {

        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())

        // The brand value comes from a resource; addToFavoritesList and getFavoriteLists send the
        // same query.
        val queryMap: Map<String, String> = mapOf<String, String>(
            "brand" to resourceProvider.getString(R.string.api_favorite_brand)
        )

        val header = authorizationHeaders(token)

        val response = favoriteApiClient
            .value
            .getFavorites(
                headers = header, queryMap = queryMap
            )

        // As in removeFromFavorites, a null endpoint result also becomes NoAuthToken.
        return response ?: APIResponse.Exception(NoAuthToken())

    }

    override suspend fun addToFavoritesList(
        request: AddToFavoritesRequest
    ): APIResponse<AddToFavoritesResponse> {

        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())

        val queryMap: Map<String, String> = mapOf<String, String>(
            "brand" to resourceProvider.getString(R.string.api_favorite_brand)
        )

        val header = authorizationHeaders(token)

        val response = favoriteApiClient
            .value
            .addFavorites(
                body = request,
                headers = header,
                queryMap = queryMap
            )

        // A null endpoint result is reported as NoAuthToken, the same as a missing token.
        return response ?: APIResponse.Exception(NoAuthToken())

    }

    override suspend fun lookupFavoritesByCatEntryIds(products: ArrayList<CardModel>): APIResponse<PromotionsResponse> {
        // Each card becomes its catalog entry id inside brackets, and a card that is not a
        // ProductCardModel leaves an empty slot. E.g. product 11, a non-product card and product
        // 12 give "[11,,12]", while an empty list gives "[]".
        val formattedCatEntryIds = products.joinToString(",", "[", "]") {
            (it as? ProductCardModel)?.catEntryId ?: ""
        }

        val queryParams = hashMapOf<String, Any>(
            "catentryIds" to formattedCatEntryIds
        )

        // The promotion API key, the environment and one more resource value go out as headers,
        // and the map then passes through withBotProtectionHeaders.
        val headers = hashMapOf(
            "x-CentraSite-APIKey" to resourceProvider.getString(R.string.environment_value_promotion_api_key),
            "Env" to resourceProvider.getString(R.string.environment_value_promotion_environment),
            "AkamaiTMP" to resourceProvider.getString(R.string.akamai_value)
        ).withBotProtectionHeaders(botProtectionManager)

        val url = resourceProvider.getString(R.string.api_centrasite_baseurl)
        val endpoint = resourceProvider.getString(R.string.api_suffix_favorite_promotions)

        // The promotion base URL plus the promotions suffix; this whole string is passed to
        // lookupByCatEntryIds on the lookup client.
        val fullUrl = "$url$endpoint"

        return networkClient
            .value
            .lookupByCatEntryIds(
                fullUrl, headers, queryParams
            )
    }

    override suspend fun lookupPromotions(products: List<FavoritesByEcodeResponse>): APIResponse<PromotionsResponse> {
        // Same request as lookupFavoritesByCatEntryIds, with the ids taken from the looked-up
        // products.
        val formattedCatEntryIds = products.joinToString(",", "[", "]") {
            // An entry with no favoriteProduct leaves an empty slot, as in "[11,,12]".
            it.favoriteProduct?.catEntryId ?: ""
        }
        val queryParams = hashMapOf<String, Any>(
            "catentryIds" to formattedCatEntryIds
        )
        val headers = hashMapOf(
            "x-CentraSite-APIKey" to resourceProvider.getString(R.string.environment_value_promotion_api_key),
            "Env" to resourceProvider.getString(R.string.environment_value_promotion_environment),
            "AkamaiTMP" to resourceProvider.getString(R.string.akamai_value)
        ).withBotProtectionHeaders(botProtectionManager)
        val fullUrl = resourceProvider.getString(R.string.api_centrasite_baseurl) +
            resourceProvider.getString(R.string.api_suffix_favorite_promotions)
        return networkClient.value.lookupByCatEntryIds(fullUrl, headers, queryParams)
    }

    override suspend fun getFavoriteLists(): APIResponse<FavoriteListsResponse> {
        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())
        val queryMap = mapOf("brand" to resourceProvider.getString(R.string.api_favorite_brand))
        // The token is read before the request, and a missing token returns NoAuthToken without
        // calling the endpoint.
        return favoriteApiClient.value.getFavoriteLists(headers = authorizationHeaders(token), queryMap = queryMap)
    }

    override suspend fun createFavoriteList(request: UpsertFavoritesListRequest): APIResponse<UpsertListDTO> {
        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())
        // The request body is sent as given, with only the Authorization header added.
        return favoriteApiClient.value.createFavoriteList(headers = authorizationHeaders(token), body = request)
    }

    override suspend fun updateFavoriteList(listId: String, request: UpsertFavoritesListRequest): APIResponse<UpsertListDTO> {
        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())
        return favoriteApiClient.value.updateFavoriteList(listId = listId, headers = authorizationHeaders(token), body = request)
    }

    override suspend fun shareFavoriteList(listId: String): APIResponse<FavoriteListShareResponse> {
        val token = authenticationRepository.getAuthToken()
            ?: return APIResponse.Exception(NoAuthToken())
        // Only the list id and the token are sent; the share data comes back in the response.
        return favoriteApiClient.value.shareFavoriteList(listId = listId, headers = authorizationHeaders(token))
    }

    override suspend fun getPublicList(accessToken: String): APIResponse<PublicFavoriteListResponse> {
        // Skips the token step that every other favorites-service call takes, and sends only
        // bot-protection headers.
        val headers = hashMapOf<String, String>().withBotProtectionHeaders(botProtectionManager)
        return favoriteApiClient.value.getPublicList(accessToken = accessToken, headers = headers)
    }

    private companion object {
        /**
         * Formats the token as a Bearer credential, e.g. token abc gives Authorization: Bearer
         * abc.
         */
        fun authorizationHeaders(token: String): Map<String, String> =
            mapOf("Authorization" to "Bearer ${token}")
    }
}
