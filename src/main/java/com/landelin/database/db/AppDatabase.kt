/*
 * Declares the Room database over ten entity tables with one abstract DAO getter per table, plus
 * the schema steps that carry an installed database from version 2 up to version 24. Each
 * Migration object covers one version step. Room chains these steps by their start and end
 * versions and runs each step's SQL in order before it opens the database. Several steps rebuild a
 * table in the same order: create a copy, fill it, drop the old table, rename the copy. The
 * companion's volatile instance field is read by clearDBOnLogout, which empties every table it
 * finds, apart from Room's own tables and the names in DataBaseUtils.excludedTables.
 */
package com.landelin.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.landelin.core.utils.SecurityUtil
import com.landelin.database.dao.AddressDao
import com.landelin.database.dao.BrandConnectedDAO
import com.landelin.database.dao.FavoriteProductsDAO
import com.landelin.database.dao.GuestFavoriteProductDAO
import com.landelin.database.dao.PersonalInfoDao
import com.landelin.database.dao.RecentSearchDAO
import com.landelin.database.dao.RewardPointsDAO
import com.landelin.database.dao.RewardsDAO
import com.landelin.database.dao.StoreDAO
import com.landelin.database.dao.TrackerDAO
import com.landelin.database.entity.AddressInfoEntity
import com.landelin.database.entity.BrandConnectedStatusEntity
import com.landelin.database.entity.FavoriteProductsEntity
import com.landelin.database.entity.GuestFavoriteEntity
import com.landelin.database.entity.PersonalInfoEntity
import com.landelin.database.entity.RecentSearchEntity
import com.landelin.database.entity.RewardEntity
import com.landelin.database.entity.RewardPointEntity
import com.landelin.database.entity.StoreEntity
import com.landelin.database.entity.TrackerEntity
import com.landelin.database.util.Converter
import com.landelin.database.util.DataBaseUtils
import com.landelin.database.util.ListConverter

/**
 * The version must equal the end version of the last Migration, which here is 23→24. Raising it
 * needs a new Migration that starts at 24. Without such a path, Room refuses to open an older
 * database unless destructive fallback is enabled.
 */
@Database(
    entities = [
        RecentSearchEntity::class, GuestFavoriteEntity::class, StoreEntity::class,
        AddressInfoEntity::class, RewardPointEntity::class, TrackerEntity::class,
        BrandConnectedStatusEntity::class, RewardEntity::class, PersonalInfoEntity::class,
        FavoriteProductsEntity::class,
    ],
    version = 24,
)
/**
 * Room applies the methods of the listed converter classes to entity fields whose types SQLite
 * cannot store directly.
 */
@TypeConverters(Converter::class, ListConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these abstract getters in its implementation subclass. Each one
     * returns the DAO for one of the listed entities.
     */
    abstract fun trackerDao() : TrackerDAO
    abstract fun favoriteProductsDao() : FavoriteProductsDAO
    abstract fun guestFavoriteProductDao() : GuestFavoriteProductDAO

    abstract fun storeDao() : StoreDAO

    abstract fun recentSearchDao() : RecentSearchDAO
    abstract fun addressDao() : AddressDao
    abstract fun personalInfoDao() : PersonalInfoDao
    abstract fun rewardPointsDao() : RewardPointsDAO
    abstract fun brandConnectedDao() : BrandConnectedDAO
    abstract fun rewardsDao() : RewardsDAO

    /**
     * These properties give property-style access. Each simply calls the matching abstract getter,
     * so it returns whatever Room's implementation returns.
     */
    val favoriteProductsDao: FavoriteProductsDAO get() = favoriteProductsDao()
    val guestFavoriteProductDao: GuestFavoriteProductDAO get() = guestFavoriteProductDao()
    /**
     * This is a second spelling of guestFavoriteProductDao(). It delegates to the same abstract
     * getter.
     */
    fun guestFavoriteProductDAO(): GuestFavoriteProductDAO = guestFavoriteProductDao()

    companion object {
        // @Volatile makes a write to instance from one thread visible to a later read on another.
        // clearDBOnLogout copies it into a local before using it.
        @Volatile
        var instance: AppDatabase? = null


        // Rebuilds favorite_product by copying it. SQLite's ALTER TABLE cannot redefine existing
        // columns, so the only way to get the declared column set is a new table.
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {
                // Every column in the new table is NOT NULL, and part_number is the key. The
                // INSERT below fails, and this step aborts, if a source row holds NULL in a copied
                // column or two source rows share a part_number.
                supportSQLiteDatabase.execSQL("CREATE TABLE new_favorite_product (" +
                        "part_number TEXT PRIMARY KEY NOT NULL," +
                        "cat_entry_id INTEGER NOT NULL," +
                        "product_title TEXT NOT NULL," +
                        "list_price TEXT NOT NULL," +
                        "was_price TEXT NOT NULL, " +
                        "thumbnail_image TEXT NOT NULL," +
                        "color_swatch_count TEXT NOT NULL," +
                        "color_variant TEXT NOT NULL," +
                        "thumbnail_id TEXT NOT NULL," +
                        "badges INTEGER NOT NULL)")
                // The columns are named on both sides, so values pair up by position whatever the
                // old table's column order is. Any old column that is not named here is not
                // carried over.
                supportSQLiteDatabase.execSQL("INSERT INTO new_favorite_product " +
                        "(part_number," +
                        "cat_entry_id, " +
                        "product_title," +
                        "list_price," +
                        "was_price," +
                        "thumbnail_image," +
                        "color_swatch_count," +
                        "color_variant," +
                        "thumbnail_id," +
                        "badges)" +
                        "SELECT part_number, cat_entry_id, product_title, list_price, was_price, thumbnail_image, color_swatch_count, color_variant , thumbnail_id,badges FROM favorite_product")
                // The old table is dropped only after the copy has succeeded. The rename comes
                // last so the rebuilt table ends up under favorite_product, the name that later
                // steps alter.
                supportSQLiteDatabase.execSQL("DROP TABLE favorite_product")
                supportSQLiteDatabase.execSQL("ALTER TABLE new_favorite_product RENAME TO favorite_product")

            }
        }


        // Adds an empty customer_info table. Step 5→6 replaces it and step 16→17 removes it.
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE customer_info (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "current_year_sales REAL NOT NULL," +
                        "first_name TEXT NOT NULL," +
                        "last_name TEXT NOT NULL," +
                        "email_address TEXT NOT NULL, " +
                        "mobile_phone TEXT NOT NULL," +
                        "street_address TEXT NOT NULL," +
                        "apt_suite TEXT NOT NULL," +
                        "city TEXT NOT NULL," +
                        "state TEXT NOT NULL," +
                        "country TEXT NOT NULL," +
                        "postal_code TEXT NOT NULL," +
                        "loyalty_account TEXT NOT NULL" +
                        ")")
            }
        }


        val MIGRATION_4_5: Migration = object : Migration(4, 5) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {



                // SQLite accepts a new NOT NULL column only when a default is given. Every
                // existing favorite row receives that default in image_url.
                supportSQLiteDatabase.execSQL("ALTER TABLE favorite_product ADD COLUMN image_url TEXT DEFAULT 0 NOT NULL")

            }
        }
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // The table is dropped without copying its rows, so any stored customer row is
                // lost. The recreated table, with split phone and address columns, starts empty.
                supportSQLiteDatabase.execSQL("DROP TABLE customer_info")
                supportSQLiteDatabase.execSQL("CREATE TABLE customer_info (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "first_name TEXT NOT NULL," +
                        "last_name TEXT NOT NULL," +
                        "email_address TEXT NOT NULL, " +
                        "phone_id TEXT NOT NULL," +
                        "phone_number TEXT NOT NULL," +
                        "phone_type INTEGER," +
                        "is_phone_primary INTEGER NOT NULL," +
                        "address_id TEXT NOT NULL," +
                        "address_name TEXT," +
                        "address_line_one TEXT NOT NULL," +
                        "apt_suite TEXT," +
                        "city TEXT NOT NULL," +
                        "state TEXT NOT NULL," +
                        "country TEXT NOT NULL," +
                        "zip_code TEXT NOT NULL," +
                        "score_card_number TEXT," +
                        "is_address_primary INTEGER NOT NULL" +
                        ")")
            }
        }


        // Creates reward_points keyed by an integer id. store_name is the only nullable column, so
        // every insert must supply all the other fields.
        val MIGRATION_6_7: Migration = object : Migration(6, 7) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                supportSQLiteDatabase.execSQL("CREATE TABLE reward_points (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "transaction_header_id INTEGER NOT NULL," +
                        "total_spent REAL NOT NULL," +
                        "total_points INTEGER NOT NULL," +
                        "reason_id INTEGER NOT NULL," +
                        "reason TEXT NOT NULL," +
                        "transaction_type TEXT NOT NULL," +
                        "store_number INTEGER NOT NULL," +
                        "store_name TEXT," +
                        "transaction_date TEXT NOT NULL," +
                        "created_date TEXT NOT NULL," +
                        "effective_date TEXT NOT NULL" +
                        ")   ")

            }
        }
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // Most columns of trackers are nullable. The two DEFAULT(0) flags let inserts that
                // omit has_sub_categories or server_managed still satisfy NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE trackers (" +
                        "id TEXT PRIMARY KEY NOT NULL," +
                        "access_token_url TEXT," +
                        "authorize_url TEXT," +
                        "callback_url TEXT," +
                        "client_id TEXT," +
                        "connected INTEGER," +
                        "consumer_key TEXT," +
                        "consumer_secret TEXT," +
                        "disconnect_url TEXT," +
                        "has_sub_categories INTEGER NOT NULL DEFAULT(0)," +
                        "image_url TEXT NOT NULL," +
                        "name TEXT NOT NULL," +
                        "oauth_type INTEGER NOT NULL," +
                        "request_token_url TEXT," +
                        "response_type TEXT," +
                        "scope TEXT," +
                        "sequence_no INTEGER NOT NULL," +
                        "server_managed INTEGER NOT NULL DEFAULT(0)," +
                        "state TEXT," +
                        "sub_categories TEXT," +
                        "image_large_url TEXT," +
                        "image_medium_url TEXT," +
                        "image_small_url TEXT," +
                        "created_time TEXT NOT NULL" +
                        ")    ")

            }
        }


        // Creates loyalty_info_and_points_summary with is_gold defaulting to 0. Step 13→14 drops
        // this table again.
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                supportSQLiteDatabase.execSQL("CREATE TABLE loyalty_info_and_points_summary (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "is_gold INTEGER NOT NULL DEFAULT(0)," +
                        "current_year_sales REAL NOT NULL," +
                        "master_customer_id TEXT NOT NULL," +
                        "tier_expiration TEXT NOT NULL," +
                        "account_type_id INTEGER NOT NULL," +
                        "current_point_balance REAL NOT NULL," +
                        "points_to_next_reward REAL NOT NULL," +
                        "next_reward_tier REAL NOT NULL," +
                        "rewards_count TEXT NOT NULL," +
                        "reward_amount REAL NOT NULL," +
                        "created_time TEXT NOT NULL" +
                        ")    ")

            }
        }


        val MIGRATION_9_10: Migration = object : Migration(9, 10) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // Creates brand_connected_status with an integer key, one text status column and
                // created_time.
                supportSQLiteDatabase.execSQL("CREATE TABLE brand_connected_status (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "nike_connected_status TEXT NOT NULL, " +
                        "created_time TEXT NOT NULL" +
                        ") ")

            }
        }

        // Rebuilds favorite_product again, now with cat_entry_id typed TEXT and the image_url
        // column from step 4→5. Because of TEXT column affinity, SQLite stores a copied integer id
        // in text form, so 12345 becomes '12345'.
        val MIGRATION_10_11: Migration = object : Migration(10, 11) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE new_favorite_product (" +
                        "part_number TEXT PRIMARY KEY NOT NULL," +
                        "cat_entry_id TEXT NOT NULL," +
                        "product_title TEXT NOT NULL," +
                        "list_price TEXT NOT NULL," +
                        "was_price TEXT NOT NULL, " +
                        "thumbnail_image TEXT NOT NULL," +
                        "color_swatch_count TEXT NOT NULL," +
                        "color_variant TEXT NOT NULL," +
                        "thumbnail_id TEXT NOT NULL," +
                        "badges INTEGER NOT NULL, " +
                        "image_url TEXT DEFAULT 0 NOT NULL)")


                supportSQLiteDatabase.execSQL("INSERT INTO new_favorite_product " +
                        "(part_number," +
                        "cat_entry_id, " +
                        "product_title," +
                        "list_price," +
                        "was_price," +
                        "thumbnail_image," +
                        "color_swatch_count," +
                        "color_variant," +
                        "thumbnail_id," +
                        "badges," +
                        "image_url)" +
                        "SELECT part_number, cat_entry_id, product_title, list_price, was_price, thumbnail_image, color_swatch_count, color_variant, thumbnail_id,badges, image_url FROM favorite_product")

                // The order is the same as in step 2→3: the copy must be complete before the drop,
                // and the rename comes last.
                supportSQLiteDatabase.execSQL("DROP TABLE favorite_product")
                supportSQLiteDatabase.execSQL("ALTER TABLE new_favorite_product RENAME TO favorite_product")

            }
        }


        val MIGRATION_11_12: Migration = object : Migration(11, 12) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // Existing store rows all receive the same fixed default timestamp in
                // created_time. Rows written later carry whatever value the code that inserts them
                // supplies.
                supportSQLiteDatabase.execSQL(" ALTER TABLE stores ADD COLUMN created_time TEXT NOT NULL DEFAULT('2000-01-01T00:00:00.000')")

            }
        }


        val MIGRATION_12_13: Migration = object : Migration(12, 13) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // As in step 11→12, every customer_info row already present gets the fixed default
                // timestamp string.
                supportSQLiteDatabase.execSQL("ALTER TABLE customer_info ADD COLUMN created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'")

            }
        }


        val MIGRATION_13_14: Migration = object : Migration(13, 14) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // IF EXISTS turns the drop into a no-op, rather than an error, when the table is
                // already absent.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS loyalty_info_and_points_summary")

            }
        }

        val MIGRATION_14_15: Migration = object : Migration(14, 15) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {


                // Creates rewards keyed by in_store_code, so two rewards with the same code cannot
                // both be stored.
                supportSQLiteDatabase.execSQL("CREATE TABLE rewards (" +
                        "in_store_code TEXT PRIMARY KEY NOT NULL," +
                        "issue_date TEXT NOT NULL," +
                        "expiration_date TEXT NOT NULL," +
                        "is_redeemed INTEGER NOT NULL," +
                        "amount REAL NOT NULL," +
                        "online_code TEXT NOT NULL," +
                        "timestamp TEXT NOT NULL" +
                        ") ")

            }
        }

        val MIGRATION_15_16: Migration = object : Migration(15, 16) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // The table is dropped rather than altered, so every stored reward is discarded.
                // The new layout adds is_active between is_redeemed and amount.
                supportSQLiteDatabase.execSQL("DROP TABLE rewards")

                supportSQLiteDatabase.execSQL("CREATE TABLE rewards (" +
                        "in_store_code TEXT PRIMARY KEY NOT NULL," +
                        "issue_date TEXT NOT NULL," +
                        "expiration_date TEXT NOT NULL," +
                        "is_redeemed INTEGER NOT NULL," +
                        "is_active INTEGER NOT NULL," +
                        "amount REAL NOT NULL," +
                        "online_code TEXT NOT NULL," +
                        "timestamp TEXT NOT NULL" +
                        ") ")
            }
        }


        val MIGRATION_16_17: Migration = object : Migration(16, 17) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // customer_info is removed without copying anything into the new address_info
                // table, so saved customer data does not carry forward.
                supportSQLiteDatabase.execSQL("DROP TABLE customer_info")



                // This first address_info layout is keyed by an integer id, with address_id as an
                // ordinary column. Step 18→19 replaces it.
                supportSQLiteDatabase.execSQL("CREATE TABLE address_info (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "address_id TEXT NOT NULL," +
                        "first_name TEXT NOT NULL," +
                        "last_name TEXT NOT NULL," +
                        "phone_number TEXT NOT NULL," +

                        "address_line_1 TEXT NOT NULL," +
                        "address_line_2 TEXT NOT NULL," +
                        "city TEXT NOT NULL," +
                        "state TEXT NOT NULL," +
                        "country TEXT NOT NULL," +

                        "zip_code TEXT NOT NULL," +
                        "created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'" +
                        ")")
            }
        }
        val MIGRATION_17_18: Migration = object : Migration(17, 18) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // Only rows whose is_user_store equals 1 are deleted from consideration by this
                // filter. A row whose is_user_store is NULL also survives, because NULL != 1
                // evaluates to NULL, not true.
                supportSQLiteDatabase.execSQL("DELETE FROM stores WHERE is_user_store != 1")
                // Every surviving store row receives 'UNKNOWN' in store_chain through the default.
                supportSQLiteDatabase.execSQL("ALTER TABLE stores ADD COLUMN store_chain TEXT NOT NULL DEFAULT('UNKNOWN')")
            }
        }


        val MIGRATION_18_19: Migration = object : Migration(18, 19) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // Dropped and recreated, so any saved addresses are lost. The new table is keyed
                // by address_id and adds is_primary, which defaults to 0.
                supportSQLiteDatabase.execSQL("DROP TABLE address_info")
                supportSQLiteDatabase.execSQL("CREATE TABLE address_info (" +
                        "address_id TEXT PRIMARY KEY NOT NULL," +
                        "first_name TEXT NOT NULL," +
                        "last_name TEXT NOT NULL," +
                        "phone_number TEXT NOT NULL," +

                        "address_line_1 TEXT NOT NULL," +
                        "address_line_2 TEXT NOT NULL," +
                        "city TEXT NOT NULL," +
                        "state TEXT NOT NULL," +
                        "country TEXT NOT NULL," +

                        "zip_code TEXT NOT NULL," +
                        "is_primary INTEGER NOT NULL DEFAULT(0)," +
                        "created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'" +
                        ")")
            }
        }

        val MIGRATION_19_20: Migration = object : Migration(19, 20) {

            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // Creates personal_info keyed by an integer id. All six data columns are NOT NULL,
                // and created_time has a default.
                supportSQLiteDatabase.execSQL("CREATE TABLE personal_info (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "first_name TEXT NOT NULL," +
                        "last_name TEXT NOT NULL," +
                        "phone_number TEXT NOT NULL," +

                        "email TEXT NOT NULL," +
                        "scoreCard_id TEXT NOT NULL," +
                        "created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'" +
                        ")")
            }
        }

        val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds stores keyed by store_id, replacing the is_user_store flag with a text
                // store_type column. street_two is the only nullable column.
                database.execSQL(
                    """ CREATE TABLE stores_new (
                            store_id TEXT PRIMARY KEY NOT NULL,
                            store_type TEXT NOT NULL,
                            store_name TEXT NOT NULL,
                            street_one TEXT NOT NULL,
                            street_two TEXT,
                            phone TEXT NOT NULL,
                            city TEXT NOT NULL,
                            state TEXT NOT NULL,
                            zip TEXT NOT NULL,
                            country TEXT NOT NULL,
                            latitude REAL NOT NULL,
                            longitude REAL NOT NULL,
                            store_status INTEGER NOT NULL,
                            created_time TEXT NOT NULL,
                            store_hours_sun TEXT NOT NULL,
                            store_hours_mon TEXT NOT NULL,
                            store_hours_tues TEXT NOT NULL,
                            store_hours_wed TEXT NOT NULL,
                            store_hours_thurs TEXT NOT NULL,
                            store_hours_fri TEXT NOT NULL,
                            store_hours_sat TEXT NOT NULL,
                            curbside_hours_sun TEXT NOT NULL,
                            curbside_hours_mon TEXT NOT NULL,
                            curbside_hours_tues TEXT NOT NULL,
                            curbside_hours_wed TEXT NOT NULL,
                            curbside_hours_thurs TEXT NOT NULL,
                            curbside_hours_fri TEXT NOT NULL,
                            curbside_hours_sat TEXT NOT NULL,
                            store_chain TEXT NOT NULL
                        )"""
                )

                // The index is built on stores_new before the rename. SQLite keeps indexes
                // attached to a table through RENAME, and the name follows Room's
                // index_<table>_<column> pattern for the final table name, stores.
                database.execSQL("CREATE INDEX index_stores_store_id ON stores_new (store_id)")

                // The CASE maps is_user_store to store_type. A value of 1 becomes 'USER_STORE'. A
                // value of 0, NULL or anything else falls to ELSE and becomes 'STORE'. A NULL in
                // any other NOT NULL source column makes this INSERT fail.
                database.execSQL("""INSERT INTO stores_new (
    store_id,
    store_type,
    store_name,
    street_one,
    street_two,
    phone,
    city,
    state,
    zip,
    country,
    latitude,
    longitude,
    store_status,
    created_time,
    store_hours_sun,
    store_hours_mon,
    store_hours_tues,
    store_hours_wed,
    store_hours_thurs,
    store_hours_fri,
    store_hours_sat,
    curbside_hours_sun,
    curbside_hours_mon,
    curbside_hours_tues,
    curbside_hours_wed,
    curbside_hours_thurs,
    curbside_hours_fri,
    curbside_hours_sat,
    store_chain
)
SELECT 
    store_id,
    CASE is_user_store
         WHEN 1 THEN 'USER_STORE'
         ELSE 'STORE'
    END,
    store_name,
    street_one,
    street_two,
    phone,
    city,
    state,
    zip,
    country,
    latitude,
    longitude,
    store_status,
    created_time,
    store_hours_sun,
    store_hours_mon,
    store_hours_tues,
    store_hours_wed,
    store_hours_thurs,
    store_hours_fri,
    store_hours_sat,
    curbside_hours_sun,
    curbside_hours_mon,
    curbside_hours_tues,
    curbside_hours_wed,
    curbside_hours_thurs,
    curbside_hours_fri,
    curbside_hours_sat,
    store_chain
FROM stores""")

                // Drop old table
                database.execSQL("DROP TABLE stores")

                // Rename the new table to the original name
                database.execSQL("ALTER TABLE stores_new RENAME TO stores")

            }
        }

        // Keeps the layout of address_info and personal_info exactly as before and rewrites only
        // their values. Each row is read, selected text fields go through SecurityUtil.rot13, and
        // the result goes into a temp table that then replaces the original.
        val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a temporary table to hold migrated address_info data
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS address_info_temp (
                    address_id TEXT PRIMARY KEY NOT NULL,
                    first_name TEXT NOT NULL,
                    last_name TEXT NOT NULL,
                    phone_number TEXT NOT NULL,
                    address_line_1 TEXT NOT NULL,
                    address_line_2 TEXT NOT NULL,
                    city TEXT NOT NULL,
                    state TEXT NOT NULL,
                    country TEXT NOT NULL,
                    zip_code TEXT NOT NULL,
                    is_primary INTEGER NOT NULL DEFAULT(0),
                    created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'
                    )"""
                )

                // Migrate data from address_info to address_info_temp, passing the personal fields through SecurityUtil.rot13
                val cursor = database.query("SELECT * FROM address_info")
                // Each row is inserted into address_info_temp as soon as it is read. This is
                // possible because the cursor reads address_info while the writes go to a
                // different table.
                while (cursor.moveToNext()) {
                    // address_id is copied unchanged, so the primary key still identifies the same
                    // address after the rewrite.
                    val addressId = cursor.getString(cursor.getColumnIndexOrThrow("address_id"))


                    // Nine text columns pass through SecurityUtil.rot13: first and last name,
                    // phone, both address lines, city, state, country and zip code.
                    val firstName = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("first_name")
                        )
                    )
                    val lastName = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("last_name")
                        )
                    )

                    val phoneNumber = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("phone_number")
                        )
                    )

                    val addressLine1 = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("address_line_1")
                        )
                    )
                    val addressLine2 = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("address_line_2")
                        )
                    )
                    val city = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("city")
                        )
                    )
                    val state = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("state")
                        )
                    )
                    val country = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("country")
                        )
                    )
                    val zipCode = SecurityUtil.rot13(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("zip_code")
                        )
                    )

                    // is_primary is read as an Int and bound back as an integer. Like created_time
                    // below, it is copied without change.
                    val isPrimary = cursor.getInt(cursor.getColumnIndexOrThrow("is_primary"))
                    val createdTime = cursor.getString(cursor.getColumnIndexOrThrow("created_time"))



                    // Insert transformed data into the temp table
                    database.execSQL(
                        """INSERT INTO address_info_temp (
                            address_id,
                            first_name,
                            last_name,
                            phone_number,
                            address_line_1,
                            address_line_2,
                            city,
                            state,
                            country,
                            zip_code,
                            is_primary,
                            created_time
                        )
                        VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
                        arrayOf(
                            addressId, firstName, lastName, phoneNumber, addressLine1,
                            addressLine2, city, state, country, zipCode, isPrimary, createdTime
                        )
                    )
                }
                // The cursor is closed before DROP TABLE, because SQLite refuses to drop a table
                // while a statement reading it is still active.
                cursor.close()

                // Drop the original table
                database.execSQL("DROP TABLE address_info")

                // Rename the temp table to the original table name
                database.execSQL("ALTER TABLE address_info_temp RENAME TO address_info")

                // -----------------------------------------------------------------------
                // Now, do the same for the personalInfo (personal_info) table:
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS personal_info_temp (
                    id INTEGER PRIMARY KEY NOT NULL,
                    first_name TEXT NOT NULL,
                    last_name TEXT NOT NULL,
                    phone_number TEXT NOT NULL,
                    email TEXT NOT NULL,
                    scoreCard_id TEXT NOT NULL,
                    created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'
                    )"""
                )

                // Applies the same read, transform and insert pattern to personal_info. Here four
                // columns go through SecurityUtil.rot13: first name, last name, phone and email.
                val personalCursor = database.query("SELECT * FROM personal_info")
                while (personalCursor.moveToNext()) {
                    // The integer id is rebound unchanged, so each person keeps its primary key.
                    val id = personalCursor.getInt(personalCursor.getColumnIndexOrThrow("id"))
                    val firstName = SecurityUtil.rot13(
                        personalCursor.getString(
                            personalCursor.getColumnIndexOrThrow(
                                "first_name"
                            )
                        )
                    )
                    val lastName = SecurityUtil.rot13(
                        personalCursor.getString(
                            personalCursor.getColumnIndexOrThrow(
                                "last_name"
                            )
                        )
                    )
                    val phoneNumber = SecurityUtil.rot13(
                        personalCursor.getString(
                            personalCursor.getColumnIndexOrThrow("phone_number")
                        )
                    )
                    val email = SecurityUtil.rot13(
                        personalCursor.getString(
                            personalCursor.getColumnIndexOrThrow(
                                "email"
                            )
                        )
                    )
                    // scoreCard_id and created_time are copied as read and are not transformed.
                    val scoreCardId = personalCursor.getString(
                        personalCursor.getColumnIndexOrThrow("scoreCard_id")
                    )
                    val createdTime = personalCursor.getString(
                        personalCursor.getColumnIndexOrThrow(
                            "created_time"
                        )
                    )

                    // The values bind to the ? markers in the order listed. Because they are
                    // passed as arguments, quotes inside a name or address cannot change the SQL
                    // text.
                    database.execSQL(
                        """INSERT INTO personal_info_temp (
                            id,
                            first_name,
                            last_name,
                            phone_number,
                            email,
                            scoreCard_id,
                            created_time
                        )
                        VALUES (?, ?, ?, ?, ?, ?, ?)""",
                        arrayOf(
                            id, firstName, lastName, phoneNumber,
                            email, scoreCardId, createdTime
                        )
                    )
                }
                // Closed before the drop, for the same reason as the first cursor.
                personalCursor.close()

                // The table is renamed only after all rows are copied, so the name personal_info
                // again refers to a complete table.
                database.execSQL("DROP TABLE personal_info")
                database.execSQL("ALTER TABLE personal_info_temp RENAME TO personal_info")
            }
        }
        val MIGRATION_22_23: Migration = object : Migration(22, 23) {
            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {
                // Removes cart_badge, which is not among the declared entities. The statement
                // raises an SQLite error, aborting this step, if that table does not exist.
                supportSQLiteDatabase.execSQL("DROP TABLE cart_badge")
            }
        }

        val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            override fun migrate(supportSQLiteDatabase: SupportSQLiteDatabase) {

                // The rename keeps every row and column, so all existing favorites move to
                // guest_favorites.
                supportSQLiteDatabase.execSQL("ALTER TABLE favorite_product RENAME TO guest_favorites")

                // Creates a separate, empty favorite_products table keyed by eCode. It has an id
                // column and a created_time column with a default.
                supportSQLiteDatabase.execSQL(
                    "CREATE TABLE IF NOT EXISTS favorite_products (\n" +
                            "    eCode TEXT PRIMARY KEY NOT NULL,\n" +
                            "    id TEXT NOT NULL,\n" +
                            "    created_time TEXT NOT NULL DEFAULT '2022-01-01T00:00:00.000'\n" +
                            ")"
                )
            }
        }


        /*
        Deletes the rows of every table except Room's own tables and the excluded ones
         */
        fun clearDBOnLogout() {
            // The shared instance is read once into a local, so one value is used for the whole
            // call. While instance is null, nothing is deleted.
            val database: AppDatabase? = instance


            database?.let { appDatabase ->
                val dbS: AppDatabase = appDatabase
                // The deletes below run on the calling thread with no surrounding transaction, so
                // each DELETE commits on its own. For example, if excludedTables held a and b,
                // joinToString would yield 'a', 'b' and the filter would read NOT IN
                // ('room_master_table', 'android_metadata', 'a', 'b'). An empty list yields a
                // blank string, so nothing is appended and the parentheses stay valid. NOT LIKE
                // 'sqlite_%' also skips SQLite's internal tables.
                val writableDb = dbS.openHelper.writableDatabase
                // Quoted names of the tables whose rows are kept
                val excludeTableList = DataBaseUtils.excludedTables.joinToString {
                    "'$it'"
                }

                // Get list of table names excluding room_master_table, android_metadata and the excluded tables
                val cursor = writableDb.query(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN (" +
                            "${'\''}room_master_table${'\''}, ${'\''}android_metadata${'\''}" +
                            (if (excludeTableList.isBlank()) "" else ", $excludeTableList") +
                            ") AND name NOT LIKE 'sqlite_%'"
                )

                // Delete rows from each table
                cursor.use {
                    while (it.moveToNext()) {
                        // Column 0 is the name column, the only column the query selects.
                        val tableName = it.getString(0)
                        // DELETE removes rows but keeps every table and room_master_table, so
                        // Room's stored schema identity and version remain valid the next time the
                        // database opens.
                        writableDb.execSQL("DELETE FROM $tableName")
                    }
                }
            }

        }


    }


}
