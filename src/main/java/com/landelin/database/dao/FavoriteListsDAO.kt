/*
 * Declares Room access to the lists table of favourite lists. It offers inserts that replace on
 * conflict, whole-table replacement, lookups, deletes and single-column updates by id or title,
 * and reads ordered by position either once or as a Flow. update is the only method with a body;
 * it chains deleteAll and replaceAll in one transaction.
 */
package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landelin.database.entity.FavoritesListEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteListsDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: FavoritesListEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<FavoritesListEntity>)

    /**
     * Runs both steps in one transaction, so a failure in replaceAll rolls back the delete and
     * observers never see the table empty between the two steps.
     */
    @Transaction
    suspend fun update(list: List<FavoritesListEntity>) {
        deleteAll()
        replaceAll(list)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(lists: List<FavoritesListEntity>)

    @Query("DELETE FROM lists")
    suspend fun deleteAll()

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM lists WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): FavoritesListEntity?

    @Query("DELETE FROM lists WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Deletes every row carrying this title; none are removed when nothing matches.
     */
    @Query("DELETE FROM lists WHERE id IN (SELECT id FROM lists WHERE title = :title)")
    suspend fun deleteByTitle(title: String)

    /**
     * Sets both columns together; passing a null accessToken stores NULL.
     */
    @Query("UPDATE lists SET is_public = :isPublic, access_token = :accessToken WHERE id = :id")
    suspend fun updateVisibility(id: Int, accessToken: String?, isPublic: Boolean)

    @Query("UPDATE lists SET title = :name WHERE id = :id")
    suspend fun updateName(id: Int, name: String)

    @Query("UPDATE lists SET title = :name WHERE id = :id")
    suspend fun rename(id: Int, name: String)

    @Query("SELECT * FROM lists ORDER BY position ASC")
    fun observeAll(): Flow<List<FavoritesListEntity>>

    @Query("SELECT * FROM lists ORDER BY position ASC")
    suspend fun getAllLists(): List<FavoritesListEntity>

    /**
     * Exchanges two positions. With fromPosition 2 and toPosition 5, the row at 2 gets 5 and the
     * row at 5 gets 2, and no other row changes. If only one of the positions exists, that row
     * simply moves.
     */
    @Query("UPDATE lists SET position = CASE WHEN position = :fromPosition THEN :toPosition ELSE :fromPosition END WHERE position IN (:fromPosition, :toPosition)")
    suspend fun swapPositions(fromPosition: Int, toPosition: Int)

    /**
     * Counts rows with this id, so a non-zero result shows that the list exists.
     */
    @Query("SELECT COUNT(*) FROM lists WHERE id = :id")
    suspend fun countItems(id: Int): Int

    @Query("SELECT COUNT(*) FROM lists")
    suspend fun getCount(): Int

    /**
     * Matches title against title and id against name. If several rows match, the flow emits only
     * one of them, and null when none match.
     */
    @Query("SELECT * FROM lists WHERE title = :title OR id = :name")
    fun observeByName(title: String, name: String): Flow<FavoritesListEntity?>

    @Query("SELECT * FROM lists WHERE id = :listId")
    suspend fun getListItems(listId: Int): FavoritesListEntity?
}
