package com.landelin.repositories.store

import com.landelin.core.location.LocationInfo
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface StoreRepository {

    suspend fun getStoreById(storeId: String): StoreModel?
    suspend fun fetchAllStores()

    suspend fun getNearestStore(): StoreModel?

    suspend fun fetchStoreDetails(storeId: String)
    fun observeStoreDetails(): Flow<StoreDetailState>
    /**
     * This returns Unit, so callers read the search results from the observe functions, not from
     * this call.
     */
    suspend fun searchStoresNearby(
        location: LocationInfo,
        searchBySelectedLocation: Boolean,
        isWalkInBookingActive: Boolean,
        query: String
    )

    /**
     * A null result means no map body was obtained.
     */
    suspend fun getStoreMap(storeId: String):ResponseBody?
    suspend fun clearStoreCache()
    fun observeSelectedStore(): Flow<StoreModel?>

    suspend fun searchStoresByFilters(
        query: String,
        searchBySelectedLocation: Boolean,
        isWalkInBookingActive: Boolean,
        filters: List<FilterState>
    )

    suspend fun refreshStoreInventory()
    /**
     * Passing null is allowed by the signature.
     */
    suspend fun setSelectedStore(
        selectedStore: StoreModel?,
        isWalkInBookingActive: Boolean
    )

    fun observeNearbyStores(): Flow<List<StoreModel>>

}
