/*
 * Carries out the reward_points operations declared by RewardPointsDAO using Room. An insertion
 * adapter and a shared delete statement are built once in init and reused by every call. Writes
 * run through CoroutinesRoom.execute inside a transaction. observeAll maps every row of an ordered
 * SELECT into a fresh list, and its Flow re-emits that list whenever reward_points changes.
 */
package com.landelin.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.db.AppDatabase_Impl
import com.landelin.database.entity.RewardPointEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class RewardPointsDAO_Impl(
    private val __db: AppDatabase_Impl,
) : RewardPointsDAO {
  /**
   * Binds twelve columns in the order listed in its INSERT OR REPLACE text. A row with a clashing
   * id or other unique key is deleted and replaced, not rejected.
   */
  private val __insertionAdapterOfRewardPointEntity: EntityInsertionAdapter<RewardPointEntity>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfRewardPointEntity = object :
        EntityInsertionAdapter<RewardPointEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reward_points` (`id`,`transaction_header_id`,`total_spent`,`total_points`,`reason_id`,`reason`,`transaction_type`,`store_number`,`store_name`,`transaction_date`,`created_date`,`effective_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: RewardPointEntity) {
        // id is already a Long and is bound as is, while the Int fields are widened with toLong.
        // All of them go into SQLite as integers.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.transactionHeaderId)
        statement.bindDouble(3, entity.totalSpent)
        statement.bindLong(4, entity.totalPoints.toLong())
        statement.bindLong(5, entity.reasonId.toLong())
        statement.bindString(6, entity.reason)
        statement.bindString(7, entity.transactionType)
        statement.bindLong(8, entity.storeNumber.toLong())
        // store_name is the only nullable column here, so it needs an explicit bindNull. The read
        // in observeAll mirrors this with isNull.
        val _tmpStoreName: String? = entity.storeName
        if (_tmpStoreName == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpStoreName)
        }
        // The dates are bound as plain strings, so ORDER BY effective_date compares them as text.
        // For example, in descending order "9" sorts above "10".
        statement.bindString(10, entity.transactionDate)
        statement.bindString(11, entity.createdDate)
        statement.bindString(12, entity.effectiveDate)
      }
    }
    // Kept as a shared statement so repeated deleteAll calls reuse one compiled DELETE.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM reward_points"
    }
  }

  public override suspend fun insert(rewardPoint: RewardPointEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // Yields the SQLite row id of the inserted row. The transaction commits only if this
        // returns without throwing.
        val __result = __insertionAdapterOfRewardPointEntity.insertAndReturnId(rewardPoint)
        __db.setTransactionSuccessful()
        return __result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes every row in one transaction, after which the Flow from observeAll re-emits an empty
   * list.
   */
  public override suspend fun deleteAll() {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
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
          // Releases the shared statement even if the delete or the commit throws, so the next
          // call can acquire it.
          __preparedStmtOfDeleteAll.release(_stmt)
        }
      }
    })
  }

  /**
   * Each emission is a fresh list of all rows, highest effective_date text first.
   */
  public override fun observeAll(): Flow<List<RewardPointEntity>> {
    val _sql: String = "SELECT * FROM reward_points ORDER BY effective_date DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("reward_points"), object :
        Callable<ArrayList<RewardPointEntity>> {
      public override fun call(): ArrayList<RewardPointEntity> {
        // Each re-run opens its own cursor over the reused query, and the finally below closes it
        // on every exit.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Throws at once if a column named here is missing from the result, rather than reading
          // a wrong index.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTransactionHeaderId: Int = getColumnIndexOrThrow(_cursor,
              "transaction_header_id")
          val _cursorIndexOfTotalSpent: Int = getColumnIndexOrThrow(_cursor, "total_spent")
          val _cursorIndexOfTotalPoints: Int = getColumnIndexOrThrow(_cursor, "total_points")
          val _cursorIndexOfReasonId: Int = getColumnIndexOrThrow(_cursor, "reason_id")
          val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, "reason")
          val _cursorIndexOfTransactionType: Int = getColumnIndexOrThrow(_cursor, "transaction_type")
          val _cursorIndexOfStoreNumber: Int = getColumnIndexOrThrow(_cursor, "store_number")
          val _cursorIndexOfStoreName: Int = getColumnIndexOrThrow(_cursor, "store_name")
          val _cursorIndexOfTransactionDate: Int = getColumnIndexOrThrow(_cursor, "transaction_date")
          val _cursorIndexOfCreatedDate: Int = getColumnIndexOrThrow(_cursor, "created_date")
          val _cursorIndexOfEffectiveDate: Int = getColumnIndexOrThrow(_cursor, "effective_date")
          // Sizes the list from the row count up front, so adding rows does not grow it again.
          val _result: ArrayList<RewardPointEntity> = ArrayList<RewardPointEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: RewardPointEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpTransactionHeaderId: Long
            _tmpTransactionHeaderId = _cursor.getLong(_cursorIndexOfTransactionHeaderId)
            val _tmpTotalSpent: Double
            _tmpTotalSpent = _cursor.getDouble(_cursorIndexOfTotalSpent)
            val _tmpTotalPoints: Int
            _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints)
            val _tmpReasonId: Int
            _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId)
            val _tmpReason: String
            _tmpReason = _cursor.getString(_cursorIndexOfReason)
            val _tmpTransactionType: String
            _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType)
            val _tmpStoreNumber: Int
            _tmpStoreNumber = _cursor.getInt(_cursorIndexOfStoreNumber)
            val _tmpStoreName: String?
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName)
            }
            val _tmpTransactionDate: String
            _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate)
            val _tmpCreatedDate: String
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate)
            val _tmpEffectiveDate: String
            _tmpEffectiveDate = _cursor.getString(_cursorIndexOfEffectiveDate)
            _item = RewardPointEntity(_tmpId, _tmpTransactionHeaderId, _tmpTotalSpent, _tmpTotalPoints, _tmpReasonId, _tmpReason, _tmpTransactionType, _tmpStoreNumber, _tmpStoreName, _tmpTransactionDate, _tmpCreatedDate, _tmpEffectiveDate)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Hands the reused query object back to Room when this callable is garbage collected, since
      // every re-run of the Flow needs it until then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }
}
