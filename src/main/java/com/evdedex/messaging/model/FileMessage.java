package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.tables.FilesTable;

/** A shared file row of the "files" table: where it is locally and on the service, and how far its transfer got. */
public class FileMessage {

    public long rowId = -1;
    public final String fileType;
    /** Local path of the file (or preview) on the device. */
    public String filePath;
    public String previewUri;
    /** The file's relative path on the service's file storage. */
    public String swiftPath;
    public long relatedMessageRowId;
    public FilesTable.LoadStatus loadStatus;
    public long timestamp;

    public FileMessage(String previewUri, String fileType, String filePath, String swiftPath, long relatedMessageRowId) {
        this.previewUri = previewUri;
        this.fileType = fileType;
        this.filePath = filePath;
        this.swiftPath = swiftPath;
        this.relatedMessageRowId = relatedMessageRowId;
        this.loadStatus = FilesTable.LoadStatus.NOT_STARTED;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Reads the file columns at the cursor's current row. In a messages-files join the file's id
     * is read from "fileRowId" when the query named it so.
     */
    public static FileMessage fromCursor(Cursor cursor) {
        FileMessage file = new FileMessage(
                getString(cursor, FilesTable.KEY_PREVIEW),
                getString(cursor, FilesTable.KEY_FILE_TYPE),
                getString(cursor, FilesTable.KEY_LOCAL_URL),
                getString(cursor, FilesTable.KEY_SWIFT_PATH),
                getLong(cursor, FilesTable.KEY_RELATED_MESSAGE_ROW_ID, -1));
        int idIndex = cursor.getColumnIndex("fileRowId");
        file.rowId = idIndex >= 0 ? cursor.getLong(idIndex) : getLong(cursor, FilesTable.KEY_ID, -1);
        int status = (int) getLong(cursor, FilesTable.KEY_LOAD_STATUS, 0);
        file.loadStatus = status >= 0 && status < FilesTable.LoadStatus.values().length ? FilesTable.LoadStatus.values()[status] : FilesTable.LoadStatus.NOT_STARTED;
        file.timestamp = getLong(cursor, FilesTable.KEY_TIMESTAMP, 0);
        return file;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(FilesTable.KEY_FILE_TYPE, fileType);
        values.put(FilesTable.KEY_LOCAL_URL, filePath);
        values.put(FilesTable.KEY_PREVIEW, previewUri);
        values.put(FilesTable.KEY_SWIFT_PATH, swiftPath);
        values.put(FilesTable.KEY_RELATED_MESSAGE_ROW_ID, relatedMessageRowId);
        values.put(FilesTable.KEY_LOAD_STATUS, loadStatus.ordinal());
        values.put(FilesTable.KEY_TIMESTAMP, timestamp);
        return values;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    private static long getLong(Cursor cursor, String column, long defaultValue) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? cursor.getLong(index) : defaultValue;
    }

    @Override
    public String toString() {
        return "FileMessage{row " + rowId + ", " + fileType + ", local " + filePath + ", swift " + swiftPath + ", " + loadStatus + "}";
    }
}
