/*
 * Each instance binds one table name to the single shared MessagingDatabaseHelper, so all
 * repositories write through one SQLite database. Writes use the writable database and reads the
 * readable one. Construction calls MessagingDatabaseHelper.getInstance, which reads the
 * application context of Infra, so Infra.init must have run before the first DBUtilities is built.
 */
package com.evdedex.infra.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Operations on one table of the messaging database.
 */
public class DBUtilities {

    public final String tableName;
    public final MessagingDatabaseHelper dbHelper;

    public DBUtilities(String tableName) {
        this.tableName = tableName;
        this.dbHelper = MessagingDatabaseHelper.getInstance();
    }

    private SQLiteDatabase writable() {
        return dbHelper.getWritableDatabase();
    }

    /** @return the new row id, or -1 on failure */
    public long insert(ContentValues values) {
        return writable().insert(tableName, null, values);
    }

    /** Inserts, replacing a row that clashes on a unique column. */
    public long replace(ContentValues values) {
        return writable().insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(ContentValues values, String whereClause, String[] whereArgs) {
        return writable().update(tableName, values, whereClause, whereArgs);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return writable().delete(tableName, whereClause, whereArgs);
    }

    /** Raw SQL; each argument is bound as its string value. */
    public Cursor rawQuery(String sql, Object[] args) {
        // Each argument is turned into its string form for binding; for example {42L, null, "x"}
        // becomes {"42", null, "x"}, and a null array passes no arguments.
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        return dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * Takes the selection first and a row limit last, with no ordering; passing columns as
     * String[] first selects the other overload instead.
     */
    public Cursor query(String selection, String[] columns, String[] selectionArgs, String limit) {
        return dbHelper.getReadableDatabase().query(tableName, columns, selection, selectionArgs, null, null, null, limit);
    }

    /**
     * Takes the columns first and the ordering last; BaseDBRepository.queryBySelection uses this
     * one with null columns, meaning all columns.
     */
    public Cursor query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return dbHelper.getReadableDatabase().query(tableName, columns, selection, selectionArgs, null, null, orderBy);
    }

    public int getRowCount(String selection, String[] selectionArgs) {
        // queryNumEntries returns a long, cut to int here.
        return (int) DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), tableName, selection, selectionArgs);
    }
}
