/*
 * Stores and reads push messages of outbound campaigns in a private preferences file opened from
 * the SDK's application context. Each message is split into message, payload and transaction id,
 * each encrypted with VERSION_1 under a key built from brand, campaign and field name. While the
 * file cannot be opened, saving does nothing and reading returns null.
 */
package com.evdedex.infra.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.model.PushMessage;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * Push messages of outbound campaigns, kept per brand and campaign until shown. Fields are stored
 * encrypted (VERSION_1) under "brandId.campaignId.field".
 */
public final class PushMessagePreferences {

    private static final String FILE_NAME = "lp_push_message_preferences";

    /** The preferences file; null before the SDK is initialised. */
    public static SharedPreferences preferences = openPreferences();

    private PushMessagePreferences() {
    }

    private static SharedPreferences openPreferences() {
        try {
            Context context = Infra.instance.getApplicationContext();
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        } catch (RuntimeException notInitialised) {
            return null;
        }
    }

    /**
     * Opening is retried on each call until it succeeds; after that the same file is reused.
     */
    private static SharedPreferences prefs() {
        if (preferences == null) {
            preferences = openPreferences();
        }
        return preferences;
    }

    /**
     * For example brand "b1", campaign "c9" and field "message" give "b1.c9.message".
     */
    public static String getKey(String brandId, String campaignId, String field) {
        return brandId + "." + campaignId + "." + field;
    }

    public static void savePushMessage(PushMessage pushMessage) {
        SharedPreferences prefs = prefs();
        if (prefs == null || pushMessage == null) {
            return;
        }
        // All three fields go into one edit, so apply writes them together.
        prefs.edit()
                .putString(getKey(pushMessage.brandId, pushMessage.campaignId, "message"), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, pushMessage.message))
                .putString(getKey(pushMessage.brandId, pushMessage.campaignId, "payload"), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, pushMessage.payload))
                .putString(getKey(pushMessage.brandId, pushMessage.campaignId, "transactionId"), DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, pushMessage.transactionId))
                .apply();
    }

    /** The stored push message of the campaign, or null when none was stored. */
    public static PushMessage getPushMessage(String campaignId, String brandId) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        // Here campaignId comes first and brandId second, the reverse of getKey's order.
        String message = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, prefs.getString(getKey(brandId, campaignId, "message"), null));
        String payload = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, prefs.getString(getKey(brandId, campaignId, "payload"), null));
        // A campaign whose message and payload are both empty or missing counts as not stored,
        // whatever the transaction id holds.
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(payload)) {
            return null;
        }
        String transactionId = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, prefs.getString(getKey(brandId, campaignId, "transactionId"), null));
        return new PushMessage(brandId, campaignId, message, payload, transactionId);
    }
}
