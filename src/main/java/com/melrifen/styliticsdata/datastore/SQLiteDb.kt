/*
 * Opens the on-device SQLite store through SQLiteOpenHelper and creates two tables with the same
 * columns, one for browsed and one for purchased item numbers. Each row's timestamp defaults to
 * local time at insert, and SQLiteManager uses it to expire and order rows. The helper carries a
 * SQLiteManager that callers use to query these tables.
 */
package com.melrifen.styliticsdata.datastore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens MELRIFEN_DATASTORE, holding two tables with identical schema.
 */
class SQLiteDb(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION), IDataStorage {
    val manager = SQLiteManager()

    companion object {
        // If you change the database schema, you must increment the database version.
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "MELRIFEN_DATASTORE"
        internal const val COLUMN_ID = "id"
        internal const val ITEM_NUMBER = "itemNumber"
        internal const val COLUMN_UPDATED_AT = "lastUpdatedTimestamp "
        internal const val TABLE_BROWSED_ITEMS = "browsed_items"
        internal const val TABLE_PURCHASED_ITEMS = "purchased_items"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_BROWSED_ITEMS ($COLUMN_ID INTEGER PRIMARY KEY, $ITEM_NUMBER TEXT," +
                    "$COLUMN_UPDATED_AT TIMESTAMP DEFAULT (STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'localtime')))"
        )
        db.execSQL(
            "CREATE TABLE $TABLE_PURCHASED_ITEMS ($COLUMN_ID INTEGER PRIMARY KEY, $ITEM_NUMBER TEXT," +
                    "$COLUMN_UPDATED_AT TIMESTAMP DEFAULT (STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'localtime')))"
        )
    }

    /**
     * Any version change drops both tables and recreates them, so every stored row is lost on
     * upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_BROWSED_ITEMS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_PURCHASED_ITEMS")
        onCreate(db)
    }
}
