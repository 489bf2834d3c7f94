/*
 * Reads item numbers from one SQLiteDb table after deleting rows older than 604800 seconds (one
 * week), and returns them newest first as a single comma-joined string.
 */
package com.melrifen.styliticsdata.datastore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

class SQLiteManager {
    fun getRecentItemNumbers(db: SQLiteDatabase, tableName: String): String {
        // Drop items older than one week
        db.execSQL(
            "DELETE FROM $tableName WHERE (STRFTIME('%s', 'NOW', 'localtime')" +
                    " - STRFTIME('%s', ${SQLiteDb.COLUMN_UPDATED_AT})) > ${7 * 24 * 3600}"
        )
        val itemIds: ArrayList<String> = ArrayList()
        val selectQuery = "SELECT * FROM $tableName ORDER BY ${SQLiteDb.COLUMN_UPDATED_AT} DESC"

        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(selectQuery, null)
        } catch (e: SQLiteException) {
            db.execSQL(selectQuery)
            return ""
        }

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val itemNumber =
                    cursor.getString(cursor.getColumnIndex(SQLiteDb.ITEM_NUMBER))
                itemIds.add(itemNumber)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        // The passed-in database is closed here, so each call needs a freshly obtained handle.
        db.close()
        // Rows holding A and then a newer B give "B,A", and an empty table gives an empty string.
        return itemIds.joinToString(",")
    }
}
