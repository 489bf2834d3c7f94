/*
 * Implements AddressDao over the address_info table of AppDatabase_Impl. Writes use an insert
 * adapter and a shared DELETE statement, and reads are Flows that re-run their query whenever
 * address_info changes. Each entity is mapped column by column. is_primary is stored as 1 or 0,
 * and created_time passes through the single Converter in both directions. The suspend writes run
 * through CoroutinesRoom.execute inside explicit transactions. updateAddresses instead wraps the
 * inherited AddressDao body in withTransaction.
 */
package com.landelin.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.landelin.database.db.AppDatabase_Impl
import com.landelin.database.entity.AddressInfoEntity
import com.landelin.database.util.Converter
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AddressDao_Impl(
  __db: AppDatabase_Impl,
) : AddressDao() {
  /**
   * Database handle used by the insert adapter, the delete statement and both query flows; init
   * builds the adapter and statement against this same instance.
   */
  val __db: AppDatabase_Impl

  /**
   * One Converter instance serves both directions, so a created_time written by bind is read back
   * by fromDbString in both query methods.
   */
  val __converter: Converter = Converter()

  /**
   * Binds all twelve entity fields to the INSERT OR REPLACE placeholders. A row that hits a
   * uniqueness conflict replaces the stored row instead of failing the insert.
   */
  val __insertionAdapterOfAddressInfoEntity: EntityInsertionAdapter<AddressInfoEntity>

  /**
   * Reusable compiled DELETE; every acquire must be matched by a release so the statement can be
   * handed out again.
   */
  val __preparedStmtOfDeleteAllAddresses: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfAddressInfoEntity = object : EntityInsertionAdapter<AddressInfoEntity>(__db) {
      // Placeholder order must match the bind indices 1 to 12 below; reordering columns here
      // without changing bind would store fields in the wrong columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `address_info` (`address_id`,`first_name`,`last_name`,`phone_number`,`address_line_1`,`address_line_2`,`city`,`state`,`country`,`zip_code`,`is_primary`,`created_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AddressInfoEntity) {
        statement.bindString(1, entity.addressId)
        statement.bindString(2, entity.firstName)
        statement.bindString(3, entity.lastName)
        statement.bindString(4, entity.phoneNumber)
        statement.bindString(5, entity.addressLine1)
        statement.bindString(6, entity.addressLine2)
        statement.bindString(7, entity.city)
        statement.bindString(8, entity.state)
        statement.bindString(9, entity.country)
        statement.bindString(10, entity.zipCode)
        // Booleans are stored as integers, with true as 1 and false as 0, which is the value
        // getPrimaryAddress filters on.
        val _tmp: Int = if (entity.isPrimary) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        // created_time is persisted as the string form produced by the Converter, not as a native
        // date type.
        val _tmp_1: String = __converter.toDbString(entity.createdTime)
        statement.bindString(12, _tmp_1)
      }
    }
    this.__preparedStmtOfDeleteAllAddresses = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM address_info"
        return _query
      }
    }
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, endTransaction runs without
   * setTransactionSuccessful and every row from this call rolls back. An empty list commits with
   * no change.
   */
  public override suspend fun addAddresses(addresses: ArrayList<AddressInfoEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertionAdapterOfAddressInfoEntity.insert(addresses)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun removeAddresses(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call(): Unit {
      // The statement is acquired outside the transaction and released in the outer finally, so it
      // is returned even when the delete or the commit throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllAddresses.acquire()
      try {
        __db.beginTransaction()
        try {
          // Removes every row; on an empty table it affects zero rows and still commits.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAllAddresses.release(_stmt)
      }
    }
  })

  /**
   * The delete and the insert run in one transaction, so readers never see the table empty.
   */
  public override suspend fun updateAddresses(addresses: List<AddressInfoEntity>): Unit =
      __db.withTransaction {
    // super@AddressDao_Impl selects the body declared in AddressDao, so its steps all run inside
    // this transaction.
    super@AddressDao_Impl.updateAddresses(addresses)
  }

  /**
   * Emits the first row with is_primary = 1, or null when no row is marked primary. If several
   * rows are marked, LIMIT 1 without ORDER BY returns whichever row SQLite reads first. The flow
   * re-queries after each change to address_info.
   */
  public override fun getPrimaryAddress(): Flow<AddressInfoEntity?> {
    val _sql: String = "SELECT * FROM address_info WHERE is_primary = 1 LIMIT 1"
    // Zero bind arguments, because the query has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("address_info"), object : Callable<AddressInfoEntity?> {
      public override fun call(): AddressInfoEntity? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Column indices are resolved by name on each run; a missing column throws instead of
          // reading the wrong field.
          val _columnIndexOfAddressId: Int = getColumnIndexOrThrow(_cursor, "address_id")
          val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "first_name")
          val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "last_name")
          val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phone_number")
          val _columnIndexOfAddressLine1: Int = getColumnIndexOrThrow(_cursor, "address_line_1")
          val _columnIndexOfAddressLine2: Int = getColumnIndexOrThrow(_cursor, "address_line_2")
          val _columnIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _columnIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zip_code")
          val _columnIndexOfIsPrimary: Int = getColumnIndexOrThrow(_cursor, "is_primary")
          val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_cursor, "created_time")
          val _result: AddressInfoEntity?
          if (_cursor.moveToFirst()) {
            val _tmpAddressId: String
            _tmpAddressId = _cursor.getString(_columnIndexOfAddressId)
            val _tmpFirstName: String
            _tmpFirstName = _cursor.getString(_columnIndexOfFirstName)
            val _tmpLastName: String
            _tmpLastName = _cursor.getString(_columnIndexOfLastName)
            val _tmpPhoneNumber: String
            _tmpPhoneNumber = _cursor.getString(_columnIndexOfPhoneNumber)
            val _tmpAddressLine1: String
            _tmpAddressLine1 = _cursor.getString(_columnIndexOfAddressLine1)
            val _tmpAddressLine2: String
            _tmpAddressLine2 = _cursor.getString(_columnIndexOfAddressLine2)
            val _tmpCity: String
            _tmpCity = _cursor.getString(_columnIndexOfCity)
            val _tmpState: String
            _tmpState = _cursor.getString(_columnIndexOfState)
            val _tmpCountry: String
            _tmpCountry = _cursor.getString(_columnIndexOfCountry)
            val _tmpZipCode: String
            _tmpZipCode = _cursor.getString(_columnIndexOfZipCode)
            val _tmpIsPrimary: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsPrimary)
            // Any non-zero integer reads as true, so a stored 1 maps back to true and 0 to false.
            _tmpIsPrimary = _tmp != 0
            val _tmpCreatedTime: String
            _tmpCreatedTime = _cursor.getString(_columnIndexOfCreatedTime)
            _result = AddressInfoEntity(_tmpAddressId,_tmpFirstName,_tmpLastName,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpCountry,_tmpZipCode,_tmpIsPrimary,__converter.fromDbString(_tmpCreatedTime))
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing in finally releases the cursor even when a getString or the converter throws.
          _cursor.close()
        }
      }

      // The same RoomSQLiteQuery is reused on every re-query of the flow, so it is released only
      // when this callable is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits all rows in no defined order and re-queries after each change to address_info; an empty
   * table gives an empty list, never null.
   */
  public override fun getAddressInfoEntities(): Flow<List<AddressInfoEntity>> {
    val _sql: String = "SELECT * FROM address_info"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("address_info"), object : Callable<List<AddressInfoEntity>> {
      public override fun call(): List<AddressInfoEntity> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _columnIndexOfAddressId: Int = getColumnIndexOrThrow(_cursor, "address_id")
          val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "first_name")
          val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "last_name")
          val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phone_number")
          val _columnIndexOfAddressLine1: Int = getColumnIndexOrThrow(_cursor, "address_line_1")
          val _columnIndexOfAddressLine2: Int = getColumnIndexOrThrow(_cursor, "address_line_2")
          val _columnIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _columnIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_cursor, "zip_code")
          val _columnIndexOfIsPrimary: Int = getColumnIndexOrThrow(_cursor, "is_primary")
          val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_cursor, "created_time")
          // Capacity is pre-sized to the cursor's row count, so the list does not grow while
          // filling.
          val _result: MutableList<AddressInfoEntity> = ArrayList<AddressInfoEntity>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext both advances it and stops the
          // loop after the last row.
          while (_cursor.moveToNext()) {
            val _item: AddressInfoEntity
            val _tmpAddressId: String
            _tmpAddressId = _cursor.getString(_columnIndexOfAddressId)
            val _tmpFirstName: String
            _tmpFirstName = _cursor.getString(_columnIndexOfFirstName)
            val _tmpLastName: String
            _tmpLastName = _cursor.getString(_columnIndexOfLastName)
            val _tmpPhoneNumber: String
            _tmpPhoneNumber = _cursor.getString(_columnIndexOfPhoneNumber)
            val _tmpAddressLine1: String
            _tmpAddressLine1 = _cursor.getString(_columnIndexOfAddressLine1)
            val _tmpAddressLine2: String
            _tmpAddressLine2 = _cursor.getString(_columnIndexOfAddressLine2)
            val _tmpCity: String
            _tmpCity = _cursor.getString(_columnIndexOfCity)
            val _tmpState: String
            _tmpState = _cursor.getString(_columnIndexOfState)
            val _tmpCountry: String
            _tmpCountry = _cursor.getString(_columnIndexOfCountry)
            val _tmpZipCode: String
            _tmpZipCode = _cursor.getString(_columnIndexOfZipCode)
            val _tmpIsPrimary: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsPrimary)
            _tmpIsPrimary = _tmp != 0
            val _tmpCreatedTime: String
            _tmpCreatedTime = _cursor.getString(_columnIndexOfCreatedTime)
            _item = AddressInfoEntity(_tmpAddressId,_tmpFirstName,_tmpLastName,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpCountry,_tmpZipCode,_tmpIsPrimary,__converter.fromDbString(_tmpCreatedTime))
            _result.add(_item)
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
