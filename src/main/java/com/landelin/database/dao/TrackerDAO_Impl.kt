/*
 * Maps TrackerEntity to and from the trackers table by hand. Writes bind the 24 columns by
 * position through the insertion adapter inside a transaction, and reads walk a cursor and rebuild
 * each entity by column name. Both directions share the two converters, so created_time and
 * sub_categories must be written and read through the same pair. The bindNullable and
 * nullableString helpers turn Kotlin null into SQL NULL and back. clearTrackers reuses one shared
 * DELETE statement per DAO.
 */
package com.landelin.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.entity.Images
import com.landelin.database.entity.TrackerEntity
import com.landelin.database.util.Converter
import com.landelin.database.util.ListConverter
import java.util.concurrent.Callable

/**
 * Room implementation of TrackerDAO for the trackers table; the images are the three
 * image_*_url columns and the subcategories are stored as JSON text.
 */
class TrackerDAO_Impl(
    private val __db: RoomDatabase,
) : TrackerDAO {

    /**
     * Converts created_time between LocalDateTime and text.
     */
    private val __converter: Converter = Converter()

    /**
     * Converts sub_categories between a list and JSON text with Gson.
     */
    private val __listConverter: ListConverter = ListConverter()

    /**
     * The column list and the bind indexes must stay in step: index 1 is id and index 24 is
     * image_small_url, so adding a column means shifting both.
     */
    private val __insertionAdapterOfTrackerEntity: EntityInsertionAdapter<TrackerEntity> =
        object : EntityInsertionAdapter<TrackerEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `trackers` (`id`,`access_token_url`,`authorize_url`,`callback_url`,`client_id`,`connected`,`consumer_key`,`consumer_secret`,`disconnect_url`,`has_sub_categories`,`image_url`,`name`,`oauth_type`,`request_token_url`,`response_type`,`scope`,`sequence_no`,`server_managed`,`state`,`sub_categories`,`created_time`,`image_large_url`,`image_medium_url`,`image_small_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: TrackerEntity) {
                statement.bindString(1, entity.id)
                bindNullable(statement, 2, entity.accessTokenUrl)
                bindNullable(statement, 3, entity.authorizeUrl)
                bindNullable(statement, 4, entity.callbackUrl)
                bindNullable(statement, 5, entity.clientId)
                val _connected: Boolean? = entity.connected
                // connected has three states: null binds NULL, true binds 1 and false binds 0, and
                // the read side maps NULL back to null.
                if (_connected == null) statement.bindNull(6) else statement.bindLong(6, if (_connected) 1L else 0L)
                bindNullable(statement, 7, entity.consumerKey)
                bindNullable(statement, 8, entity.consumerSecret)
                bindNullable(statement, 9, entity.disconnectUrl)
                // Non-null Booleans (here and at index 18) are stored as 1 or 0 and read back as
                // value != 0.
                statement.bindLong(10, if (entity.hasSubCategories) 1L else 0L)
                statement.bindString(11, entity.imageUrl)
                statement.bindString(12, entity.name)
                statement.bindLong(13, entity.oauthType.toLong())
                bindNullable(statement, 14, entity.requestTokenUrl)
                bindNullable(statement, 15, entity.responseType)
                bindNullable(statement, 16, entity.scope)
                statement.bindLong(17, entity.sequenceNo.toLong())
                statement.bindLong(18, if (entity.serverManaged) 1L else 0L)
                bindNullable(statement, 19, entity.state)
                // A null subcategory list binds NULL; otherwise the list is stored as its JSON
                // text.
                bindNullable(statement, 20, __listConverter.fromSubcategories(entity.subCategories))
                // Stored with millisecond precision; for example, 2022-03-04T05:06 becomes
                // 2022-03-04T05:06:00.000.
                statement.bindString(21, __converter.toDbString(entity.time))
                // The embedded Images fields land in three separate nullable columns.
                bindNullable(statement, 22, entity.images.imageLargeUrl)
                bindNullable(statement, 23, entity.images.imageMediumUrl)
                bindNullable(statement, 24, entity.images.imageSmallUrl)
            }
        }

    /**
     * One DELETE statement per DAO, handed out by acquire and taken back by release.
     */
    private val __preparedStmtOfClearTrackers: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM trackers"
    }

    override suspend fun getTrackerEntities(): List<TrackerEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM trackers ORDER BY sequence_no ASC", 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TrackerEntity>> {
            override fun call(): List<TrackerEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result = ArrayList<TrackerEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        // getColumnIndexOrThrow throws if a column is absent, so a schema lacking
                        // any of these names fails the whole read.
                        val connectedIndex = getColumnIndexOrThrow(_cursor, "connected")
                        // Non-null columns are read directly and nullable ones through
                        // nullableString. sub_categories is parsed from JSON back to a list, and
                        // created_time goes through Converter.fromDbString, which accepts any ISO
                        // local date-time.
                        _result.add(
                            TrackerEntity(
                                id = _cursor.getString(getColumnIndexOrThrow(_cursor, "id")),
                                accessTokenUrl = nullableString(_cursor, "access_token_url"),
                                authorizeUrl = nullableString(_cursor, "authorize_url"),
                                callbackUrl = nullableString(_cursor, "callback_url"),
                                clientId = nullableString(_cursor, "client_id"),
                                connected = if (_cursor.isNull(connectedIndex)) null else _cursor.getInt(connectedIndex) != 0,
                                consumerKey = nullableString(_cursor, "consumer_key"),
                                consumerSecret = nullableString(_cursor, "consumer_secret"),
                                disconnectUrl = nullableString(_cursor, "disconnect_url"),
                                hasSubCategories = _cursor.getInt(getColumnIndexOrThrow(_cursor, "has_sub_categories")) != 0,
                                imageUrl = _cursor.getString(getColumnIndexOrThrow(_cursor, "image_url")),
                                images = Images(
                                    nullableString(_cursor, "image_large_url"),
                                    nullableString(_cursor, "image_medium_url"),
                                    nullableString(_cursor, "image_small_url"),
                                ),
                                name = _cursor.getString(getColumnIndexOrThrow(_cursor, "name")),
                                oauthType = _cursor.getInt(getColumnIndexOrThrow(_cursor, "oauth_type")),
                                requestTokenUrl = nullableString(_cursor, "request_token_url"),
                                responseType = nullableString(_cursor, "response_type"),
                                scope = nullableString(_cursor, "scope"),
                                sequenceNo = _cursor.getInt(getColumnIndexOrThrow(_cursor, "sequence_no")),
                                serverManaged = _cursor.getInt(getColumnIndexOrThrow(_cursor, "server_managed")) != 0,
                                state = nullableString(_cursor, "state"),
                                subCategories = __listConverter.toSubcategories(nullableString(_cursor, "sub_categories")),
                                time = __converter.fromDbString(_cursor.getString(getColumnIndexOrThrow(_cursor, "created_time"))),
                            )
                        )
                    }
                    return _result
                } finally {
                    // Runs even when mapping a row throws, so the cursor is closed and the
                    // statement is returned to Room's pool.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun insertTracker(tracker: TrackerEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            // Rolled back unless setTransactionSuccessful is reached, so a failed bind or insert
            // writes nothing.
            __db.beginTransaction()
            try {
                __insertionAdapterOfTrackerEntity.insert(tracker)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun clearTrackers() {
        CoroutinesRoom.execute(__db, true, Callable {
            // Acquired before the transaction and released in the outer finally, so the shared
            // statement goes back even if the delete or the transaction fails.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfClearTrackers.acquire()
            try {
                __db.beginTransaction()
                try {
                    // Removes every row; the affected-row count it returns is not used.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfClearTrackers.release(_stmt)
            }
        })
    }

    /**
     * Binds SQL NULL for a null string, since bindString takes a non-null value.
     */
    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    /**
     * Checks isNull first so that a NULL column yields Kotlin null; the lookup is by name and
     * throws when the column is missing.
     */
    private fun nullableString(cursor: Cursor, column: String): String? {
        val index = getColumnIndexOrThrow(cursor, column)
        return if (cursor.isNull(index)) null else cursor.getString(index)
    }
}
