/*
 * Implements SaveForLaterProductsDAO for the save_for_later_products table using Room primitives.
 * Writes go through an INSERT OR REPLACE adapter that stores both timestamps as text via
 * Converter, and reads map each row back through the same Converter. observeAll hands Room a query
 * callable that it reruns whenever the table is reported as changed, so each change produces a new
 * emitted list. update runs the interface's default delete-then-insert body inside
 * withTransaction.
 */
package com.landelin.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.db.AppDatabase_Impl
import com.landelin.database.entity.SaveForLaterProductsEntity
import com.landelin.database.util.Converter
import java.time.LocalDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

public class SaveForLaterProductsDAO_Impl(
  private val __db: AppDatabase_Impl,
) : SaveForLaterProductsDAO {
  private val __insertionAdapterOfSaveForLaterProductsEntity: EntityInsertionAdapter<SaveForLaterProductsEntity>

  private val __converter: Converter = Converter()

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfSaveForLaterProductsEntity = object : EntityInsertionAdapter<SaveForLaterProductsEntity>(__db) {
      // The column order fixes the bind indexes below. OR REPLACE overwrites a stored row that
      // conflicts on a unique or primary key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `save_for_later_products` (`eCode`,`sku`,`id`,`last_updated`,`created_time`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SaveForLaterProductsEntity) {
        statement.bindString(1, entity.eCode)
        statement.bindString(2, entity.sku)
        statement.bindString(3, entity.id)
        // Both LocalDateTime fields are stored as Converter text, which fromDbString in observeAll
        // turns back into dates.
        val _tmp: String = __converter.toDbString(entity.lastUpdated)
        statement.bindString(4, _tmp)
        val _tmp_1: String = __converter.toDbString(entity.createdTime)
        statement.bindString(5, _tmp_1)
      }
    }
    // Created but never stored or used.
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM save_for_later_products WHERE eCode = ? AND sku = ? COLLATE NOCASE"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM save_for_later_products"
        return _query
      }
    }
  }

  /**
   * This call blocks and opens its own transaction. When update calls it, that transaction nests
   * inside the outer one opened by withTransaction.
   */
  public override fun insertAndReturnIds(entities: List<SaveForLaterProductsEntity>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Returns one row ID per entity, in the order of the input list.
      val _result: List<Long> = __insertionAdapterOfSaveForLaterProductsEntity.insertAndReturnIdsList(entities)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun observeAll(): Flow<List<SaveForLaterProductsEntity>> {
    val _sql: String = "SELECT * FROM save_for_later_products"
    // Acquired once and reused on every rerun of the flow, so it is released only in finalize, not
    // after each query.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table array tells Room which invalidations rerun call. The false flag means the query is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(
      __db, false, arrayOf("save_for_later_products"),
      object : Callable<List<SaveForLaterProductsEntity>> {
        public override fun call(): List<SaveForLaterProductsEntity> {
          val _cursor: Cursor = query(__db, _statement, false)
          try {
            // Columns are looked up by name on each run, so the layout of SELECT * does not
            // matter; a missing column throws.
            val _cursorIndexOfECode: Int = getColumnIndexOrThrow(_cursor, "eCode")
            val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastUpdated: Int = getColumnIndexOrThrow(_cursor, "last_updated")
          val _cursorIndexOfCreatedTime: Int = getColumnIndexOrThrow(_cursor, "created_time")
          val _result: MutableList<SaveForLaterProductsEntity> = ArrayList<SaveForLaterProductsEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SaveForLaterProductsEntity
          val _tmpECode: String
          _tmpECode = _cursor.getString(_cursorIndexOfECode)
          val _tmpSku: String
          _tmpSku = _cursor.getString(_cursorIndexOfSku)
          val _tmpItemId: String
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId)
          val _tmpLastUpdated: LocalDateTime
          val _tmp: String
          _tmp = _cursor.getString(_cursorIndexOfLastUpdated)
          _tmpLastUpdated = __converter.fromDbString(_tmp)
          val _tmpCreatedTime: LocalDateTime
          val _tmp_1: String
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime)
          _tmpCreatedTime = __converter.fromDbString(_tmp_1)
          _item = SaveForLaterProductsEntity(_tmpECode,_tmpSku,_tmpItemId,_tmpLastUpdated,_tmpCreatedTime)
            _result.add(_item)
          }
          return _result
          } finally {
            // Only the cursor is closed here, because the query must stay usable for the next
            // emission.
            _cursor.close()
          }
        }

        public fun finalize() {
          _statement.release()
        }
      })
  }

  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit>
      {
    public override fun call() {
      // Released in the outer finally, so the shared statement returns to its pool even when the
      // delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * withTransaction opens a suspending transaction around the interface's default body, so
   * deleteAll and insertAndReturnIds run inside it. The super@ qualifier is needed because this
   * class overrides update itself.
   */
  public override suspend fun update(entities: ArrayList<SaveForLaterProductsEntity>): Unit =
      __db.withTransaction { super@SaveForLaterProductsDAO_Impl.update(entities) }

}
