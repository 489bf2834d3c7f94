package com.evdedex.infra.database.tables;

/**
 * The "files" table of the messaging database: one row per shared or received file, pointing at
 * the message row it belongs to.
 */
public final class FilesTable {

    public static final String TABLE_NAME = "files";
    public static final String KEY_ID = "_id";
    public static final String KEY_FILE_TYPE = "fileType";
    public static final String KEY_LOCAL_URL = "localUrl";
    public static final String KEY_PREVIEW = "previewUri";
    public static final String KEY_SWIFT_PATH = "swiftPath";
    public static final String KEY_RELATED_MESSAGE_ROW_ID = "relatedMessageRowID";
    public static final String KEY_LOAD_STATUS = "loadStatus";
    public static final String KEY_TIMESTAMP = "timestamp";

    /** Stored as ordinal in KEY_LOAD_STATUS: keep the order. */
    public enum LoadStatus {
        NOT_STARTED, PROCESSING, REQUESTING_URL, UPLOADING, DOWNLOADING, COMPLETED, FAILED, PREVIEW_ERROR
    }

    private FilesTable() {
    }
}
