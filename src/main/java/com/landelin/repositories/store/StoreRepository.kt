package com.landelin.repositories.store

import com.landelin.core.location.LocationInfo
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreMapState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreNameAndZip
import kotlinx.coroutines.flow.Flow

interface StoreRepository {

    suspend fun getStoreById(storeId: String): StoreModel?
    suspend fun fetchAllStores()

    suspend fun getNearestStore()

    suspend fun fetchStoreDetails(storeId: String): StoreDetailState
    fun observeStoreDetails(): Flow<StoreDetailState>
    /**
     * Stores around the location. [query] is an optional preferred store searched along.
     */
    suspend fun searchStoresNearby(
        location: LocationInfo,
        showBopisStore: Boolean,
        showBopasStore: Boolean,
        query: String?
    ): List<StoreModel>

    /**
     * The in-store map of a store, from the cache or the server.
     */
    suspend fun getStoreMap(storeId: String): StoreMapState
    suspend fun clearStoreCache()
    fun observeSelectedStore(): Flow<StoreModel?>

    suspend fun searchStoresByFilters(
        zipCode: String,
        showBopis: Boolean,
        showBopasStore: Boolean,
        preferredStores: List<String>
    ): List<StoreModel>

    suspend fun refreshStoreInventory()
    /**
     * Passing null is allowed by the signature and changes nothing.
     */
    suspend fun setSelectedStore(
        storeModel: StoreModel?,
        isWalkInBookingActive: Boolean
    )

    fun observeNearbyStores(): Flow<StoreModeState>

    fun getUserStore(): Flow<StoreModel?>

    fun observeStores(): Flow<StoreModel?>

    fun getSelectedStore(): Flow<StoreModel?>

    fun getCurrentSelectedStore(): Flow<StoreModel?>

    /**
     * Name and zip code of a store, keyed by its store number.
     */
    suspend fun getStoreNameAndZipcode(storeIdentifier: String): HashMap<String, StoreNameAndZip>

    suspend fun getStoreNameAndZip(storeId: String): HashMap<String, StoreNameAndZip>

    /**
     * With [isSessionStore] the store is kept for the current shopping journey only; otherwise it
     * becomes the user store.
     */
    suspend fun updateSelectedStore(store: StoreModel, isSessionStore: Boolean)

    /**
     * Stores near the location; with a [productId] each store carries that product's inventory.
     */
    suspend fun getNearbyStores(
        locInfo: LocationInfo,
        isBODEnabled: Boolean = false,
        isReadSelectedStoreENabled: Boolean = false,
        productId: String? = null,
    ): List<StoreModel>

    suspend fun getNearbyStores(
        query: String,
        isBODEnabled: Boolean,
        isReadSelectedStoreENabled: Boolean,
        productIds: List<String>,
    ): List<StoreModel>

    fun storeModeState(): Flow<StoreModeState>

    fun storeModeFlow(): Flow<StoreModeState>

    fun storeModeStateFlow(): Flow<StoreModeState>

    fun getStoreModeState(): Flow<StoreModeState>

    fun isStoreModeEnabled(): Flow<StoreModeState>

    suspend fun getStoreDetail(storeId: String?): StoreDetailState
}
