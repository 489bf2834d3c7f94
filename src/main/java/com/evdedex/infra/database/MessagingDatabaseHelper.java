/*
 * Holds the one SQLite helper of the process, made on first use with double-checked locking on a
 * volatile field. onCreate builds five tables only when the database file is new, and onUpgrade
 * drops all five and builds them again, so stored conversations, messages, users and files are
 * lost whenever DATABASE_VERSION rises. The INTEGER columns state, csat_status, ttr_type,
 * close_reason, type, status and loadStatus hold enum ordinals, so reordering those enums changes
 * the meaning of rows already saved.
 */
package com.evdedex.infra.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdedex.infra.Infra;

/**
 * The messaging SDK's SQLite database: conversations, dialogs, messages, users and files. Text the
 * SDK marks as encrypted (message text, user profile data) is stored as DBEncryptionHelper wrote it,
 * with its encryption version in the *_encryptVer column.
 */
public final class MessagingDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "evdedex_messaging.db";
    /**
     * Raising this runs onUpgrade on existing installs, which wipes every table.
     */
    public static final int DATABASE_VERSION = 1;

    private static volatile MessagingDatabaseHelper instance;

    public static MessagingDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (MessagingDatabaseHelper.class) {
                if (instance == null) {
                    instance = new MessagingDatabaseHelper(Infra.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private MessagingDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns declared DEFAULT -1 get -1 in any row inserted without them.
        db.execSQL("CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id TEXT, "
                + "brand_id TEXT, target_id TEXT, state INTEGER, csat_status INTEGER, ttr_type INTEGER, "
                + "request_id INTEGER, close_reason INTEGER, start_timestamp INTEGER, end_timestamp INTEGER, "
                + "unread_msg_count INTEGER DEFAULT -1)");
        db.execSQL("CREATE TABLE dialogs (_id INTEGER PRIMARY KEY AUTOINCREMENT, dialog_id TEXT, conversation_id TEXT, "
                + "dialog_type TEXT, channel_type TEXT, brand_id TEXT, target_id TEXT, state INTEGER, ttr_type INTEGER, "
                + "assigned_agent_id TEXT, request_id INTEGER, close_reason INTEGER, start_timestamp INTEGER, "
                + "end_timestamp INTEGER, last_server_sequence INTEGER DEFAULT -1, csat_status INTEGER, "
                + "unread_msg_count INTEGER DEFAULT -1, metadata TEXT)");
        // eventId is UNIQUE, so DBUtilities.replace with an existing eventId replaces that message
        // row instead of adding a second one; message_encryptVer records the version its text was
        // encrypted with, and a row inserted without it gets 0.
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT UNIQUE, dialogId TEXT, "
                + "originatorId TEXT, text TEXT, contentType TEXT, type INTEGER, status INTEGER, "
                + "serverSequence INTEGER DEFAULT -1, timeStamp INTEGER, message_encryptVer INTEGER DEFAULT 0, "
                + "metadata TEXT, softDelete INTEGER DEFAULT 0)");
        // originatorId is UNIQUE, so a replace with the same originatorId overwrites that user's
        // row.
        db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, originatorId TEXT UNIQUE, "
                + "firstName TEXT, lastName TEXT, nickname TEXT, profileImage TEXT, email TEXT, phoneNumber TEXT, "
                + "userType INTEGER, description TEXT, lpid TEXT, brand_id TEXT, platform TEXT, appId TEXT, "
                + "customData TEXT, user_encryptVer INTEGER DEFAULT 0)");
        // relatedMessageRowID holds the _id of the owning row in messages, and loadStatus the
        // ordinal of FilesTable.LoadStatus.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, fileType TEXT, localUrl TEXT, "
                + "previewUri TEXT, swiftPath TEXT, relatedMessageRowID INTEGER, loadStatus INTEGER, "
                + "timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping every table before onCreate avoids CREATE TABLE failing on a table that already
        // exists.
        db.execSQL("DROP TABLE IF EXISTS conversations");
        db.execSQL("DROP TABLE IF EXISTS dialogs");
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS files");
        onCreate(db);
    }
}
