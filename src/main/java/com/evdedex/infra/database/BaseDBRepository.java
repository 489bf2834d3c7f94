package com.evdedex.infra.database;

import android.database.Cursor;

/**
 * Base of the SDK repositories: each one owns one table of the messaging database. The table is
 * reached through {@link #dbUtilities}; {@link #db} and {@link #dbHelper} are the same object
 * under the names the older repositories use.
 */
public abstract class BaseDBRepository {

    public final DBUtilities dbUtilities;
    public final DBUtilities db;
    public final DBUtilities dbHelper;

    protected BaseDBRepository(String tableName) {
        dbUtilities = new DBUtilities(tableName);
        db = dbUtilities;
        dbHelper = dbUtilities;
    }

    /** All columns of the rows matching the selection, in the given order. */
    public Cursor queryBySelection(String selection, String[] selectionArgs, String orderBy) {
        return dbUtilities.query(null, selection, selectionArgs, orderBy);
    }
}
