/*
 * Reads and updates rows of the "files" table, turning a matching row into a FileMessage through
 * FileMessage.fromCursor.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.tables.FilesTable;

/**
 * Repository for the files table
 */

public class AmsFiles extends BaseDBRepository {

    public AmsFiles() {
        super("files");
    }

    /**
     * Callback for execution results
     */
    public interface ExecutionCallback<T> {
        void onResult2(Object... objs);
    }

    public final FileMessage getFileById(long id) {
        // Returns null when no row has this _id; the id is bound as a string argument, and the
        // cursor is closed in finally even if reading throws.
        FileMessage file = null;
        String sql = "SELECT * FROM files WHERE _id=? ";
        Object[] query = new Object[]{String.valueOf(id)};
        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery(sql, query);
            if (cursor != null && cursor.moveToFirst()) {
                file = FileMessage.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return file;
    }

    public final FileMessage getFileByRelatedMessageId(long id) {
        FileMessage file = null;
        // Same lookup keyed by relatedMessageRowID; if several rows reference the message, only
        // the first one returned is used.
        String sql = "SELECT * FROM files WHERE relatedMessageRowID=? ";
        Object[] query = new Object[]{String.valueOf(id)};
        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery(sql, query);
            if (cursor != null && cursor.moveToFirst()) {
                file = FileMessage.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return file;
    }


    /**
     * Stores the load status of file row rowId and, when localPath is not null, where the file now
     * lies on the device. Returns how many rows changed.
     */
    public final int updateFile(long rowId, String localPath, FilesTable.LoadStatus status) {
        ContentValues values = new ContentValues();
        // Ordinal storage ties stored rows to the LoadStatus declaration order; omitting the path
        // column leaves any earlier path in place rather than clearing it.
        values.put(FilesTable.KEY_LOAD_STATUS, status.ordinal());
        if (localPath != null) {
            values.put(FilesTable.KEY_LOCAL_URL, localPath);
        }
        // Returns 0 when no row has that id.
        return dbHelper.update(values, FilesTable.KEY_ID + "=?", new String[]{String.valueOf(rowId)});
    }
}
