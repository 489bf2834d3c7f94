package com.landelin.repositories.store

import com.landelin.core.location.LocationInfo
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.model.storelocatormodel.StoreInventoryResponseDto
import com.landelin.repositories.model.storelocatormodel.StoreModelDto
import com.landelin.repositories.model.storelocatormodel.StoreResponseDto
import okhttp3.ResponseBody

/**
 * Callers pass plain arguments; the implementation builds the query maps of StoreEndpoints.
 * [channel] is the comma-separated list of store channels to search ("dsg" or "dsg,gg,pl").
 */
interface StoreService {

    suspend fun getStoreDetails(storeId: String): APIResponse<StoreModelDto>

    suspend fun searchNearbyStores(
        locationInfo: LocationInfo,
        channel: String,
    ): APIResponse<StoreResponseDto>

    /**
     * Stores near the location, each with the inventory of [productId].
     */
    suspend fun searchNearbyStoresForStore(
        locationInfo: LocationInfo,
        channel: String,
        productId: String,
    ): APIResponse<StoreInventoryResponseDto>

    /**
     * [query] is a zip code, a city or a store name.
     */
    suspend fun searchStoresByQuery(
        query: String,
        channel: String,
    ): APIResponse<StoreResponseDto>

    suspend fun searchStoresWithFilters(
        query: String,
        channel: String,
        productIds: List<String>,
    ): APIResponse<StoreInventoryResponseDto>

    /**
     * The PDF map of a store; [storeNumber] is the store number without its chain prefix.
     */
    suspend fun getStoreMap(storeNumber: String): APIResponse<ResponseBody>
}
