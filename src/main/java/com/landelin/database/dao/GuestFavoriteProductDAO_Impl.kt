package com.landelin.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.landelin.database.entity.GuestFavoriteEntity
import com.landelin.database.util.ListConverter
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of GuestFavoriteProductDAO; the deletes run in DeleteAllProductsCallable,
 * DeleteProductCallable and DeleteProductsCallable.
 */
class GuestFavoriteProductDAO_Impl(
    @JvmField val __db: RoomDatabase,
) : GuestFavoriteProductDAO {

    private val __listConverter: ListConverter = ListConverter()

    @JvmField
    val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM guest_favorites"
    }

    @JvmField
    val __preparedStmtOfDeleteProduct: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM guest_favorites WHERE part_number = ? COLLATE NOCASE"
    }

    override fun observeGuestFavorites(): Flow<List<GuestFavoriteEntity>?> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM guest_favorites", 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("guest_favorites"), object : Callable<List<GuestFavoriteEntity>?> {
            override fun call(): List<GuestFavoriteEntity> {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfCatEntryId: Int = getColumnIndexOrThrow(_cursor, "cat_entry_id")
                    val _cursorIndexOfProductTitle: Int = getColumnIndexOrThrow(_cursor, "product_title")
                    val _cursorIndexOfListPrice: Int = getColumnIndexOrThrow(_cursor, "list_price")
                    val _cursorIndexOfWasPrice: Int = getColumnIndexOrThrow(_cursor, "was_price")
                    val _cursorIndexOfThumbnailImage: Int = getColumnIndexOrThrow(_cursor, "thumbnail_image")
                    val _cursorIndexOfColorSwatchCount: Int = getColumnIndexOrThrow(_cursor, "color_swatch_count")
                    val _cursorIndexOfColorVariants: Int = getColumnIndexOrThrow(_cursor, "color_variant")
                    val _cursorIndexOfThumbnailId: Int = getColumnIndexOrThrow(_cursor, "thumbnail_id")
                    val _cursorIndexOfBadges: Int = getColumnIndexOrThrow(_cursor, "badges")
                    val _cursorIndexOfPartNumber: Int = getColumnIndexOrThrow(_cursor, "part_number")
                    val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
                    val _result = ArrayList<GuestFavoriteEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(
                            GuestFavoriteEntity(
                                _cursor.getString(_cursorIndexOfCatEntryId),
                                _cursor.getString(_cursorIndexOfProductTitle),
                                _cursor.getString(_cursorIndexOfListPrice),
                                _cursor.getString(_cursorIndexOfWasPrice),
                                _cursor.getString(_cursorIndexOfThumbnailImage),
                                _cursor.getString(_cursorIndexOfColorSwatchCount),
                                __listConverter.toArrayList(_cursor.getString(_cursorIndexOfColorVariants)),
                                _cursor.getString(_cursorIndexOfThumbnailId),
                                _cursor.getInt(_cursorIndexOfBadges),
                                _cursor.getString(_cursorIndexOfPartNumber),
                                _cursor.getString(_cursorIndexOfImageUrl),
                            )
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun deleteProduct(partNumber: String): Int =
        CoroutinesRoom.execute(__db, true, DeleteProductCallable(this, partNumber))

    override suspend fun deleteByPartNumbers(partNumbers: List<String>): Int =
        CoroutinesRoom.execute(__db, true, DeleteProductsCallable(this, ArrayList<String?>(partNumbers)))

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(__db, true, DeleteAllProductsCallable(this))
    }
}
