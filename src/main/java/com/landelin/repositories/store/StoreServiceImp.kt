/*
 * Implements StoreService on top of the StoreEndpoints interface that NetworkClient creates for
 * the store base URL. Location searches send lat and lng, and address searches send addr. Both
 * kinds add a 100-mile radius, at most 20 results and the caller's channel. The two inventory
 * calls also send a "skus" query and a "channel" header taken from a string resource, which does
 * not depend on the caller's channel argument. Store details and the map PDF pass their argument
 * straight to the endpoint.
 */
package com.landelin.repositories.store

import com.landelin.core.location.LocationInfo
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.model.storelocatormodel.StoreInventoryResponseDto
import com.landelin.repositories.model.storelocatormodel.StoreModelDto
import com.landelin.repositories.model.storelocatormodel.StoreResponseDto
import okhttp3.ResponseBody

class StoreServiceImp(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
) : StoreService {

    private companion object {
        /**
         * Both are strings because every query-map value is a String.
         */
        const val SEARCH_RADIUS_MILES = "100"
        const val MAX_RESULTS = "20"
    }

    /**
     * Built on first use, against the store base URL.
     */
    private val networkClient: StoreEndpoints by lazy {
        // Because of the lazy delegate, the base URL string is read and the endpoint object is
        // built only on the first call to any method, and that object is reused afterwards.
        apiClient.create(resourceProvider.getString(R.string.store_base_url), StoreEndpoints::class.java, false)
    }

    override suspend fun getStoreDetails(storeId: String): APIResponse<StoreModelDto> =
        networkClient.getStoreById(storeId)

    override suspend fun searchNearbyStores(
        locationInfo: LocationInfo,
        channel: String,
    ): APIResponse<StoreResponseDto> =
        networkClient.searchStores(locationQueries(locationInfo, channel))

    override suspend fun searchNearbyStoresForStore(
        locationInfo: LocationInfo,
        channel: String,
        productId: String,
    ): APIResponse<StoreInventoryResponseDto> =
        networkClient.getStoreInventory(
            inventoryHeaders(),
            locationQueries(locationInfo, channel) + ("skus" to productId)
        )

    override suspend fun searchStoresByQuery(
        query: String,
        channel: String,
    ): APIResponse<StoreResponseDto> =
        networkClient.searchStores(addressQueries(query, channel))

    /**
     * The product ids are joined with commas, so ["a", "b"] is sent as skus=a,b.
     */
    override suspend fun searchStoresWithFilters(
        query: String,
        channel: String,
        productIds: List<String>,
    ): APIResponse<StoreInventoryResponseDto> =
        networkClient.getStoreInventory(
            inventoryHeaders(),
            addressQueries(query, channel) + ("skus" to productIds.joinToString(","))
        )

    override suspend fun getStoreMap(storeNumber: String): APIResponse<ResponseBody> =
        networkClient.getStoreMapPdf(storeNumber)

    /**
     * Map plus a pair returns a new map, so adding "skus" leaves this map unchanged for other
     * calls.
     */
    private fun locationQueries(locationInfo: LocationInfo, channel: String): Map<String, String> =
        mapOf(
            "lat" to locationInfo.latitude.toString(),
            "lng" to locationInfo.longitude.toString(),
            "radius" to SEARCH_RADIUS_MILES,
            "max" to MAX_RESULTS,
            "channel" to channel,
        )

    private fun addressQueries(query: String, channel: String): Map<String, String> =
        mapOf(
            "addr" to query,
            "radius" to SEARCH_RADIUS_MILES,
            "max" to MAX_RESULTS,
            "channel" to channel,
        )

    /**
     * This header always carries the channel_dsg resource, even when the query's channel is
     * "dsg,gg,pl".
     */
    private fun inventoryHeaders(): Map<String, String> =
        mapOf("channel" to resourceProvider.getString(R.string.channel_dsg))
}
