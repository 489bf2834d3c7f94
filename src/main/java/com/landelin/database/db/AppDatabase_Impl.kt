/*
 * Sets up the app's local SQLite store through Room, with ten tables at schema version 24, and
 * hands out one data-access object per table group. Room calls createOpenHelper while the database
 * is being built. The anonymous delegate inside it creates the tables on a fresh file, drops them
 * for destructive migration, checks the on-disk schema after migrations, and forwards lifecycle
 * events to registered callbacks. The same ten table names are listed in five places: the create
 * statements, the drop statements, the validation blocks, createInvalidationTracker and
 * clearAllTables. When a table or column changes, every place that names it must change in step,
 * or creation, validation and change notification will disagree. Each accessor method returns an
 * object that is built on first use and then kept.
 */
package com.landelin.database.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.landelin.database.dao.AddressDao
import com.landelin.database.dao.AddressDao_Impl
import com.landelin.database.dao.BrandConnectedDAO
import com.landelin.database.dao.BrandConnectedDAO_Impl
import com.landelin.database.dao.FavoriteProductsDAO
import com.landelin.database.dao.FavoriteProductsDAO_Impl
import com.landelin.database.dao.GuestFavoriteProductDAO
import com.landelin.database.dao.GuestFavoriteProductDAO_Impl
import com.landelin.database.dao.PersonalInfoDao
import com.landelin.database.dao.PersonalInfoDao_Impl
import com.landelin.database.dao.RecentSearchDAO
import com.landelin.database.dao.RecentSearchDAO_Impl
import com.landelin.database.dao.RewardPointsDAO
import com.landelin.database.dao.RewardPointsDAO_Impl
import com.landelin.database.dao.RewardsDAO
import com.landelin.database.dao.RewardsDAO_Impl
import com.landelin.database.dao.StoreDAO
import com.landelin.database.dao.StoreDAO_Impl
import com.landelin.database.dao.TrackerDAO
import com.landelin.database.dao.TrackerDAO_Impl

/**
 * Implements AppDatabase's abstract accessors and Room's schema hooks. Every data-access object it
 * creates gets this database instance as its only constructor argument.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each data-access object is held in a Kotlin lazy, which by default synchronizes its first
   * evaluation. So even if two threads ask at once, only one instance is built per type, and later
   * calls return that same instance for the life of this database.
   */
  private val _recentSearchDao: Lazy<RecentSearchDAO> = lazy {
    RecentSearchDAO_Impl(this)
  }

  private val _guestFavoriteProductDao: Lazy<GuestFavoriteProductDAO> = lazy {
    GuestFavoriteProductDAO_Impl(this)
  }

  private val _storeDao: Lazy<StoreDAO> = lazy {
    StoreDAO_Impl(this)
  }

  private val _addressDao: Lazy<AddressDao> = lazy {
    AddressDao_Impl(this)
  }

  private val _rewardsDao: Lazy<RewardsDAO> = lazy {
    RewardsDAO_Impl(this)
  }

  private val _rewardPointsDao: Lazy<RewardPointsDAO> = lazy {
    RewardPointsDAO_Impl(this)
  }

  private val _trackerDao: Lazy<TrackerDAO> = lazy {
    TrackerDAO_Impl(this)
  }

  private val _brandConnectedDao: Lazy<BrandConnectedDAO> = lazy {
    BrandConnectedDAO_Impl(this)
  }

  private val _personalInfoDao: Lazy<PersonalInfoDao> = lazy {
    PersonalInfoDao_Impl(this)
  }

  private val _favoriteProductsDao: Lazy<FavoriteProductsDAO> = lazy {
    FavoriteProductsDAO_Impl(this)
  }

  /**
   * Builds the SQLite open helper. The schema delegate is wrapped in a RoomOpenHelper with version
   * 24 and the two hash strings. That callback goes into a helper configuration together with the
   * context and file name from config. The configured factory then creates the helper. No file is
   * opened here; the delegate's methods run only when the helper first opens the database.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 24; the two hashes identify the expected schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(24) {
      // Runs only when the database file has no schema yet. Each statement uses IF NOT EXISTS, so
      // rerunning it over existing tables changes nothing. No table declares foreign keys, so the
      // order of the statements does not matter.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT means SQLite assigns ids that keep rising and are not reused after a
        // delete. For example, if rows 1 to 3 are deleted, the next insert still gets 4.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_word` TEXT NOT NULL)")
        // A unique index, so two rows can never hold the same search_word. The validation below
        // expects this index with unique set to true.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_search_search_word` ON `recent_search` (`search_word`)")
        // The primary key is part_number, not cat_entry_id, so a guest favorite is identified by
        // its part number. badges is the only integer column; all others are non-null text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `guest_favorites` (`cat_entry_id` TEXT NOT NULL, `product_title` TEXT NOT NULL, `list_price` TEXT NOT NULL, `was_price` TEXT NOT NULL, `thumbnail_image` TEXT NOT NULL, `color_swatch_count` TEXT NOT NULL, `color_variant` TEXT NOT NULL, `thumbnail_id` TEXT NOT NULL, `badges` INTEGER NOT NULL, `part_number` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`part_number`))")
        // street_two is the only column in this table that allows NULL. The matching validation
        // entry sets notNull to false, and all 28 other columns are declared NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`store_id` TEXT NOT NULL, `store_type` TEXT NOT NULL, `store_name` TEXT NOT NULL, `street_one` TEXT NOT NULL, `street_two` TEXT, `phone` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `store_status` INTEGER NOT NULL, `store_chain` TEXT NOT NULL, `created_time` TEXT NOT NULL, `store_hours_sun` TEXT NOT NULL, `store_hours_mon` TEXT NOT NULL, `store_hours_tues` TEXT NOT NULL, `store_hours_wed` TEXT NOT NULL, `store_hours_thurs` TEXT NOT NULL, `store_hours_fri` TEXT NOT NULL, `store_hours_sat` TEXT NOT NULL, `curbside_hours_sun` TEXT NOT NULL, `curbside_hours_mon` TEXT NOT NULL, `curbside_hours_tues` TEXT NOT NULL, `curbside_hours_wed` TEXT NOT NULL, `curbside_hours_thurs` TEXT NOT NULL, `curbside_hours_fri` TEXT NOT NULL, `curbside_hours_sat` TEXT NOT NULL, PRIMARY KEY(`store_id`))")
        // This is a non-unique index on store_id, which is also the primary key. The validation
        // below expects this index by name, so dropping it here without removing it there would
        // make validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_stores_store_id` ON `stores` (`store_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `address_info` (`address_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `address_line_1` TEXT NOT NULL, `address_line_2` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `country` TEXT NOT NULL, `zip_code` TEXT NOT NULL, `is_primary` INTEGER NOT NULL, `created_time` TEXT NOT NULL, PRIMARY KEY(`address_id`))")
        // id is a plain INTEGER primary key without AUTOINCREMENT, so the stored ids are whatever
        // the inserting code supplies. store_name is the one nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reward_points` (`id` INTEGER NOT NULL, `transaction_header_id` INTEGER NOT NULL, `total_spent` REAL NOT NULL, `total_points` INTEGER NOT NULL, `reason_id` INTEGER NOT NULL, `reason` TEXT NOT NULL, `transaction_type` TEXT NOT NULL, `store_number` INTEGER NOT NULL, `store_name` TEXT, `transaction_date` TEXT NOT NULL, `created_date` TEXT NOT NULL, `effective_date` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Most of the URL and key columns allow NULL, including connected, which is an INTEGER
        // that may be NULL. has_sub_categories, oauth_type, sequence_no and server_managed are
        // non-null integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trackers` (`id` TEXT NOT NULL, `access_token_url` TEXT, `authorize_url` TEXT, `callback_url` TEXT, `client_id` TEXT, `connected` INTEGER, `consumer_key` TEXT, `consumer_secret` TEXT, `disconnect_url` TEXT, `has_sub_categories` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `name` TEXT NOT NULL, `oauth_type` INTEGER NOT NULL, `request_token_url` TEXT, `response_type` TEXT, `scope` TEXT, `sequence_no` INTEGER NOT NULL, `server_managed` INTEGER NOT NULL, `state` TEXT, `sub_categories` TEXT, `created_time` TEXT NOT NULL, `image_large_url` TEXT, `image_medium_url` TEXT, `image_small_url` TEXT, PRIMARY KEY(`id`))")
        // Three non-null columns keyed by an integer id. The validation block below must list
        // exactly these three.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand_connected_status` (`id` INTEGER NOT NULL, `nike_connected_status` TEXT NOT NULL, `created_time` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `rewards` (`in_store_code` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `is_redeemed` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `amount` REAL NOT NULL, `online_code` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`in_store_code`))")
        // The column name scoreCard_id is mixed case. The validation block uses the identical
        // spelling, so renaming it in only one place breaks validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_info` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `email` TEXT NOT NULL, `scoreCard_id` TEXT NOT NULL, `created_time` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by eCode; id here is an ordinary non-null text column, not the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_products` (`eCode` TEXT NOT NULL, `id` TEXT NOT NULL, `created_time` TEXT NOT NULL, PRIMARY KEY(`eCode`))")
        // Room keeps its bookkeeping table outside the entity list. It is not dropped by
        // dropAllTables and not cleared by clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity under the fixed row id 42, with INSERT OR REPLACE so a second
        // run overwrites the row instead of failing. The string must equal the first hash passed
        // to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e04853081feb32459753d5261e24981')")
      }

      // Removes every entity table, in the same order they are created, and then tells each
      // registered callback that a destructive migration happened. room_master_table is left in
      // place.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `recent_search`")
        db.execSQL("DROP TABLE IF EXISTS `guest_favorites`")
        db.execSQL("DROP TABLE IF EXISTS `stores`")
        db.execSQL("DROP TABLE IF EXISTS `address_info`")
        db.execSQL("DROP TABLE IF EXISTS `reward_points`")
        db.execSQL("DROP TABLE IF EXISTS `trackers`")
        db.execSQL("DROP TABLE IF EXISTS `brand_connected_status`")
        db.execSQL("DROP TABLE IF EXISTS `rewards`")
        db.execSQL("DROP TABLE IF EXISTS `personal_info`")
        db.execSQL("DROP TABLE IF EXISTS `favorite_products`")
        // The callback list is copied into a local val before the null check. It is null when no
        // callbacks were registered, and in that case the loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file. It does nothing but forward to the callbacks, so
      // a callback's onCreate can rely on all ten tables existing.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open. mDatabase is set first, then the invalidation tracker is attached to
      // this connection, and only then are callbacks told. That order means a callback's onOpen
      // already sees a database that is fully wired up.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before migrations. It removes any full-text-search sync triggers present in the file,
      // so a migration can alter tables without those triggers firing.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares each table's expected schema with the one found on disk.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Every table check below follows the same steps. First it builds the expected columns,
        // sizing the map to the column count (2 here). It adds an empty foreign-key set and the
        // expected indices, then reads the actual table with TableInfo.read and compares the two.
        // A Column's arguments are name, type, notNull, primary-key position (1 for the single key
        // column, 0 otherwise), default value and origin. The first table that differs ends the
        // method with a failure, so later tables are not checked.
        val _columnsRecentSearch: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsRecentSearch.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearch.put("search_word", TableInfo.Column("search_word", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // No table in this schema has foreign keys, so each expected foreign-key set is empty. A
        // table on disk that did have one would fail the comparison.
        val _foreignKeysRecentSearch: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentSearch: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Expected unique index on search_word, ascending, matching the CREATE UNIQUE INDEX above.
        _indicesRecentSearch.add(TableInfo.Index("index_recent_search_search_word", true,
            listOf("search_word"), listOf("ASC")))
        val _infoRecentSearch: TableInfo = TableInfo("recent_search", _columnsRecentSearch,
            _foreignKeysRecentSearch, _indicesRecentSearch)
        // Describes the table as it actually exists in the file. equals compares the table name,
        // the columns, the foreign keys and the indices.
        val _existingRecentSearch: TableInfo = TableInfo.read(db, "recent_search")
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found descriptions one after the other, so the mismatched column or index can be found
          // by comparing the two.
          return RoomOpenHelper.ValidationResult(false,
              "recent_search(com.landelin.database.entity.RecentSearchEntity).\n Expected:\n" +
              _infoRecentSearch + "\n Found:\n" + _existingRecentSearch)
        }
        // The map is sized for 11 columns, the same number as in the guest_favorites CREATE
        // statement.
        val _columnsGuestFavorites: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsGuestFavorites.put("cat_entry_id", TableInfo.Column("cat_entry_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("product_title", TableInfo.Column("product_title", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("list_price", TableInfo.Column("list_price", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("was_price", TableInfo.Column("was_price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("thumbnail_image", TableInfo.Column("thumbnail_image", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("color_swatch_count", TableInfo.Column("color_swatch_count",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("color_variant", TableInfo.Column("color_variant", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("thumbnail_id", TableInfo.Column("thumbnail_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("badges", TableInfo.Column("badges", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // part_number gets primary-key position 1, even though it is the tenth column in the
        // CREATE statement. Position counts places within the key, not places in the column list.
        _columnsGuestFavorites.put("part_number", TableInfo.Column("part_number", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGuestFavorites.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGuestFavorites: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGuestFavorites: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGuestFavorites: TableInfo = TableInfo("guest_favorites", _columnsGuestFavorites,
            _foreignKeysGuestFavorites, _indicesGuestFavorites)
        val _existingGuestFavorites: TableInfo = TableInfo.read(db, "guest_favorites")
        if (!_infoGuestFavorites.equals(_existingGuestFavorites)) {
          return RoomOpenHelper.ValidationResult(false,
              "guest_favorites(com.landelin.database.entity.GuestFavoriteEntity).\n Expected:\n" +
              _infoGuestFavorites + "\n Found:\n" + _existingGuestFavorites)
        }
        // The map is sized for 29 columns: identity, address and location fields, then seven
        // store-hours and seven curbside-hours columns, one per weekday.
        val _columnsStores: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(29)
        _columnsStores.put("store_id", TableInfo.Column("store_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_type", TableInfo.Column("store_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_name", TableInfo.Column("store_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("street_one", TableInfo.Column("street_one", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // street_two is the only stores column expected to allow NULL, matching its lack of NOT
        // NULL in the CREATE statement.
        _columnsStores.put("street_two", TableInfo.Column("street_two", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("city", TableInfo.Column("city", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("zip", TableInfo.Column("zip", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("country", TableInfo.Column("country", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_status", TableInfo.Column("store_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_chain", TableInfo.Column("store_chain", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("created_time", TableInfo.Column("created_time", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_sun", TableInfo.Column("store_hours_sun", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_mon", TableInfo.Column("store_hours_mon", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_tues", TableInfo.Column("store_hours_tues", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_wed", TableInfo.Column("store_hours_wed", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_thurs", TableInfo.Column("store_hours_thurs", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_fri", TableInfo.Column("store_hours_fri", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("store_hours_sat", TableInfo.Column("store_hours_sat", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_sun", TableInfo.Column("curbside_hours_sun", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_mon", TableInfo.Column("curbside_hours_mon", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_tues", TableInfo.Column("curbside_hours_tues", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_wed", TableInfo.Column("curbside_hours_wed", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_thurs", TableInfo.Column("curbside_hours_thurs", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_fri", TableInfo.Column("curbside_hours_fri", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStores.put("curbside_hours_sat", TableInfo.Column("curbside_hours_sat", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStores: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStores: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Expected as non-unique (false), matching the plain CREATE INDEX on store_id above.
        _indicesStores.add(TableInfo.Index("index_stores_store_id", false, listOf("store_id"),
            listOf("ASC")))
        val _infoStores: TableInfo = TableInfo("stores", _columnsStores, _foreignKeysStores,
            _indicesStores)
        val _existingStores: TableInfo = TableInfo.read(db, "stores")
        if (!_infoStores.equals(_existingStores)) {
          return RoomOpenHelper.ValidationResult(false,
              "stores(com.landelin.database.entity.StoreEntity).\n Expected:\n" + _infoStores +
              "\n Found:\n" + _existingStores)
        }
        // Twelve columns, all non-null. Unlike stores.street_two, address_line_2 must hold a value
        // here.
        val _columnsAddressInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsAddressInfo.put("address_id", TableInfo.Column("address_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("first_name", TableInfo.Column("first_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("last_name", TableInfo.Column("last_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("address_line_1", TableInfo.Column("address_line_1", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("address_line_2", TableInfo.Column("address_line_2", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("city", TableInfo.Column("city", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("country", TableInfo.Column("country", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("zip_code", TableInfo.Column("zip_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("is_primary", TableInfo.Column("is_primary", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddressInfo.put("created_time", TableInfo.Column("created_time", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAddressInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAddressInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAddressInfo: TableInfo = TableInfo("address_info", _columnsAddressInfo,
            _foreignKeysAddressInfo, _indicesAddressInfo)
        val _existingAddressInfo: TableInfo = TableInfo.read(db, "address_info")
        if (!_infoAddressInfo.equals(_existingAddressInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "address_info(com.landelin.database.entity.AddressInfoEntity).\n Expected:\n" +
              _infoAddressInfo + "\n Found:\n" + _existingAddressInfo)
        }
        // Twelve columns keyed by id. total_spent is REAL, while points, reason id and store
        // number are integers.
        val _columnsRewardPoints: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsRewardPoints.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("transaction_header_id", TableInfo.Column("transaction_header_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("total_spent", TableInfo.Column("total_spent", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("total_points", TableInfo.Column("total_points", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("reason_id", TableInfo.Column("reason_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("transaction_type", TableInfo.Column("transaction_type", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("store_number", TableInfo.Column("store_number", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // store_name is the only nullable column in reward_points.
        _columnsRewardPoints.put("store_name", TableInfo.Column("store_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("transaction_date", TableInfo.Column("transaction_date", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("created_date", TableInfo.Column("created_date", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewardPoints.put("effective_date", TableInfo.Column("effective_date", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRewardPoints: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRewardPoints: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRewardPoints: TableInfo = TableInfo("reward_points", _columnsRewardPoints,
            _foreignKeysRewardPoints, _indicesRewardPoints)
        val _existingRewardPoints: TableInfo = TableInfo.read(db, "reward_points")
        if (!_infoRewardPoints.equals(_existingRewardPoints)) {
          return RoomOpenHelper.ValidationResult(false,
              "reward_points(com.landelin.database.entity.RewardPointEntity).\n Expected:\n" +
              _infoRewardPoints + "\n Found:\n" + _existingRewardPoints)
        }
        // Twenty-four columns keyed by a text id. Fifteen of them are nullable, and each is marked
        // with notNull false, which must match the missing NOT NULL in the CREATE statement.
        val _columnsTrackers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        _columnsTrackers.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("access_token_url", TableInfo.Column("access_token_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("authorize_url", TableInfo.Column("authorize_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("callback_url", TableInfo.Column("callback_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("client_id", TableInfo.Column("client_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // connected is a nullable INTEGER, so the comparison fails if the file has it as NOT NULL.
        _columnsTrackers.put("connected", TableInfo.Column("connected", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("consumer_key", TableInfo.Column("consumer_key", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("consumer_secret", TableInfo.Column("consumer_secret", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("disconnect_url", TableInfo.Column("disconnect_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("has_sub_categories", TableInfo.Column("has_sub_categories", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("oauth_type", TableInfo.Column("oauth_type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("request_token_url", TableInfo.Column("request_token_url", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("response_type", TableInfo.Column("response_type", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("scope", TableInfo.Column("scope", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("sequence_no", TableInfo.Column("sequence_no", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("server_managed", TableInfo.Column("server_managed", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("state", TableInfo.Column("state", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("sub_categories", TableInfo.Column("sub_categories", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("created_time", TableInfo.Column("created_time", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("image_large_url", TableInfo.Column("image_large_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("image_medium_url", TableInfo.Column("image_medium_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackers.put("image_small_url", TableInfo.Column("image_small_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrackers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTrackers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTrackers: TableInfo = TableInfo("trackers", _columnsTrackers, _foreignKeysTrackers,
            _indicesTrackers)
        val _existingTrackers: TableInfo = TableInfo.read(db, "trackers")
        if (!_infoTrackers.equals(_existingTrackers)) {
          return RoomOpenHelper.ValidationResult(false,
              "trackers(com.landelin.database.entity.TrackerEntity).\n Expected:\n" + _infoTrackers +
              "\n Found:\n" + _existingTrackers)
        }
        // Three columns, matching the brand_connected_status CREATE statement.
        val _columnsBrandConnectedStatus: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsBrandConnectedStatus.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandConnectedStatus.put("nike_connected_status", TableInfo.Column("nike_connected_status",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrandConnectedStatus.put("created_time", TableInfo.Column("created_time", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBrandConnectedStatus: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBrandConnectedStatus: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBrandConnectedStatus: TableInfo = TableInfo("brand_connected_status",
            _columnsBrandConnectedStatus, _foreignKeysBrandConnectedStatus,
            _indicesBrandConnectedStatus)
        val _existingBrandConnectedStatus: TableInfo = TableInfo.read(db, "brand_connected_status")
        if (!_infoBrandConnectedStatus.equals(_existingBrandConnectedStatus)) {
          return RoomOpenHelper.ValidationResult(false,
              "brand_connected_status(com.landelin.database.entity.BrandConnectedStatusEntity).\n Expected:\n" +
              _infoBrandConnectedStatus + "\n Found:\n" + _existingBrandConnectedStatus)
        }
        // Eight columns keyed by in_store_code. is_redeemed and is_active are integers and amount
        // is REAL.
        val _columnsRewards: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsRewards.put("in_store_code", TableInfo.Column("in_store_code", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("issue_date", TableInfo.Column("issue_date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("expiration_date", TableInfo.Column("expiration_date", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("is_redeemed", TableInfo.Column("is_redeemed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("amount", TableInfo.Column("amount", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("online_code", TableInfo.Column("online_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRewards.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRewards: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRewards: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRewards: TableInfo = TableInfo("rewards", _columnsRewards, _foreignKeysRewards,
            _indicesRewards)
        val _existingRewards: TableInfo = TableInfo.read(db, "rewards")
        if (!_infoRewards.equals(_existingRewards)) {
          return RoomOpenHelper.ValidationResult(false,
              "rewards(com.landelin.database.entity.RewardEntity).\n Expected:\n" + _infoRewards +
              "\n Found:\n" + _existingRewards)
        }
        // Seven non-null columns keyed by an integer id.
        val _columnsPersonalInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsPersonalInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalInfo.put("first_name", TableInfo.Column("first_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalInfo.put("last_name", TableInfo.Column("last_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalInfo.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalInfo.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalInfo.put("scoreCard_id", TableInfo.Column("scoreCard_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPersonalInfo.put("created_time", TableInfo.Column("created_time", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersonalInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPersonalInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPersonalInfo: TableInfo = TableInfo("personal_info", _columnsPersonalInfo,
            _foreignKeysPersonalInfo, _indicesPersonalInfo)
        val _existingPersonalInfo: TableInfo = TableInfo.read(db, "personal_info")
        if (!_infoPersonalInfo.equals(_existingPersonalInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "personal_info(com.landelin.database.entity.PersonalInfoEntity).\n Expected:\n" +
              _infoPersonalInfo + "\n Found:\n" + _existingPersonalInfo)
        }
        // Three columns with eCode as the key (position 1); id is checked as a plain non-null text
        // column at position 0.
        val _columnsFavoriteProducts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsFavoriteProducts.put("eCode", TableInfo.Column("eCode", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteProducts.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteProducts.put("created_time", TableInfo.Column("created_time", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteProducts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavoriteProducts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavoriteProducts: TableInfo = TableInfo("favorite_products", _columnsFavoriteProducts,
            _foreignKeysFavoriteProducts, _indicesFavoriteProducts)
        val _existingFavoriteProducts: TableInfo = TableInfo.read(db, "favorite_products")
        if (!_infoFavoriteProducts.equals(_existingFavoriteProducts)) {
          return RoomOpenHelper.ValidationResult(false,
              "favorite_products(com.landelin.database.entity.FavoriteProductsEntity).\n Expected:\n" +
              _infoFavoriteProducts + "\n Found:\n" + _existingFavoriteProducts)
        }
        // Reached only when all ten tables match their expected descriptions.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "9e04853081feb32459753d5261e24981", "d33ee88ac35b1242555ac4701f7e715d")
    // The file name comes from config.name. A null name gives an in-memory database on the
    // platform's SQLite helper, and the callback links the file's lifecycle to the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
    .name(config.name)
    .callback(_openCallback)
    .build()
    // The factory in config decides which helper implementation is used. This method returns
    // whatever that factory builds.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No table here has shadow tables or backs a view, so both maps are empty. Observers are
   * notified only for the ten names listed. For example, a write to stores reaches observers of
   * "stores", but a table left out of this list would never trigger any observer.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_search",
        "guest_favorites", "stores", "address_info", "reward_points", "trackers",
        "brand_connected_status", "rewards", "personal_info", "favorite_products")
  }

  /**
   * Deletes every row from the ten entity tables in one transaction, keeping the tables
   * themselves. It then checkpoints the write-ahead log and, when possible, compacts the file.
   */
  public override fun clearAllTables() {
    // Stops callers on the main thread, because the deletes and the VACUUM are blocking disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The transaction is started on this database rather than directly on _db, so Room's own
      // transaction handling applies to the deletes.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `recent_search`")
      _db.execSQL("DELETE FROM `guest_favorites`")
      _db.execSQL("DELETE FROM `stores`")
      _db.execSQL("DELETE FROM `address_info`")
      _db.execSQL("DELETE FROM `reward_points`")
      _db.execSQL("DELETE FROM `trackers`")
      _db.execSQL("DELETE FROM `brand_connected_status`")
      _db.execSQL("DELETE FROM `rewards`")
      _db.execSQL("DELETE FROM `personal_info`")
      _db.execSQL("DELETE FROM `favorite_products`")
      // Reached only if all ten deletes succeed. If any delete throws, endTransaction in the
      // finally block rolls back every delete in this transaction.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Forces a full checkpoint so pages changed by the deletes are written back from the log
      // into the main file. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If clearAllTables was called within a caller's
      // transaction, that transaction is still open here, so the deletes stay part of it and
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Records, for each data-access interface, which type converters it needs. All ten map to an
   * empty list, so no converter has to be supplied when the database is built.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(RecentSearchDAO::class.java, emptyList())
    _typeConvertersMap.put(GuestFavoriteProductDAO::class.java, emptyList())
    _typeConvertersMap.put(StoreDAO::class.java, emptyList())
    _typeConvertersMap.put(AddressDao::class.java, emptyList())
    _typeConvertersMap.put(RewardsDAO::class.java, emptyList())
    _typeConvertersMap.put(RewardPointsDAO::class.java, emptyList())
    _typeConvertersMap.put(TrackerDAO::class.java, emptyList())
    _typeConvertersMap.put(BrandConnectedDAO::class.java, emptyList())
    _typeConvertersMap.put(PersonalInfoDao::class.java, emptyList())
    _typeConvertersMap.put(FavoriteProductsDAO::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * No automatic-migration specs are declared, so this set is empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations. Moving the file to a version other than 24 is not covered by
   * any migration listed here.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the object held by its lazy field, building it on the first call.
   */
  public override fun recentSearchDao(): RecentSearchDAO = _recentSearchDao.value

  public override fun guestFavoriteProductDao(): GuestFavoriteProductDAO =
      _guestFavoriteProductDao.value

  public override fun storeDao(): StoreDAO = _storeDao.value

  public override fun addressDao(): AddressDao = _addressDao.value

  public override fun rewardsDao(): RewardsDAO = _rewardsDao.value

  public override fun rewardPointsDao(): RewardPointsDAO = _rewardPointsDao.value

  public override fun trackerDao(): TrackerDAO = _trackerDao.value

  public override fun brandConnectedDao(): BrandConnectedDAO = _brandConnectedDao.value

  public override fun personalInfoDao(): PersonalInfoDao = _personalInfoDao.value

  public override fun favoriteProductsDao(): FavoriteProductsDAO = _favoriteProductsDao.value
}
