package com.landelin.repositories.store

import com.landelin.core.tracker.InStoreTracker
import com.landelin.database.entity.StoreEntity
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreModelDto
import kotlinx.coroutines.flow.Flow

interface StoreLocalDataSource {
    suspend fun getStores(): List<StoreEntity>
    /**
     * The user store, or null when none is stored.
     */
    fun observeStores(): Flow<StoreEntity?>
   /**
    * This is null when no store is selected.
    */
   suspend fun getSelectedStore(): StoreModel?
    suspend fun getStoredStoreIds(): List<String>

    suspend fun insertStore(store: StoreEntity)
    suspend fun clearStores()
    /**
     * Removes the session store, leaving the user store and cached stores.
     */
    suspend fun deleteSessionStores()
    suspend fun updateStore(store: StoreModel)
    suspend fun cacheStoreDto(storeDto: StoreModelDto)
    fun toStoreModel(entity: StoreEntity): StoreModel
    fun toStoreDetailState(dto: StoreModelDto): StoreDetailState
    /**
     * Whether the athlete turned store mode on (null before it was ever set).
     */
     fun observeStoreDetails(): Flow<Boolean?>
    /**
     * A null result means no stored entity matched the ecode, so callers must handle it.
     */
    suspend fun getStoreByEcode(ecode: String): StoreModel?
     suspend fun updateInStoreTracking(
         inStoreTracker: InStoreTracker,
         isInStore: Boolean
     )
    /**
     * The session store (a store picked for the current shopping journey), or null.
     */
    fun observeFavoriteStores(): Flow<StoreEntity?>
    suspend fun disableStoreMode()
     /**
      * This is pure, with no suspend: it builds one StoreModel from a stored entity and a freshly
      * fetched DTO.
      */
     fun mergeStore(
         entity: StoreEntity,
         dto: StoreModelDto
     ): StoreModel
}
