package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.landelin.database.entity.StoreEntity
import kotlinx.coroutines.flow.Flow

/**
 * Cached stores (stores): stores from searches, the user's store and the session store.
 */
@Dao
abstract class StoreDAO {

    /**
     * Returns the new row id, or -1 when a row with the same store id already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(store: StoreEntity): Long

    @Update
    abstract suspend fun update(store: StoreEntity)

    @Query("DELETE FROM stores WHERE store_type = 'USER_STORE'")
    abstract suspend fun deleteUserStores()

    @Query("DELETE FROM stores WHERE store_type = 'SESSION_STORE'")
    abstract suspend fun deleteSessionStores()

    @Query("DELETE FROM stores")
    abstract suspend fun deleteAllStores()

    @Query("SELECT * FROM stores WHERE store_type = 'USER_STORE' LIMIT 1")
    abstract fun observeUserStore(): Flow<StoreEntity?>

    @Query("SELECT * FROM stores WHERE store_type = 'SESSION_STORE' LIMIT 1")
    abstract fun observeSessionStore(): Flow<StoreEntity?>

    @Query("SELECT * FROM stores WHERE store_id = ?")
    abstract suspend fun getStoreById(storeId: String?): StoreEntity?

    @Query("SELECT * FROM stores")
    abstract suspend fun getStores(): List<StoreEntity>

    @Query("SELECT * FROM stores")
    abstract fun observeStores(): Flow<List<StoreEntity>>

    /**
     * The stores the user picked: the user store and the session store.
     */
    @Query("SELECT * FROM stores WHERE store_type IN ('USER_STORE', 'SESSION_STORE')")
    abstract fun observeFavoriteStores(): Flow<List<StoreEntity>>

    @Query("SELECT * FROM stores WHERE store_type = 'USER_STORE' LIMIT 1")
    abstract suspend fun getSelectedStore(): StoreEntity?

    suspend fun getStoreByEcode(ecode: String): StoreEntity? = getStoreById(ecode)

    suspend fun insertStore(store: StoreEntity) {
        insert(store)
    }

    /**
     * Writes the store whether or not it is cached yet: a store the insert skips is updated.
     */
    @Transaction
    open suspend fun updateStore(store: StoreEntity) {
        if (insert(store) == -1L) update(store)
    }

    suspend fun clearStores() = deleteAllStores()
}
