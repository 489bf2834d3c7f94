/*
 * Wraps SQLiteDb and passes recently browsed or purchased item numbers to a callback as a
 * comma-separated string. When do-not-track is enabled, the callback gets an empty string and the
 * database is not read.
 */
package com.melrifen.styliticsdata.datastore

import android.database.sqlite.SQLiteDatabase
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.util.DoNotTrackManager

class StoredDataManager {
    val database: SQLiteDb?

    init {
        // getAppContext throws when no Application is set, so in that case this constructor fails
        // instead of leaving database null.
        val appContext = ConfigManager.getAppContext()
        database = if (appContext == null) null else SQLiteDb(appContext)
    }

    fun fetchPBData(itemNumber: (String) -> Unit) {
        if (DoNotTrackManager.isDoNotTrackEnabled) {
            itemNumber("")
            return
        }

        // Here and in fetchPPData, if the database or its readable handle is null, the callback is
        // never called.
        database?.let { sqLiteDb ->
            val db: SQLiteDatabase? = sqLiteDb.readableDatabase

            // Fetch all items' numbers
            db?.let {
                val items = sqLiteDb.manager.getRecentItemNumbers(it, SQLiteDb.TABLE_BROWSED_ITEMS)
                itemNumber(items)
            }
        }
    }

    fun fetchPPData(itemNumber: (String) -> Unit) {
        if (DoNotTrackManager.isDoNotTrackEnabled) {
            itemNumber("")
            return
        }

        database?.let { sqLiteDb ->
            val db: SQLiteDatabase? = sqLiteDb.readableDatabase

            // Fetch all items' numbers
            db?.let {
                val items = sqLiteDb.manager.getRecentItemNumbers(it, SQLiteDb.TABLE_PURCHASED_ITEMS)
                itemNumber(items)
            }
        }
    }
}
