/*
 * Stores consumer and agent profiles in the "users" table and keeps each brand's consumer id in
 * memory. saveProfile encrypts the personal fields with VERSION_1 before a replace, and
 * readProfiles decrypts each row with the version stored on that row. getConsumerId reads memory
 * first and falls back to the stored consumer row, caching what it finds. The profile accessors
 * wrap reads and writes in DataBaseCommand so they run only when executed.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.EncryptionVersion;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "users" table: profiles of the consumer and the agents. Names, contact details and custom
 * data are stored encrypted (user_encryptVer says with which version).
 */
public class AmsUsers extends BaseDBRepository {

    private static final String TAG = "AmsUsers";
    /** Consumer id per brand, once known. */
    private final ConcurrentHashMap<String, String> consumerIds = new ConcurrentHashMap<>();

    public AmsUsers() {
        super("users");
    }

    /** The consumer's id at brand brandId: from memory, else from the stored consumer profile; null when unknown. */
    public final String getConsumerId(String brandId) {
        // A null brand returns null without touching the table.
        if (brandId == null) {
            return null;
        }
        String consumerId = consumerIds.get(brandId);
        // On a cache miss the brand's first stored consumer row is read. An empty id is returned
        // but not cached, so the next call queries again.
        if (consumerId == null) {
            Cursor cursor = dbHelper.rawQuery("SELECT originatorId FROM users WHERE brand_id=? AND userType=?",
                    new Object[]{brandId, UserProfile.UserType.CONSUMER.ordinal()});
            if (cursor != null) {
                try {
                    // With no consumer row the result stays null.
                    if (cursor.moveToFirst()) {
                        consumerId = cursor.getString(0);
                        if (!TextUtils.isEmpty(consumerId)) {
                            consumerIds.put(brandId, consumerId);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return consumerId;
    }

    public final void setConsumerId(String brandId, String consumerId) {
        // Calls where either value is null are ignored.
        if (brandId != null && consumerId != null) {
            consumerIds.put(brandId, consumerId);
        }
    }

    /** The stored profiles with originator id userId (none or one). */
    public final DataBaseCommand<ArrayList<MessagingUserProfile>> getUserProfiles(final String userId) {
        // readProfiles closes the cursor, and a null cursor gives an empty list.
        return new DataBaseCommand<>(() -> readProfiles(dbHelper.rawQuery("SELECT * FROM users WHERE originatorId=?", new Object[]{userId})));
    }

    /** Writes the profile (insert or replace by originator id). */
    public final DataBaseCommand<Long> handleUpdateUserProfile(final MessagingUserProfile profile) {
        // No brand id is passed, so brand_id is not written and no consumer id is cached.
        return new DataBaseCommand<>(() -> saveProfile(profile, null));
    }

    /** Inserts or replaces the profile's row; a consumer profile also sets the brand's consumer id. */
    public final long saveProfile(MessagingUserProfile profile, String brandId) {
        // Returns -1 without writing anything when there is no originator id.
        if (profile == null || TextUtils.isEmpty(profile.originatorId)) {
            LPLog.w(TAG, "saveProfile: no originator id, profile not stored");
            return -1;
        }
        EncryptionVersion version = EncryptionVersion.VERSION_1;
        ContentValues values = new ContentValues();
        values.put("originatorId", profile.originatorId);
        // Personal fields are encrypted with VERSION_1; description is stored as plain text.
        values.put("firstName", DBEncryptionHelper.encrypt(version, profile.firstName));
        values.put("lastName", DBEncryptionHelper.encrypt(version, profile.lastName));
        values.put("nickname", DBEncryptionHelper.encrypt(version, profile.nickname));
        values.put("profileImage", DBEncryptionHelper.encrypt(version, profile.avatarUrl));
        values.put("email", DBEncryptionHelper.encrypt(version, profile.email));
        values.put("phoneNumber", DBEncryptionHelper.encrypt(version, profile.phoneNumber));
        // A null user type is stored as -1, which readProfiles maps back to null.
        values.put("userType", profile.userType == null ? -1 : profile.userType.ordinal());
        values.put("description", profile.description);
        values.put("customData", DBEncryptionHelper.encrypt(version, profile.customData));
        values.put("user_encryptVer", version.getVersion());
        // brand_id is written, and a consumer's id cached, only when a brand is given.
        if (brandId != null) {
            values.put("brand_id", brandId);
            if (profile.userType == UserProfile.UserType.CONSUMER) {
                consumerIds.put(brandId, profile.originatorId);
            }
        }
        return dbHelper.replace(values);
    }

    private static ArrayList<MessagingUserProfile> readProfiles(Cursor cursor) {
        ArrayList<MessagingUserProfile> profiles = new ArrayList<>();
        if (cursor == null) {
            return profiles;
        }
        try {
            while (cursor.moveToNext()) {
                // The version is read per row, so rows written with different versions are each
                // decrypted correctly.
                EncryptionVersion version = EncryptionVersion.fromInt(cursor.getInt(cursor.getColumnIndexOrThrow("user_encryptVer")));
                int type = cursor.getInt(cursor.getColumnIndexOrThrow("userType"));
                // Stored values outside the enum's range become null. Example: -1, or 5 when the
                // enum has fewer than six constants.
                UserProfile.UserType userType = type >= 0 && type < UserProfile.UserType.values().length ? UserProfile.UserType.values()[type] : null;
                MessagingUserProfile profile = new MessagingUserProfile(
                        DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("firstName"))),
                        DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("lastName"))),
                        userType);
                profile.originatorId = cursor.getString(cursor.getColumnIndexOrThrow("originatorId"));
                profile.nickname = DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
                profile.avatarUrl = DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("profileImage")));
                profile.email = DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("email")));
                profile.phoneNumber = DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("phoneNumber")));
                profile.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                profile.customData = DBEncryptionHelper.decrypt(version, cursor.getString(cursor.getColumnIndexOrThrow("customData")));
                // The profile keeps the version it was decrypted with.
                profile.encryptionVersion = version;
                profiles.add(profile);
            }
        } finally {
            cursor.close();
        }
        return profiles;
    }
}
