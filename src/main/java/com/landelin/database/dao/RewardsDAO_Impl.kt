/*
 * Implements RewardsDAO for the rewards table using Room primitives. One insertion adapter binds
 * each RewardEntity to an INSERT OR REPLACE statement, and both insertRewards and updateRewards
 * route through it. clearRewards uses a reusable shared DELETE, while deleteRewards compiles a new
 * statement sized to its key list. Booleans are stored as 1 or 0 and the timestamp passes through
 * Converter in both directions, so fetchRewards reverses exactly what bind writes.
 */
package com.landelin.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.db.AppDatabase_Impl
import com.landelin.database.entity.RewardEntity
import com.landelin.database.util.Converter
import java.time.LocalDateTime
import java.util.concurrent.Callable

public class RewardsDAO_Impl(
  private val __db: AppDatabase_Impl,
) : RewardsDAO {
  /**
   * Built once in init and reused for every batch write, turning each entity into one bound row.
   */
  private val __insertionAdapterOfRewardEntity: EntityInsertionAdapter<RewardEntity>

  /**
   * Shared by bind and fetchRewards, so the timestamp text that is written and the text that is
   * read go through the same Converter.
   */
  private val __converter: Converter = Converter()

  /**
   * Reusable compiled DELETE; every acquire must be paired with a release.
   */
  private val __preparedStmtOfClearRewards: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfRewardEntity = object : EntityInsertionAdapter<RewardEntity>(__db) {
      // The column order here fixes the 1-based indexes used in bind below, so adding a column
      // means changing both. OR REPLACE overwrites a stored row that conflicts on a unique or
      // primary key instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `rewards` (`in_store_code`,`issue_date`,`expiration_date`,`is_redeemed`,`is_active`,`amount`,`online_code`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: RewardEntity) {
        statement.bindString(1, entity.inStoreCode)
        statement.bindString(2, entity.issueDate)
        statement.bindString(3, entity.expirationDate)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; fetchRewards reads
        // any non-zero value as true.
        val _tmp: Int = if (entity.isRedeemed) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindDouble(6, entity.amount)
        statement.bindString(7, entity.onlineCode)
        val _tmp_2: String = __converter.toDbString(entity.timestamp)
        statement.bindString(8, _tmp_2)
      }
    }
    this.__preparedStmtOfClearRewards = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM rewards"
        return _query
      }
    }
  }

  /**
   * Insert and update share one code path, so both are upserts with the same conflict handling.
   */
  public override suspend fun insertRewards(items: ArrayList<RewardEntity>): Unit = updateRewards(items)

  public override suspend fun updateRewards(rewards: ArrayList<RewardEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfRewardEntity.insert(rewards)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun clearRewards(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      // The statement is released in the outer finally, so it returns to the shared pool even if
      // the delete or the transaction throws. Calling endTransaction without
      // setTransactionSuccessful rolls the delete back.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearRewards.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearRewards.release(_stmt)
      }
    }
  })

  public override suspend fun deleteRewards(codes: ArrayList<String>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The SQL is rebuilt on every call because the placeholder count follows the list size. For
      // three codes the clause becomes in (?,?,?), and the codes bind to indexes 1, 2 and 3 in
      // list order.
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM rewards where in_store_code in (")
      val _inputSize: Int = codes.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // Compiled on each call rather than shared, because its text varies; it is closed in the
      // finally below.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      val codeIterator: MutableIterator<*> = codes.iterator()
      while (codeIterator.hasNext()) {
        val `_item`: String = codeIterator.next() as String
        _stmt.bindString(_argIndex, `_item`)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        _stmt.close()
      }
    }
  })

  public override suspend fun fetchRewards(): List<RewardEntity> {
    val _sql: String = "SELECT * FROM rewards"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false flag makes this a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<RewardEntity>> {
      public override fun call(): List<RewardEntity> {
        // Column positions are resolved by name once, before the loop, so the layout of SELECT *
        // does not matter. A missing column throws instead of reading the wrong field.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfInStoreCode: Int = getColumnIndexOrThrow(_cursor, "in_store_code")
          val _cursorIndexOfIssueDate: Int = getColumnIndexOrThrow(_cursor, "issue_date")
          val _cursorIndexOfExpirationDate: Int = getColumnIndexOrThrow(_cursor, "expiration_date")
          val _cursorIndexOfIsRedeemed: Int = getColumnIndexOrThrow(_cursor, "is_redeemed")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "is_active")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfOnlineCode: Int = getColumnIndexOrThrow(_cursor, "online_code")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          // Capacity is presized to the row count. An empty table yields an empty list, not null.
          val _result: MutableList<RewardEntity> = ArrayList<RewardEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RewardEntity
            val _tmpInStoreCode: String
            _tmpInStoreCode = _cursor.getString(_cursorIndexOfInStoreCode)
            val _tmpIssueDate: String
            _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate)
            val _tmpExpirationDate: String
            _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate)
            val _tmpIsRedeemed: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsRedeemed)
            // Any non-zero stored value reads as true, which mirrors the 1 or 0 written by bind.
            _tmpIsRedeemed = _tmp != 0
            val _tmpIsActive: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp_1 != 0
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpOnlineCode: String
            _tmpOnlineCode = _cursor.getString(_cursorIndexOfOnlineCode)
            val _tmpTimestamp: LocalDateTime
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfTimestamp)
            // Reverses the toDbString conversion that bind applies to the same column.
            _tmpTimestamp = this@RewardsDAO_Impl.__converter.fromDbString(_tmp_2)
            _item = RewardEntity(_tmpInStoreCode, _tmpIssueDate, _tmpExpirationDate, _tmpIsRedeemed, _tmpIsActive, _tmpAmount, _tmpOnlineCode, _tmpTimestamp)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor and the pooled query are both freed whether mapping succeeds or throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
