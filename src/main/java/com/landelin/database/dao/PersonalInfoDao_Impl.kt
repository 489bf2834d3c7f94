/*
 * Implements personal-info data access on top of Room. Each write turns a PersonalInfoEntity or a
 * few strings into bound SQL on the personal_info table, and each read turns the first returned
 * row back into a value emitted by a Flow. Adapters and shared statements are built once in init
 * and reused by every call, so each one's SQL text and its bind positions must stay in step. The
 * suspending insert and update run through CoroutinesRoom.execute. The partial updates and the
 * deletes block the calling thread and wrap one statement in their own transaction, and every
 * partial update targets only the row whose id is 0.
 */
package com.landelin.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.db.AppDatabase_Impl
import com.landelin.database.entity.PersonalInfoEntity
import com.landelin.database.util.Converter
import java.time.LocalDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class PersonalInfoDao_Impl(
    private val __db: AppDatabase_Impl,
) : PersonalInfoDao() {
  /**
   * Turns createdTime into the text stored in created_time and back. The write adapters and
   * observeAll use this same instance, so both directions stay in agreement.
   */
  private val __converter: Converter = Converter()

  /**
   * Runs INSERT OR REPLACE, so a new row whose id or other unique key clashes with an existing row
   * deletes that row and takes its place instead of failing.
   */
  private val __insertionAdapterOfPersonalInfoEntity: EntityInsertionAdapter<PersonalInfoEntity>

  /**
   * Runs UPDATE OR ABORT keyed on id. A constraint failure aborts the statement with an exception,
   * and an entity whose id matches no row changes nothing.
   */
  private val __updateAdapterOfPersonalInfoEntity:
      EntityDeletionOrUpdateAdapter<PersonalInfoEntity>

  /**
   * Each shared statement compiles its SQL once and hands out the same statement through acquire.
   * Callers must release it when done so the next call can reuse it.
   */
  private val __preparedStmtOfUpdatePhoneNumber: SharedSQLiteStatement

  private val __preparedStmtOfUpdateName: SharedSQLiteStatement

  private val __preparedStmtOfUpdateEmail: SharedSQLiteStatement

  private val __preparedStmtOfDeleteByEmail: SharedSQLiteStatement

  private val __preparedStmtOfDeleteByName: SharedSQLiteStatement

  private val __preparedStmtOfDeleteByPhoneNumber: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfPersonalInfoEntity = object :
        EntityInsertionAdapter<PersonalInfoEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `personal_info` (`id`,`first_name`,`last_name`,`phone_number`,`email`,`scoreCard_id`,`created_time`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PersonalInfoEntity) {
        // Bind positions 1 to 7 follow the column order in the INSERT text, so adding or moving a
        // column means changing both together.
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.firstName)
        statement.bindString(3, entity.lastName)
        statement.bindString(4, entity.phoneNumber)
        statement.bindString(5, entity.email)
        statement.bindString(6, entity.scoreCardId)
        // created_time is written as the Converter's text form, not as a date type.
        statement.bindString(7, __converter.toDbString(entity.createdTime))
      }
    }
    this.__updateAdapterOfPersonalInfoEntity = object :
        EntityDeletionOrUpdateAdapter<PersonalInfoEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `personal_info` SET `id` = ?,`first_name` = ?,`last_name` = ?,`phone_number` = ?,`email` = ?,`scoreCard_id` = ?,`created_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PersonalInfoEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.firstName)
        statement.bindString(3, entity.lastName)
        statement.bindString(4, entity.phoneNumber)
        statement.bindString(5, entity.email)
        statement.bindString(6, entity.scoreCardId)
        statement.bindString(7, __converter.toDbString(entity.createdTime))
        // Position 8 binds id again for the WHERE clause, so id is written back onto itself and
        // only the matching row is touched.
        statement.bindLong(8, entity.id.toLong())
      }
    }
    // The id placeholder in each of the three update statements is bound to the constant 0 by the
    // methods below, so each edits only a row with id 0.
    this.__preparedStmtOfUpdatePhoneNumber = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE personal_info SET phone_number = ? WHERE id = ?"
    }
    this.__preparedStmtOfUpdateEmail = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE personal_info SET email = ? WHERE id = ?"
    }
    this.__preparedStmtOfUpdateName = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE personal_info SET first_name = ?, last_name = ? WHERE id = ?"
    }
    // The delete statements match on equality of the stored text, and every matching row is
    // removed, not just the first.
    this.__preparedStmtOfDeleteByEmail = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM personal_info WHERE email = ?"
    }
    this.__preparedStmtOfDeleteByName = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM personal_info WHERE first_name = ? AND last_name = ?"
    }
    this.__preparedStmtOfDeleteByPhoneNumber = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM personal_info WHERE phone_number = ?"
    }
  }

  /**
   * The result is kept before __db.setTransactionSuccessful() and returned afterwards. __db.endTransaction() sits in finally, so it
   * runs on every exit, including a throw from the adapter.
   */
  public override suspend fun insert(personalInfo: PersonalInfoEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // With REPLACE, the returned row id is that of the new row that took the place of any
        // clashing one.
        val __result = __insertionAdapterOfPersonalInfoEntity.insertAndReturnId(personalInfo)
        __db.setTransactionSuccessful()
        return __result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Passing true marks the block as a transaction, so it runs on Room's transaction dispatcher.
   * The row count from handle is dropped, so an entity whose id is missing goes unnoticed.
   */
  public override suspend fun update(personalInfo: PersonalInfoEntity) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __updateAdapterOfPersonalInfoEntity.handle(personalInfo)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Blocks the caller and sets phone_number on the row with id 0 only. It does nothing when no
   * such row exists.
   */
  public override fun updatePhoneNumber(newPhoneNumber: String) {
    // Throws if called from within a suspending Room transaction, whose connection this blocking
    // call cannot join.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdatePhoneNumber.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, newPhoneNumber)
    _argIndex = 2
    // The WHERE id is the constant 0, not a parameter, so callers cannot choose which row changes.
    _stmt.bindLong(_argIndex, 0.toLong())
    // The outer finally releases the shared statement even when the update or the commit throws,
    // so the next caller can acquire it again.
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of changed rows. That count is discarded, so zero
        // matches is not reported.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdatePhoneNumber.release(_stmt)
    }
  }

  /**
   * Writes both name parts in one statement, so the first and last name of row 0 change together
   * or not at all.
   */
  public override fun updateName(newFirstName: String, newLastName: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateName.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, newFirstName)
    _argIndex = 2
    _stmt.bindString(_argIndex, newLastName)
    _argIndex = 3
    // Position 3 is the id, fixed at 0 as in the other partial updates.
    _stmt.bindLong(_argIndex, 0.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateName.release(_stmt)
    }
  }

  /**
   * Changes the email of the row with id 0, as updatePhoneNumber does for the phone number.
   */
  public override fun updateEmail(newEmail: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateEmail.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, newEmail)
    _argIndex = 2
    _stmt.bindLong(_argIndex, 0.toLong())
    try {
      __db.beginTransaction()
      try {
        // Runs inside the transaction opened just above. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateEmail.release(_stmt)
    }
  }

  /**
   * Deletes the rows whose stored email equals [email], compared as stored (encrypted) text.
   */
  public override fun deleteByEmail(email: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByEmail.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, email)
    try {
      __db.beginTransaction()
      try {
        // All rows with an equal email go in one transaction. When none match, the commit still
        // succeeds and nothing changes.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByEmail.release(_stmt)
    }
  }

  /**
   * Deletes the rows whose stored first and last name both equal the given ones.
   */
  public override fun deleteByName(firstName: String, lastName: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByName.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, firstName)
    _argIndex = 2
    // Both parts must match. For example, deleting ("A", "B") keeps a row ("A", "C").
    _stmt.bindString(_argIndex, lastName)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByName.release(_stmt)
    }
  }

  /**
   * Deletes the rows whose stored phone number equals [phoneNumber].
   */
  public override fun deleteByPhoneNumber(phoneNumber: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByPhoneNumber.acquire()
    var _argIndex: Int = 1
    // A single bound value. Every row sharing that phone number is deleted together.
    _stmt.bindString(_argIndex, phoneNumber)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByPhoneNumber.release(_stmt)
    }
  }

  /**
   * Emits the first row of personal_info as an entity, or null when the table is empty, and emits
   * again each time Room sees personal_info change. The SELECT has no ORDER BY, so when several
   * rows exist, SQLite decides which comes first.
   */
  public override fun observeAll(): Flow<PersonalInfoEntity?> {
    val _sql: String = "SELECT * FROM personal_info"
    // The query object is acquired once per Flow and reused by every re-run. It goes back to
    // Room's pool only in finalize below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("personal_info"), object : Callable<PersonalInfoEntity?>
        {
      public override fun call(): PersonalInfoEntity? {
        // Each emission opens a fresh cursor, and the finally closes it even if mapping a column
        // throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name, so SELECT * maps correctly whatever the column order in
          // the table.
          val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
          val _cursorIndexOfFirstName: Int = getColumnIndex(_cursor, "first_name")
          val _cursorIndexOfLastName: Int = getColumnIndex(_cursor, "last_name")
          val _cursorIndexOfPhoneNumber: Int = getColumnIndex(_cursor, "phone_number")
          val _cursorIndexOfEmail: Int = getColumnIndex(_cursor, "email")
          val _cursorIndexOfScoreCardId: Int = getColumnIndex(_cursor, "scoreCard_id")
          val _cursorIndexOfCreatedDate: Int = getColumnIndex(_cursor, "created_time")
          val _result: PersonalInfoEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpFirstName: String
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
            val _tmpLastName: String
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
            val _tmpPhoneNumber: String
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
            val _tmpEmail: String
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
            val _tmpScoreCardId: String
            _tmpScoreCardId = _cursor.getString(_cursorIndexOfScoreCardId)
            val _tmpCreatedDate: LocalDateTime
            // Parses the created_time text back with the same Converter that wrote it in the
            // adapters.
            _tmpCreatedDate = __converter.fromDbString(_cursor.getString(_cursorIndexOfCreatedDate))
            _result = PersonalInfoEntity(_tmpId, _tmpFirstName, _tmpLastName, _tmpPhoneNumber,
                _tmpEmail, _tmpScoreCardId, _tmpCreatedDate)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Ties the query object's release to garbage collection of this callable, which lives as
      // long as the Flow holds it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits first_name from the first row, or null when the table is empty or the value is SQL NULL,
   * re-emitting on each change to personal_info.
   */
  public override fun observeFirstName(): Flow<String?> {
    val _sql: String = "SELECT first_name FROM personal_info"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("personal_info"), object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            // Index 0 works because first_name is the only column the SELECT names.
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            _result = null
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
}
