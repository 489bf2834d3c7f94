/*
 * Backs the recent-search DAO with Room. The insert adapter writes one row inside a transaction,
 * and the list query reads every row through a pooled statement and a cursor into entities, newest
 * id first.
 */
package com.landelin.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.entity.RecentSearchEntity
import java.util.concurrent.Callable

/**
 * Room implementation of RecentSearchDAO. An id of 0 is bound as NULL so SQLite assigns the next
 * AUTOINCREMENT id.
 */
class RecentSearchDAO_Impl(
    private val __db: RoomDatabase,
) : RecentSearchDAO {

    /**
     * Built once per DAO, so Room compiles the INSERT OR REPLACE text once and reuses it; on a
     * unique-constraint clash, SQLite deletes the old row before inserting the new one.
     */
    private val __insertionAdapterOfRecentSearchEntity: EntityInsertionAdapter<RecentSearchEntity> =
        object : EntityInsertionAdapter<RecentSearchEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `recent_search` (`id`,`search_word`) VALUES (nullif(?, 0),?)"

            override fun bind(statement: SupportSQLiteStatement, entity: RecentSearchEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.searchWord)
            }
        }

    override suspend fun getRecentSearchList(): List<RecentSearchEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM recent_search ORDER BY id DESC", 0)
        val _cancellationSignal = CancellationSignal()
        // Runs the read without a transaction; the cancellation signal lets a cancelled coroutine
        // cancel the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<RecentSearchEntity>> {
            override fun call(): List<RecentSearchEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfSearchWord: Int = getColumnIndexOrThrow(_cursor, "search_word")
                    // Presized to the row count; an empty table yields an empty list.
                    val _result = ArrayList<RecentSearchEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(RecentSearchEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfSearchWord)))
                    }
                    return _result
                } finally {
                    // Closing the cursor and releasing the pooled statement run even when mapping
                    // a row throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun insertRecentSearch(recentSearch: RecentSearchEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            // Without setTransactionSuccessful, endTransaction rolls back, so an insert that
            // throws leaves the table unchanged.
            __db.beginTransaction()
            try {
                __insertionAdapterOfRecentSearchEntity.insert(recentSearch)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}
