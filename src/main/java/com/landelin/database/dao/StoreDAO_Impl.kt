/*
 * Persists and reads rows of the SQLite table stores through Room's runtime APIs, mapping each
 * StoreEntity to 29 columns, fourteen of which are two sets of seven daily hour strings. The init
 * block builds one insert adapter, one update adapter and three reusable DELETE statements; the
 * suspend write methods run them inside an explicit transaction, and the read methods turn cursor
 * rows back into entities. Single-row and list reads come both as one-shot suspend calls and as
 * Flows that re-query whenever the stores table changes. Store type is stored as the enum's name
 * text through the companion's two mapping functions, and created_time passes through one shared
 * Converter in both directions.
 */
package com.landelin.database.dao

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.OperationalHours
import com.landelin.database.entity.StoreEntity
import com.landelin.database.entity.StoreEntityType
import com.landelin.database.util.Converter

import java.time.LocalDateTime
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

/**
 * Implements the abstract StoreDAO on an AppDatabase. The argument is kept as a plain RoomDatabase
 * field because every call here uses only the transaction, query and invalidation methods that
 * RoomDatabase and CoroutinesRoom accept.
 */
public class StoreDAO_Impl(
  database: AppDatabase,
) : StoreDAO() {
  /**
   * One Converter instance serves both bind methods and every reader, so created_time text is
   * always written with toDbString and parsed with fromDbString from the same object.
   */
  private val converter: Converter = Converter()

  /**
   * Assigned first in init; every transaction, cursor and Flow in this class runs against this
   * instance.
   */
  private val database: RoomDatabase

  /**
   * Turns one StoreEntity into an INSERT OR IGNORE. Its bind fills parameters 1 to 29 in exactly
   * the column order written in its SQL.
   */
  private val insertionAdapter: EntityInsertionAdapter<StoreEntity>

  /**
   * Runs the UPDATE keyed on store_id. It binds the same 29 values as the insert, plus the id
   * again as parameter 30 for the WHERE clause.
   */
  private val deletionOrUpdateAdapter: EntityDeletionOrUpdateAdapter<StoreEntity>

  /**
   * Shared statements are taken with acquire and must be handed back with release after each use,
   * as the delete methods do in their finally blocks.
   */
  private val deleteUserStoresStatement: SharedSQLiteStatement

  /**
   * The type literal in this statement's SQL has to equal the text storeEntityTypeToString writes
   * for SESSION_STORE, or the delete removes nothing.
   */
  private val deleteSessionStoresStatement: SharedSQLiteStatement

  /**
   * Removes every row whatever its store_type, plain STORE rows included.
   */
  private val deleteAllStoresStatement: SharedSQLiteStatement

  /**
   * The adapters and statements receive the constructor parameter directly. Their createQuery is
   * only called when a statement is first needed, so no SQL is compiled while this block runs.
   */
  init {
    this.database = database
    // With INSERT OR IGNORE, a row that would break a uniqueness constraint on the table is
    // skipped instead of replacing the existing row or raising an error. No new row id is produced
    // in that case, and Android reports -1 for it.
    this.insertionAdapter = object : EntityInsertionAdapter<StoreEntity>(database) {
      // The 29 column names and the 29 question marks must stay in step; the bind below addresses
      // them only by position.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `stores` (`store_id`,`store_type`,`store_name`,`street_one`,`street_two`,`phone`,`city`,`state`,`zip`,`country`,`latitude`,`longitude`,`store_status`,`store_chain`,`created_time`,`store_hours_sun`,`store_hours_mon`,`store_hours_tues`,`store_hours_wed`,`store_hours_thurs`,`store_hours_fri`,`store_hours_sat`,`curbside_hours_sun`,`curbside_hours_mon`,`curbside_hours_tues`,`curbside_hours_wed`,`curbside_hours_thurs`,`curbside_hours_fri`,`curbside_hours_sat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers are 1-based and tied to the column list in createQuery. Adding or
      // reordering a column means renumbering every later bind call, both here and in the update
      // adapter.
      public override fun bind(statement: SupportSQLiteStatement, entity: StoreEntity) {
        // Each nullable text property binds SQL NULL when absent, because Android's bindString
        // rejects a null value.
        if (entity.storeNumber == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.storeNumber)
        }
        if (entity.type == null) {
          statement.bindNull(2)
        } else {
          // The enum is written as its constant name. The !! cannot fire here: the mapper returns
          // null only for null input, and the branch above has already excluded that.
          statement.bindString(2, Companion.storeEntityTypeToString(entity.type)!!)
        }
        if (entity.name == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.name)
        }
        if (entity.addressLineOne == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.addressLineOne)
        }
        if (entity.addressLineTwo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.addressLineTwo)
        }
        if (entity.phone == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.phone)
        }
        if (entity.city == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.city)
        }
        if (entity.state == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.state)
        }
        if (entity.zipCode == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.zipCode)
        }
        if (entity.country == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.country)
        }
        // Latitude and longitude are Floats widened to Double for binding. Float-to-Double
        // widening is exact, so the readers' getFloat returns the same value; for example, 12.5f
        // binds as 12.5 and reads back as 12.5f.
        statement.bindDouble(11, entity.latitude.toDouble())
        statement.bindDouble(12, entity.longitude.toDouble())
        // Status is an Int widened to Long, the integer bind that SQLite offers; the readers
        // narrow it back with getInt.
        statement.bindLong(13, entity.status.toLong())
        // Column 14 is store_chain, even though StoreEntity's constructor takes status and chain
        // in a different position. The bind order follows the SQL column list, not the
        // constructor.
        if (entity.chain == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.chain)
        }
        // lastUpdated is the value that fills the created_time column. A null result from the
        // converter becomes SQL NULL. The readers pass this text back through fromDbString and
        // hand it to the entity as its created time.
        val _tmp: String? = converter.toDbString(entity.lastUpdated)
        if (_tmp == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp)
        }
        // The hours object is copied to a local so that Kotlin can smart-cast it after the null
        // check and read the same reference for all seven days.
        val _tmpStoreHours: OperationalHours? = entity.storeHours
        // Columns 16 to 22 hold store hours from Sunday through Saturday, and each day string is
        // bound separately.
        if (_tmpStoreHours != null) {
          if (_tmpStoreHours.sunday == null) {
            statement.bindNull(16)
          } else {
            statement.bindString(16, _tmpStoreHours.sunday)
          }
          if (_tmpStoreHours.monday == null) {
            statement.bindNull(17)
          } else {
            statement.bindString(17, _tmpStoreHours.monday)
          }
          if (_tmpStoreHours.tuesday == null) {
            statement.bindNull(18)
          } else {
            statement.bindString(18, _tmpStoreHours.tuesday)
          }
          if (_tmpStoreHours.wednesday == null) {
            statement.bindNull(19)
          } else {
            statement.bindString(19, _tmpStoreHours.wednesday)
          }
          if (_tmpStoreHours.thursday == null) {
            statement.bindNull(20)
          } else {
            statement.bindString(20, _tmpStoreHours.thursday)
          }
          if (_tmpStoreHours.friday == null) {
            statement.bindNull(21)
          } else {
            statement.bindString(21, _tmpStoreHours.friday)
          }
          if (_tmpStoreHours.saturday == null) {
            statement.bindNull(22)
          } else {
            statement.bindString(22, _tmpStoreHours.saturday)
          }
        } else {
          // A missing hours object still has to fill all seven parameters, so every store-hours
          // day column is set to NULL.
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
        }
        // Curbside hours occupy columns 23 to 29 in the same Sunday-to-Saturday order as store
        // hours.
        val _tmpCurbsideHours: OperationalHours? = entity.curbsideHours
        if (_tmpCurbsideHours != null) {
          if (_tmpCurbsideHours.sunday == null) {
            statement.bindNull(23)
          } else {
            statement.bindString(23, _tmpCurbsideHours.sunday)
          }
          if (_tmpCurbsideHours.monday == null) {
            statement.bindNull(24)
          } else {
            statement.bindString(24, _tmpCurbsideHours.monday)
          }
          if (_tmpCurbsideHours.tuesday == null) {
            statement.bindNull(25)
          } else {
            statement.bindString(25, _tmpCurbsideHours.tuesday)
          }
          if (_tmpCurbsideHours.wednesday == null) {
            statement.bindNull(26)
          } else {
            statement.bindString(26, _tmpCurbsideHours.wednesday)
          }
          if (_tmpCurbsideHours.thursday == null) {
            statement.bindNull(27)
          } else {
            statement.bindString(27, _tmpCurbsideHours.thursday)
          }
          if (_tmpCurbsideHours.friday == null) {
            statement.bindNull(28)
          } else {
            statement.bindString(28, _tmpCurbsideHours.friday)
          }
          if (_tmpCurbsideHours.saturday == null) {
            statement.bindNull(29)
          } else {
            statement.bindString(29, _tmpCurbsideHours.saturday)
          }
        } else {
          // With no curbside hours, all seven curbside columns become NULL. The readers later
          // force each day value with !!, so a row stored this way throws NullPointerException
          // when it is read back.
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
        }
      }
    }
    // With UPDATE OR ABORT, a constraint failure undoes this statement's changes and throws. The
    // update method's transaction then ends without being marked successful and is rolled back.
    this.deletionOrUpdateAdapter = object : EntityDeletionOrUpdateAdapter<StoreEntity>(database) {
      // The SET list names the same 29 columns in the same order as the insert, so parameters 1 to
      // 29 mean the same thing in both adapters.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `stores` SET `store_id` = ?,`store_type` = ?,`store_name` = ?,`street_one` = ?,`street_two` = ?,`phone` = ?,`city` = ?,`state` = ?,`zip` = ?,`country` = ?,`latitude` = ?,`longitude` = ?,`store_status` = ?,`store_chain` = ?,`created_time` = ?,`store_hours_sun` = ?,`store_hours_mon` = ?,`store_hours_tues` = ?,`store_hours_wed` = ?,`store_hours_thurs` = ?,`store_hours_fri` = ?,`store_hours_sat` = ?,`curbside_hours_sun` = ?,`curbside_hours_mon` = ?,`curbside_hours_tues` = ?,`curbside_hours_wed` = ?,`curbside_hours_thurs` = ?,`curbside_hours_fri` = ?,`curbside_hours_sat` = ? WHERE `store_id` = ?"

      // Parameters 1 to 29 mirror the insert adapter's bind exactly, so a change to one bind must
      // be copied to the other.
      public override fun bind(statement: SupportSQLiteStatement, entity: StoreEntity) {
        if (entity.storeNumber == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.storeNumber)
        }
        if (entity.type == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, Companion.storeEntityTypeToString(entity.type)!!)
        }
        if (entity.name == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.name)
        }
        if (entity.addressLineOne == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.addressLineOne)
        }
        if (entity.addressLineTwo == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.addressLineTwo)
        }
        if (entity.phone == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.phone)
        }
        if (entity.city == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.city)
        }
        if (entity.state == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.state)
        }
        if (entity.zipCode == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.zipCode)
        }
        if (entity.country == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.country)
        }
        statement.bindDouble(11, entity.latitude.toDouble())
        statement.bindDouble(12, entity.longitude.toDouble())
        statement.bindLong(13, entity.status.toLong())
        if (entity.chain == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.chain)
        }
        // This is the same conversion as on the insert path, so an update also rewrites
        // created_time from lastUpdated.
        val _tmp: String? = converter.toDbString(entity.lastUpdated)
        if (_tmp == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp)
        }
        val _tmpStoreHours: OperationalHours? = entity.storeHours
        if (_tmpStoreHours != null) {
          if (_tmpStoreHours.sunday == null) {
            statement.bindNull(16)
          } else {
            statement.bindString(16, _tmpStoreHours.sunday)
          }
          if (_tmpStoreHours.monday == null) {
            statement.bindNull(17)
          } else {
            statement.bindString(17, _tmpStoreHours.monday)
          }
          if (_tmpStoreHours.tuesday == null) {
            statement.bindNull(18)
          } else {
            statement.bindString(18, _tmpStoreHours.tuesday)
          }
          if (_tmpStoreHours.wednesday == null) {
            statement.bindNull(19)
          } else {
            statement.bindString(19, _tmpStoreHours.wednesday)
          }
          if (_tmpStoreHours.thursday == null) {
            statement.bindNull(20)
          } else {
            statement.bindString(20, _tmpStoreHours.thursday)
          }
          if (_tmpStoreHours.friday == null) {
            statement.bindNull(21)
          } else {
            statement.bindString(21, _tmpStoreHours.friday)
          }
          if (_tmpStoreHours.saturday == null) {
            statement.bindNull(22)
          } else {
            statement.bindString(22, _tmpStoreHours.saturday)
          }
        } else {
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
        }
        val _tmpCurbsideHours: OperationalHours? = entity.curbsideHours
        if (_tmpCurbsideHours != null) {
          if (_tmpCurbsideHours.sunday == null) {
            statement.bindNull(23)
          } else {
            statement.bindString(23, _tmpCurbsideHours.sunday)
          }
          if (_tmpCurbsideHours.monday == null) {
            statement.bindNull(24)
          } else {
            statement.bindString(24, _tmpCurbsideHours.monday)
          }
          if (_tmpCurbsideHours.tuesday == null) {
            statement.bindNull(25)
          } else {
            statement.bindString(25, _tmpCurbsideHours.tuesday)
          }
          if (_tmpCurbsideHours.wednesday == null) {
            statement.bindNull(26)
          } else {
            statement.bindString(26, _tmpCurbsideHours.wednesday)
          }
          if (_tmpCurbsideHours.thursday == null) {
            statement.bindNull(27)
          } else {
            statement.bindString(27, _tmpCurbsideHours.thursday)
          }
          if (_tmpCurbsideHours.friday == null) {
            statement.bindNull(28)
          } else {
            statement.bindString(28, _tmpCurbsideHours.friday)
          }
          if (_tmpCurbsideHours.saturday == null) {
            statement.bindNull(29)
          } else {
            statement.bindString(29, _tmpCurbsideHours.saturday)
          }
        } else {
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
        }
        // Parameter 30 feeds WHERE store_id = ?, using the same storeNumber as parameter 1, so the
        // id column is rewritten with its own value. A null storeNumber binds NULL, and store_id =
        // NULL matches no row, so nothing is updated.
        if (entity.storeNumber == null) {
          statement.bindNull(30)
        } else {
          statement.bindString(30, entity.storeNumber)
        }
      }
    }
    // The delete statements take no parameters, so one compiled statement per query can be reused
    // across calls.
    this.deleteUserStoresStatement = object : SharedSQLiteStatement(database) {
      // The literal 'USER_STORE' must match the text storeEntityTypeToString writes for
      // USER_STORE; otherwise the delete removes nothing and reports no error.
      public override fun createQuery(): String = "DELETE FROM stores WHERE store_type = 'USER_STORE'"
    }
    this.deleteSessionStoresStatement = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String = "DELETE FROM stores WHERE store_type = 'SESSION_STORE'"
    }
    this.deleteAllStoresStatement = object : SharedSQLiteStatement(database) {
      // Clears the table entirely, after which every Flow below that watches stores re-queries and
      // emits an empty list or null.
      public override fun createQuery(): String = "DELETE FROM stores"
    }
  }

  /**
   * Runs through CoroutinesRoom with the transaction flag set and opens an explicit transaction.
   * It returns the row id from insertAndReturnId, or -1 when INSERT OR IGNORE skipped the row.
   */
  public override suspend fun insert(store: StoreEntity): Long = CoroutinesRoom.execute(database, true,
      object : Callable<Long> {
    public override fun call(): Long {
      // setTransactionSuccessful has to come after the write and before endTransaction. If
      // insertAndReturnId throws, the finally block ends the transaction unmarked and SQLite rolls
      // it back.
      database.beginTransaction()
      try {
        val _result: Long = insertionAdapter.insertAndReturnId(store)
        database.setTransactionSuccessful()
        return _result
      } finally {
        database.endTransaction()
      }
    }
  })

  /**
   * Updates the row whose store_id equals the entity's storeNumber. The count of changed rows
   * returned by handle is discarded, so updating a store that does not exist is a silent no-op.
   */
  public override suspend fun update(store: StoreEntity): Unit = CoroutinesRoom.execute(database, true,
      object : Callable<Unit> {
    public override fun call() {
      database.beginTransaction()
      try {
        // handle binds the entity through the update adapter's bind above and executes the UPDATE
        // once.
        deletionOrUpdateAdapter.handle(store)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    }
  })

  /**
   * Deletes every row typed USER_STORE. The shared statement is acquired before the transaction
   * starts, so the finally block can always hand it back.
   */
  public override suspend fun deleteUserStores(): Unit = CoroutinesRoom.execute(database, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = deleteUserStoresStatement.acquire()
      database.beginTransaction()
      try {
        // The number of deleted rows is ignored; deleting from a table with no USER_STORE rows
        // simply changes nothing.
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        // endTransaction runs before release, so the statement goes back to the shared slot only
        // after the transaction no longer uses it.
        database.endTransaction()
        deleteUserStoresStatement.release(_stmt)
      }
    }
  })

  /**
   * Deletes every SESSION_STORE row with the same acquire, transaction and release sequence as
   * deleteUserStores.
   */
  public override suspend fun deleteSessionStores(): Unit = CoroutinesRoom.execute(database, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = deleteSessionStoresStatement.acquire()
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
        deleteSessionStoresStatement.release(_stmt)
      }
    }
  })

  /**
   * Empties the stores table with the same acquire, transaction and release sequence as the other
   * deletes.
   */
  public override suspend fun deleteAllStores(): Unit = CoroutinesRoom.execute(database, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = deleteAllStoresStatement.acquire()
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
        deleteAllStoresStatement.release(_stmt)
      }
    }
  })

  /**
   * Emits the first USER_STORE row, or null when there is none, and emits again each time a write
   * through this database invalidates the stores table.
   */
  public override fun observeUserStore(): Flow<StoreEntity?> {
    val _sql: String = "SELECT * FROM stores WHERE store_type = 'USER_STORE' LIMIT 1"
    // The query is acquired once, outside the callable, because createFlow re-runs the callable
    // for every emission. It is released only in finalize, once the callable itself is no longer
    // reachable.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The false flag runs the query outside a transaction. The array names the tables whose
    // invalidation triggers a re-query, so writes to other tables cause no new emission.
    return CoroutinesRoom.createFlow(database, false, arrayOf("stores"), object : Callable<StoreEntity?> {
      public override fun call(): StoreEntity? {
        val _cursor: Cursor = query(database, _statement, false)
        try {
          // Column indexes are looked up by name once per query, not once per row. A column
          // missing from the result throws IllegalArgumentException before any row is read.
          val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
          val _cursorIndexOfStoreType: Int = getColumnIndexOrThrow(_cursor, "store_type")
          val _cursorIndexOfStoreName: Int = getColumnIndexOrThrow(_cursor, "store_name")
          val _cursorIndexOfStreetOne: Int = getColumnIndexOrThrow(_cursor, "street_one")
          val _cursorIndexOfStreetTwo: Int = getColumnIndexOrThrow(_cursor, "street_two")
          val _cursorIndexOfPhone: Int = getColumnIndexOrThrow(_cursor, "phone")
          val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfZip: Int = getColumnIndexOrThrow(_cursor, "zip")
          val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfStoreStatus: Int = getColumnIndexOrThrow(_cursor, "store_status")
          val _cursorIndexOfStoreChain: Int = getColumnIndexOrThrow(_cursor, "store_chain")
          val _cursorIndexOfCreatedTime: Int = getColumnIndexOrThrow(_cursor, "created_time")
          val _cursorIndexOfSunday: Int = getColumnIndexOrThrow(_cursor, "store_hours_sun")
          val _cursorIndexOfMonday: Int = getColumnIndexOrThrow(_cursor, "store_hours_mon")
          val _cursorIndexOfTuesday: Int = getColumnIndexOrThrow(_cursor, "store_hours_tues")
          val _cursorIndexOfWednesday: Int = getColumnIndexOrThrow(_cursor, "store_hours_wed")
          val _cursorIndexOfThursday: Int = getColumnIndexOrThrow(_cursor, "store_hours_thurs")
          val _cursorIndexOfFriday: Int = getColumnIndexOrThrow(_cursor, "store_hours_fri")
          val _cursorIndexOfSaturday: Int = getColumnIndexOrThrow(_cursor, "store_hours_sat")
          val _cursorIndexOfSunday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_sun")
          val _cursorIndexOfMonday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_mon")
          val _cursorIndexOfTuesday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_tues")
          val _cursorIndexOfWednesday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_wed")
          val _cursorIndexOfThursday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_thurs")
          val _cursorIndexOfFriday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_fri")
          val _cursorIndexOfSaturday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_sat")
          val _result: StoreEntity?
          if (_cursor.moveToFirst()) {
            val _tmpStoreId: String?
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId)
            }
            val _tmpStoreType: StoreEntityType?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfStoreType)
            // store_type is read without a NULL check. A NULL value yields null from the mapper,
            // and the !! in the constructor call below then throws; unknown type text throws
            // IllegalArgumentException from the mapper itself.
            _tmpStoreType = stringToStoreEntityType(_tmp)
            val _tmpStoreName: String?
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName)
            }
            val _tmpStreetOne: String?
            if (_cursor.isNull(_cursorIndexOfStreetOne)) {
              _tmpStreetOne = null
            } else {
              _tmpStreetOne = _cursor.getString(_cursorIndexOfStreetOne)
            }
            val _tmpStreetTwo: String?
            if (_cursor.isNull(_cursorIndexOfStreetTwo)) {
              _tmpStreetTwo = null
            } else {
              _tmpStreetTwo = _cursor.getString(_cursorIndexOfStreetTwo)
            }
            val _tmpPhone: String?
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
            }
            val _tmpCity: String?
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity)
            }
            val _tmpState: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState)
            }
            val _tmpZip: String?
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip)
            }
            val _tmpCountry: String?
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
            }
            // Latitude, longitude and status are read as primitives with no NULL branch, unlike
            // the text columns around them.
            val _tmpLatitude: Float
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude)
            val _tmpLongitude: Float
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude)
            val _tmpStoreStatus: Int
            _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus)
            val _tmpStoreChain: String?
            if (_cursor.isNull(_cursorIndexOfStoreChain)) {
              _tmpStoreChain = null
            } else {
              _tmpStoreChain = _cursor.getString(_cursorIndexOfStoreChain)
            }
            val _tmpCreatedTime: LocalDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime)
            }
            // The created_time text goes through the same converter that wrote it. A NULL column
            // stays null here and then fails the !! in the constructor call.
            _tmpCreatedTime = _tmp_1?.let { converter.fromDbString(it) }
            val _tmpStoreHours: OperationalHours?
            val _tmpSunday: String?
            if (_cursor.isNull(_cursorIndexOfSunday)) {
              _tmpSunday = null
            } else {
              _tmpSunday = _cursor.getString(_cursorIndexOfSunday)
            }
            val _tmpMonday: String?
            if (_cursor.isNull(_cursorIndexOfMonday)) {
              _tmpMonday = null
            } else {
              _tmpMonday = _cursor.getString(_cursorIndexOfMonday)
            }
            val _tmpTuesday: String?
            if (_cursor.isNull(_cursorIndexOfTuesday)) {
              _tmpTuesday = null
            } else {
              _tmpTuesday = _cursor.getString(_cursorIndexOfTuesday)
            }
            val _tmpWednesday: String?
            if (_cursor.isNull(_cursorIndexOfWednesday)) {
              _tmpWednesday = null
            } else {
              _tmpWednesday = _cursor.getString(_cursorIndexOfWednesday)
            }
            val _tmpThursday: String?
            if (_cursor.isNull(_cursorIndexOfThursday)) {
              _tmpThursday = null
            } else {
              _tmpThursday = _cursor.getString(_cursorIndexOfThursday)
            }
            val _tmpFriday: String?
            if (_cursor.isNull(_cursorIndexOfFriday)) {
              _tmpFriday = null
            } else {
              _tmpFriday = _cursor.getString(_cursorIndexOfFriday)
            }
            val _tmpSaturday: String?
            if (_cursor.isNull(_cursorIndexOfSaturday)) {
              _tmpSaturday = null
            } else {
              _tmpSaturday = _cursor.getString(_cursorIndexOfSaturday)
            }
            // Every store-hours day must be present, because each value is forced with !!. A
            // single NULL day, such as the seven NULLs written for an entity without store hours,
            // throws NullPointerException and fails the whole emission.
            _tmpStoreHours = OperationalHours(_tmpSunday!!,_tmpMonday!!,_tmpTuesday!!,_tmpWednesday!!,_tmpThursday!!,_tmpFriday!!,_tmpSaturday!!)
            val _tmpCurbsideHours: OperationalHours?
            val _tmpSunday_1: String?
            if (_cursor.isNull(_cursorIndexOfSunday_1)) {
              _tmpSunday_1 = null
            } else {
              _tmpSunday_1 = _cursor.getString(_cursorIndexOfSunday_1)
            }
            val _tmpMonday_1: String?
            if (_cursor.isNull(_cursorIndexOfMonday_1)) {
              _tmpMonday_1 = null
            } else {
              _tmpMonday_1 = _cursor.getString(_cursorIndexOfMonday_1)
            }
            val _tmpTuesday_1: String?
            if (_cursor.isNull(_cursorIndexOfTuesday_1)) {
              _tmpTuesday_1 = null
            } else {
              _tmpTuesday_1 = _cursor.getString(_cursorIndexOfTuesday_1)
            }
            val _tmpWednesday_1: String?
            if (_cursor.isNull(_cursorIndexOfWednesday_1)) {
              _tmpWednesday_1 = null
            } else {
              _tmpWednesday_1 = _cursor.getString(_cursorIndexOfWednesday_1)
            }
            val _tmpThursday_1: String?
            if (_cursor.isNull(_cursorIndexOfThursday_1)) {
              _tmpThursday_1 = null
            } else {
              _tmpThursday_1 = _cursor.getString(_cursorIndexOfThursday_1)
            }
            val _tmpFriday_1: String?
            if (_cursor.isNull(_cursorIndexOfFriday_1)) {
              _tmpFriday_1 = null
            } else {
              _tmpFriday_1 = _cursor.getString(_cursorIndexOfFriday_1)
            }
            val _tmpSaturday_1: String?
            if (_cursor.isNull(_cursorIndexOfSaturday_1)) {
              _tmpSaturday_1 = null
            } else {
              _tmpSaturday_1 = _cursor.getString(_cursorIndexOfSaturday_1)
            }
            // Curbside hours follow the same rule: all seven curbside day columns must be
            // non-NULL, or this line throws.
            _tmpCurbsideHours = OperationalHours(_tmpSunday_1!!,_tmpMonday_1!!,_tmpTuesday_1!!,_tmpWednesday_1!!,_tmpThursday_1!!,_tmpFriday_1!!,_tmpSaturday_1!!)
            // The constructor order differs from the column order: store hours and curbside hours
            // come before status and chain. street_two is the only value passed through as
            // nullable; every other nullable local is forced with !!.
            _result = StoreEntity(_tmpStoreId!!,_tmpStoreType!!,_tmpStoreName!!,_tmpStreetOne!!,_tmpStreetTwo,_tmpPhone!!,_tmpCity!!,_tmpState!!,_tmpZip!!,_tmpCountry!!,_tmpLatitude,_tmpLongitude,_tmpStoreHours!!,_tmpCurbsideHours!!,_tmpStoreStatus,_tmpStoreChain!!,_tmpCreatedTime!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Runs when the callable is garbage collected and returns the query acquired above to
      // RoomSQLiteQuery's shared pool. Until then, every re-run of call reuses that same query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Mirrors observeUserStore but filters on SESSION_STORE, a literal that must equal the text the
   * companion writes for that constant.
   */
  public override fun observeSessionStore(): Flow<StoreEntity?> {
    val _sql: String = "SELECT * FROM stores WHERE store_type = 'SESSION_STORE' LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The query re-runs on any change to stores, including changes that touch only USER_STORE
    // rows, so collectors may receive the same session store again.
    return CoroutinesRoom.createFlow(database, false, arrayOf("stores"), object : Callable<StoreEntity?> {
      public override fun call(): StoreEntity? {
        val _cursor: Cursor = query(database, _statement, false)
        try {
          val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
          val _cursorIndexOfStoreType: Int = getColumnIndexOrThrow(_cursor, "store_type")
          val _cursorIndexOfStoreName: Int = getColumnIndexOrThrow(_cursor, "store_name")
          val _cursorIndexOfStreetOne: Int = getColumnIndexOrThrow(_cursor, "street_one")
          val _cursorIndexOfStreetTwo: Int = getColumnIndexOrThrow(_cursor, "street_two")
          val _cursorIndexOfPhone: Int = getColumnIndexOrThrow(_cursor, "phone")
          val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfZip: Int = getColumnIndexOrThrow(_cursor, "zip")
          val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfStoreStatus: Int = getColumnIndexOrThrow(_cursor, "store_status")
          val _cursorIndexOfStoreChain: Int = getColumnIndexOrThrow(_cursor, "store_chain")
          val _cursorIndexOfCreatedTime: Int = getColumnIndexOrThrow(_cursor, "created_time")
          val _cursorIndexOfSunday: Int = getColumnIndexOrThrow(_cursor, "store_hours_sun")
          val _cursorIndexOfMonday: Int = getColumnIndexOrThrow(_cursor, "store_hours_mon")
          val _cursorIndexOfTuesday: Int = getColumnIndexOrThrow(_cursor, "store_hours_tues")
          val _cursorIndexOfWednesday: Int = getColumnIndexOrThrow(_cursor, "store_hours_wed")
          val _cursorIndexOfThursday: Int = getColumnIndexOrThrow(_cursor, "store_hours_thurs")
          val _cursorIndexOfFriday: Int = getColumnIndexOrThrow(_cursor, "store_hours_fri")
          val _cursorIndexOfSaturday: Int = getColumnIndexOrThrow(_cursor, "store_hours_sat")
          val _cursorIndexOfSunday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_sun")
          val _cursorIndexOfMonday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_mon")
          val _cursorIndexOfTuesday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_tues")
          val _cursorIndexOfWednesday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_wed")
          val _cursorIndexOfThursday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_thurs")
          val _cursorIndexOfFriday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_fri")
          val _cursorIndexOfSaturday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_sat")
          val _result: StoreEntity?
          if (_cursor.moveToFirst()) {
            val _tmpStoreId: String?
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId)
            }
            val _tmpStoreType: StoreEntityType?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfStoreType)
            // As in the user-store reader, a NULL or unknown store_type ends this emission with an
            // exception instead of a null result.
            _tmpStoreType = stringToStoreEntityType(_tmp)
            val _tmpStoreName: String?
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName)
            }
            val _tmpStreetOne: String?
            if (_cursor.isNull(_cursorIndexOfStreetOne)) {
              _tmpStreetOne = null
            } else {
              _tmpStreetOne = _cursor.getString(_cursorIndexOfStreetOne)
            }
            val _tmpStreetTwo: String?
            if (_cursor.isNull(_cursorIndexOfStreetTwo)) {
              _tmpStreetTwo = null
            } else {
              _tmpStreetTwo = _cursor.getString(_cursorIndexOfStreetTwo)
            }
            val _tmpPhone: String?
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
            }
            val _tmpCity: String?
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity)
            }
            val _tmpState: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState)
            }
            val _tmpZip: String?
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip)
            }
            val _tmpCountry: String?
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
            }
            val _tmpLatitude: Float
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude)
            val _tmpLongitude: Float
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude)
            val _tmpStoreStatus: Int
            _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus)
            val _tmpStoreChain: String?
            if (_cursor.isNull(_cursorIndexOfStoreChain)) {
              _tmpStoreChain = null
            } else {
              _tmpStoreChain = _cursor.getString(_cursorIndexOfStoreChain)
            }
            val _tmpCreatedTime: LocalDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime)
            }
            _tmpCreatedTime = _tmp_1?.let { converter.fromDbString(it) }
            val _tmpStoreHours: OperationalHours?
            val _tmpSunday: String?
            if (_cursor.isNull(_cursorIndexOfSunday)) {
              _tmpSunday = null
            } else {
              _tmpSunday = _cursor.getString(_cursorIndexOfSunday)
            }
            val _tmpMonday: String?
            if (_cursor.isNull(_cursorIndexOfMonday)) {
              _tmpMonday = null
            } else {
              _tmpMonday = _cursor.getString(_cursorIndexOfMonday)
            }
            val _tmpTuesday: String?
            if (_cursor.isNull(_cursorIndexOfTuesday)) {
              _tmpTuesday = null
            } else {
              _tmpTuesday = _cursor.getString(_cursorIndexOfTuesday)
            }
            val _tmpWednesday: String?
            if (_cursor.isNull(_cursorIndexOfWednesday)) {
              _tmpWednesday = null
            } else {
              _tmpWednesday = _cursor.getString(_cursorIndexOfWednesday)
            }
            val _tmpThursday: String?
            if (_cursor.isNull(_cursorIndexOfThursday)) {
              _tmpThursday = null
            } else {
              _tmpThursday = _cursor.getString(_cursorIndexOfThursday)
            }
            val _tmpFriday: String?
            if (_cursor.isNull(_cursorIndexOfFriday)) {
              _tmpFriday = null
            } else {
              _tmpFriday = _cursor.getString(_cursorIndexOfFriday)
            }
            val _tmpSaturday: String?
            if (_cursor.isNull(_cursorIndexOfSaturday)) {
              _tmpSaturday = null
            } else {
              _tmpSaturday = _cursor.getString(_cursorIndexOfSaturday)
            }
            _tmpStoreHours = OperationalHours(_tmpSunday!!,_tmpMonday!!,_tmpTuesday!!,_tmpWednesday!!,_tmpThursday!!,_tmpFriday!!,_tmpSaturday!!)
            val _tmpCurbsideHours: OperationalHours?
            val _tmpSunday_1: String?
            if (_cursor.isNull(_cursorIndexOfSunday_1)) {
              _tmpSunday_1 = null
            } else {
              _tmpSunday_1 = _cursor.getString(_cursorIndexOfSunday_1)
            }
            val _tmpMonday_1: String?
            if (_cursor.isNull(_cursorIndexOfMonday_1)) {
              _tmpMonday_1 = null
            } else {
              _tmpMonday_1 = _cursor.getString(_cursorIndexOfMonday_1)
            }
            val _tmpTuesday_1: String?
            if (_cursor.isNull(_cursorIndexOfTuesday_1)) {
              _tmpTuesday_1 = null
            } else {
              _tmpTuesday_1 = _cursor.getString(_cursorIndexOfTuesday_1)
            }
            val _tmpWednesday_1: String?
            if (_cursor.isNull(_cursorIndexOfWednesday_1)) {
              _tmpWednesday_1 = null
            } else {
              _tmpWednesday_1 = _cursor.getString(_cursorIndexOfWednesday_1)
            }
            val _tmpThursday_1: String?
            if (_cursor.isNull(_cursorIndexOfThursday_1)) {
              _tmpThursday_1 = null
            } else {
              _tmpThursday_1 = _cursor.getString(_cursorIndexOfThursday_1)
            }
            val _tmpFriday_1: String?
            if (_cursor.isNull(_cursorIndexOfFriday_1)) {
              _tmpFriday_1 = null
            } else {
              _tmpFriday_1 = _cursor.getString(_cursorIndexOfFriday_1)
            }
            val _tmpSaturday_1: String?
            if (_cursor.isNull(_cursorIndexOfSaturday_1)) {
              _tmpSaturday_1 = null
            } else {
              _tmpSaturday_1 = _cursor.getString(_cursorIndexOfSaturday_1)
            }
            _tmpCurbsideHours = OperationalHours(_tmpSunday_1!!,_tmpMonday_1!!,_tmpTuesday_1!!,_tmpWednesday_1!!,_tmpThursday_1!!,_tmpFriday_1!!,_tmpSaturday_1!!)
            // The same argument order and !! rules apply as in observeUserStore, so both Flows
            // fail on the same kinds of row.
            _result = StoreEntity(_tmpStoreId!!,_tmpStoreType!!,_tmpStoreName!!,_tmpStreetOne!!,_tmpStreetTwo,_tmpPhone!!,_tmpCity!!,_tmpState!!,_tmpZip!!,_tmpCountry!!,_tmpLatitude,_tmpLongitude,_tmpStoreHours!!,_tmpCurbsideHours!!,_tmpStoreStatus,_tmpStoreChain!!,_tmpCreatedTime!!)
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

  /**
   * One-shot lookup by id. The argument is bound before execution, and the query is released in
   * the callable's finally block because, unlike the Flows, this callable runs only once.
   */
  public override suspend fun getStoreById(storeId: String?): StoreEntity? {
    val _sql: String = "SELECT * FROM stores WHERE store_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null id binds NULL, and store_id = NULL is never true in SQL, so the result is null rather
    // than a row with a NULL id.
    if (storeId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, storeId)
    }
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<StoreEntity?> {
      public override fun call(): StoreEntity? {
        val _cursor: Cursor = query(database, _statement, false)
        try {
          val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
          val _cursorIndexOfStoreType: Int = getColumnIndexOrThrow(_cursor, "store_type")
          val _cursorIndexOfStoreName: Int = getColumnIndexOrThrow(_cursor, "store_name")
          val _cursorIndexOfStreetOne: Int = getColumnIndexOrThrow(_cursor, "street_one")
          val _cursorIndexOfStreetTwo: Int = getColumnIndexOrThrow(_cursor, "street_two")
          val _cursorIndexOfPhone: Int = getColumnIndexOrThrow(_cursor, "phone")
          val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfZip: Int = getColumnIndexOrThrow(_cursor, "zip")
          val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfStoreStatus: Int = getColumnIndexOrThrow(_cursor, "store_status")
          val _cursorIndexOfStoreChain: Int = getColumnIndexOrThrow(_cursor, "store_chain")
          val _cursorIndexOfCreatedTime: Int = getColumnIndexOrThrow(_cursor, "created_time")
          val _cursorIndexOfSunday: Int = getColumnIndexOrThrow(_cursor, "store_hours_sun")
          val _cursorIndexOfMonday: Int = getColumnIndexOrThrow(_cursor, "store_hours_mon")
          val _cursorIndexOfTuesday: Int = getColumnIndexOrThrow(_cursor, "store_hours_tues")
          val _cursorIndexOfWednesday: Int = getColumnIndexOrThrow(_cursor, "store_hours_wed")
          val _cursorIndexOfThursday: Int = getColumnIndexOrThrow(_cursor, "store_hours_thurs")
          val _cursorIndexOfFriday: Int = getColumnIndexOrThrow(_cursor, "store_hours_fri")
          val _cursorIndexOfSaturday: Int = getColumnIndexOrThrow(_cursor, "store_hours_sat")
          val _cursorIndexOfSunday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_sun")
          val _cursorIndexOfMonday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_mon")
          val _cursorIndexOfTuesday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_tues")
          val _cursorIndexOfWednesday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_wed")
          val _cursorIndexOfThursday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_thurs")
          val _cursorIndexOfFriday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_fri")
          val _cursorIndexOfSaturday_1: Int = getColumnIndexOrThrow(_cursor, "curbside_hours_sat")
          val _result: StoreEntity?
          if (_cursor.moveToFirst()) {
            val _tmpStoreId: String?
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId)
            }
            val _tmpStoreType: StoreEntityType?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfStoreType)
            _tmpStoreType = stringToStoreEntityType(_tmp)
            val _tmpStoreName: String?
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName)
            }
            val _tmpStreetOne: String?
            if (_cursor.isNull(_cursorIndexOfStreetOne)) {
              _tmpStreetOne = null
            } else {
              _tmpStreetOne = _cursor.getString(_cursorIndexOfStreetOne)
            }
            val _tmpStreetTwo: String?
            if (_cursor.isNull(_cursorIndexOfStreetTwo)) {
              _tmpStreetTwo = null
            } else {
              _tmpStreetTwo = _cursor.getString(_cursorIndexOfStreetTwo)
            }
            val _tmpPhone: String?
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
            }
            val _tmpCity: String?
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity)
            }
            val _tmpState: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState)
            }
            val _tmpZip: String?
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip)
            }
            val _tmpCountry: String?
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
            }
            val _tmpLatitude: Float
            _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude)
            val _tmpLongitude: Float
            _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude)
            val _tmpStoreStatus: Int
            _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus)
            val _tmpStoreChain: String?
            if (_cursor.isNull(_cursorIndexOfStoreChain)) {
              _tmpStoreChain = null
            } else {
              _tmpStoreChain = _cursor.getString(_cursorIndexOfStoreChain)
            }
            val _tmpCreatedTime: LocalDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime)
            }
            _tmpCreatedTime = _tmp_1?.let { converter.fromDbString(it) }
            val _tmpStoreHours: OperationalHours?
            val _tmpSunday: String?
            if (_cursor.isNull(_cursorIndexOfSunday)) {
              _tmpSunday = null
            } else {
              _tmpSunday = _cursor.getString(_cursorIndexOfSunday)
            }
            val _tmpMonday: String?
            if (_cursor.isNull(_cursorIndexOfMonday)) {
              _tmpMonday = null
            } else {
              _tmpMonday = _cursor.getString(_cursorIndexOfMonday)
            }
            val _tmpTuesday: String?
            if (_cursor.isNull(_cursorIndexOfTuesday)) {
              _tmpTuesday = null
            } else {
              _tmpTuesday = _cursor.getString(_cursorIndexOfTuesday)
            }
            val _tmpWednesday: String?
            if (_cursor.isNull(_cursorIndexOfWednesday)) {
              _tmpWednesday = null
            } else {
              _tmpWednesday = _cursor.getString(_cursorIndexOfWednesday)
            }
            val _tmpThursday: String?
            if (_cursor.isNull(_cursorIndexOfThursday)) {
              _tmpThursday = null
            } else {
              _tmpThursday = _cursor.getString(_cursorIndexOfThursday)
            }
            val _tmpFriday: String?
            if (_cursor.isNull(_cursorIndexOfFriday)) {
              _tmpFriday = null
            } else {
              _tmpFriday = _cursor.getString(_cursorIndexOfFriday)
            }
            val _tmpSaturday: String?
            if (_cursor.isNull(_cursorIndexOfSaturday)) {
              _tmpSaturday = null
            } else {
              _tmpSaturday = _cursor.getString(_cursorIndexOfSaturday)
            }
            _tmpStoreHours = OperationalHours(_tmpSunday!!,_tmpMonday!!,_tmpTuesday!!,_tmpWednesday!!,_tmpThursday!!,_tmpFriday!!,_tmpSaturday!!)
            val _tmpCurbsideHours: OperationalHours?
            val _tmpSunday_1: String?
            if (_cursor.isNull(_cursorIndexOfSunday_1)) {
              _tmpSunday_1 = null
            } else {
              _tmpSunday_1 = _cursor.getString(_cursorIndexOfSunday_1)
            }
            val _tmpMonday_1: String?
            if (_cursor.isNull(_cursorIndexOfMonday_1)) {
              _tmpMonday_1 = null
            } else {
              _tmpMonday_1 = _cursor.getString(_cursorIndexOfMonday_1)
            }
            val _tmpTuesday_1: String?
            if (_cursor.isNull(_cursorIndexOfTuesday_1)) {
              _tmpTuesday_1 = null
            } else {
              _tmpTuesday_1 = _cursor.getString(_cursorIndexOfTuesday_1)
            }
            val _tmpWednesday_1: String?
            if (_cursor.isNull(_cursorIndexOfWednesday_1)) {
              _tmpWednesday_1 = null
            } else {
              _tmpWednesday_1 = _cursor.getString(_cursorIndexOfWednesday_1)
            }
            val _tmpThursday_1: String?
            if (_cursor.isNull(_cursorIndexOfThursday_1)) {
              _tmpThursday_1 = null
            } else {
              _tmpThursday_1 = _cursor.getString(_cursorIndexOfThursday_1)
            }
            val _tmpFriday_1: String?
            if (_cursor.isNull(_cursorIndexOfFriday_1)) {
              _tmpFriday_1 = null
            } else {
              _tmpFriday_1 = _cursor.getString(_cursorIndexOfFriday_1)
            }
            val _tmpSaturday_1: String?
            if (_cursor.isNull(_cursorIndexOfSaturday_1)) {
              _tmpSaturday_1 = null
            } else {
              _tmpSaturday_1 = _cursor.getString(_cursorIndexOfSaturday_1)
            }
            _tmpCurbsideHours = OperationalHours(_tmpSunday_1!!,_tmpMonday_1!!,_tmpTuesday_1!!,_tmpWednesday_1!!,_tmpThursday_1!!,_tmpFriday_1!!,_tmpSaturday_1!!)
            _result = StoreEntity(_tmpStoreId!!,_tmpStoreType!!,_tmpStoreName!!,_tmpStreetOne!!,_tmpStreetTwo,_tmpPhone!!,_tmpCity!!,_tmpState!!,_tmpZip!!,_tmpCountry!!,_tmpLatitude,_tmpLongitude,_tmpStoreHours!!,_tmpCurbsideHours!!,_tmpStoreStatus,_tmpStoreChain!!,_tmpCreatedTime!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The query is released after the cursor is closed. Handing it back here is sound
          // because this callable is never run a second time.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every row of every store type. Without an ORDER BY clause, the list order is whatever
   * SQLite returns, and an empty table gives an empty list.
   */
  public override suspend fun getStores(): List<StoreEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM stores", 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<StoreEntity>> {
      public override fun call(): List<StoreEntity> {
        val _cursor: Cursor = query(database, _statement, false)
        try {
          // The list is presized with the cursor's row count. moveToNext starts before the first
          // row, so the loop visits each row exactly once, and visits none when the result is
          // empty.
          val _result: ArrayList<StoreEntity> = ArrayList<StoreEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            // readStore maps the current row by column name, so this loop needs no index table of
            // its own.
            _result.add(readStore(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Flow of every row, which re-emits the full list after each write to stores.
   */
  public override fun observeStores(): Flow<List<StoreEntity>> =
      observeStoreList("SELECT * FROM stores")

  /**
   * Rows typed USER_STORE or SESSION_STORE; plain STORE rows are left out. For example, a table
   * with one row of each type emits a list of two.
   */
  public override fun observeFavoriteStores(): Flow<List<StoreEntity>> =
      observeStoreList("SELECT * FROM stores WHERE store_type IN ('USER_STORE', 'SESSION_STORE')")

  /**
   * One-shot counterpart of observeUserStore. It returns the first USER_STORE row through
   * readStore, or null if there is none.
   */
  public override suspend fun getSelectedStore(): StoreEntity? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM stores WHERE store_type = 'USER_STORE' LIMIT 1", 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<StoreEntity?> {
      public override fun call(): StoreEntity? {
        val _cursor: Cursor = query(database, _statement, false)
        try {
          // moveToFirst returns false on an empty result, which turns into null instead of an
          // exception.
          return if (_cursor.moveToFirst()) readStore(_cursor) else null
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Used by both list Flows. The SQL passed in must have no parameters, because the query is
   * acquired with zero bind arguments and nothing is ever bound.
   */
  private fun observeStoreList(_sql: String): Flow<List<StoreEntity>> {
    // The query is held for the Flow's whole life, since the callable below runs it again on every
    // invalidation.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(database, false, arrayOf("stores"), object : Callable<List<StoreEntity>> {
      public override fun call(): List<StoreEntity> {
        val _cursor: Cursor = query(database, _statement, false)
        try {
          val _result: ArrayList<StoreEntity> = ArrayList<StoreEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            _result.add(readStore(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled query once the Flow's callable is no longer reachable. Releasing it
      // inside call would hand it to other users while later emissions still run it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Builds the StoreEntity of the cursor's current row; same column mapping as the readers above.
   */
  private fun readStore(_cursor: Cursor): StoreEntity {
    // Looks up the column index by name on every call. With text, hours and the four direct
    // lookups, each row costs 29 name lookups. Because the return type is non-null String, a NULL
    // column makes this helper throw NullPointerException.
    fun text(column: String): String = _cursor.getString(getColumnIndexOrThrow(_cursor, column))
    // Builds the seven column names from a prefix and passes them Sunday first to match the bind
    // order. For example, prefix store_hours_ plus tues gives store_hours_tues.
    fun hours(prefix: String): OperationalHours = OperationalHours(text(prefix + "sun"), text(prefix + "mon"),
        text(prefix + "tues"), text(prefix + "wed"), text(prefix + "thurs"), text(prefix + "fri"), text(prefix + "sat"))
    // street_two is the only column read with a NULL check, matching the one nullable argument
    // that the other readers also pass to StoreEntity.
    val _streetTwoIndex: Int = getColumnIndexOrThrow(_cursor, "street_two")
    // text never returns null, so the !! after the mapper guards nothing further, while unknown
    // type text still throws IllegalArgumentException from the mapper. created_time is parsed by
    // the shared converter.
    return StoreEntity(text("store_id"), stringToStoreEntityType(text("store_type"))!!, text("store_name"),
        text("street_one"), if (_cursor.isNull(_streetTwoIndex)) null else _cursor.getString(_streetTwoIndex),
        text("phone"), text("city"), text("state"), text("zip"), text("country"),
        _cursor.getFloat(getColumnIndexOrThrow(_cursor, "latitude")),
        _cursor.getFloat(getColumnIndexOrThrow(_cursor, "longitude")),
        hours("store_hours_"), hours("curbside_hours_"),
        _cursor.getInt(getColumnIndexOrThrow(_cursor, "store_status")), text("store_chain"),
        converter.fromDbString(text("created_time")))
  }

  /**
   * Holds the mapping between the enum and its stored text that the write and read paths use. Both
   * functions are private, so the query literals above must be kept in step with these strings by
   * hand.
   */
  public companion object {
    /**
     * Null maps to null, leaving the decision to the caller's own null branch. Any constant not
     * listed below reaches the else branch and throws IllegalArgumentException.
     */
    private fun storeEntityTypeToString(value_: StoreEntityType?): String? = if (value_ == null) {
      null
    }
    else when (value_) {
      // Each constant is written as its exact name; for example, USER_STORE becomes the text
      // USER_STORE that the DELETE and SELECT literals above compare against.
      StoreEntityType.STORE -> "STORE"

      StoreEntityType.USER_STORE -> "USER_STORE"

      StoreEntityType.SESSION_STORE -> "SESSION_STORE"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value_)
    }

    /**
     * Inverse mapping, with exact and case-sensitive matching: the text STORE gives
     * StoreEntityType.STORE, while store throws IllegalArgumentException. Null text maps to null.
     */
    private fun stringToStoreEntityType(value_: String?): StoreEntityType? = if (value_ == null) {
      null
    }
    else when (value_) {
      "STORE" -> StoreEntityType.STORE

      "USER_STORE" -> StoreEntityType.USER_STORE

      "SESSION_STORE" -> StoreEntityType.SESSION_STORE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value_)
    }
  }
}
