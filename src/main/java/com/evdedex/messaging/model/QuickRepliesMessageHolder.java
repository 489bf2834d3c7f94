/*
 * Holds the most recent quick-replies payload for one brand, together with its timestamp,
 * originator, sequence and show flag. The holder is kept in preferences under one key per brand,
 * as a JSON string encrypted with VERSION_1. fromContentEvent builds a holder from an incoming
 * event, and saveIfNewer then stores it only if its sequence is not lower than the stored one.
 * loadFromPreferences decrypts the stored value and parses it back through fromJsonString, which
 * uses the same keys that getJsonString writes.
 */
package com.evdedex.messaging.model;

import android.text.TextUtils;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.utils.EncryptionVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickRepliesMessageHolder {
    public final String quickRepliesString;
    public final String originatorId;
    public final int sequence;
    public final long timestamp;
    public final String brandId;
    /**
     * The only mutable field, so whether the replies are shown can change after the holder is
     * built.
     */
    public boolean show;

    public QuickRepliesMessageHolder(String brandId, String quickRepliesString, long timestamp, String originatorId,
                                     int sequence, boolean show) {
        this.quickRepliesString = quickRepliesString;
        this.timestamp = timestamp;
        this.originatorId = originatorId;
        this.sequence = sequence;
        this.show = show;
        this.brandId = brandId;
    }

    /**
     * Returns null when the event has no quick replies. Otherwise the holder takes the server
     * timestamp and the sequence from the event, and starts out visible.
     */
    public static synchronized QuickRepliesMessageHolder fromContentEvent(String brandId, ContentEventNotification message) {
        QuickRepliesMessageHolder quickRepliesMessageHolder = null;
        if (!TextUtils.isEmpty(message.messageEvent.quickReplies)) {
            String quickRepliesString = message.messageEvent.quickReplies;
            quickRepliesMessageHolder = new QuickRepliesMessageHolder(brandId, quickRepliesString, message.serverTimestamp,
                    message.originatorId, message.sequence, true);
        }
        return quickRepliesMessageHolder;
    }

    /**
     * The keys must match those written by getJsonString. Malformed JSON, a missing key or a value
     * of the wrong type returns null instead of throwing.
     */
    public static synchronized QuickRepliesMessageHolder fromJsonString(String brandId, String jsonString) {
        QuickRepliesMessageHolder quickRepliesMessageHolder = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            quickRepliesMessageHolder = new QuickRepliesMessageHolder(brandId, jsonObject.getString("quick_replies_key"),
                    jsonObject.getLong("timestamp_key"), jsonObject.getString("originator_id_key"),
                    jsonObject.getInt("sequence_key"), jsonObject.getBoolean("show_key"));
        } catch (JSONException e) {
            return null;
        }
        return quickRepliesMessageHolder;
    }

    public static synchronized QuickRepliesMessageHolder loadFromPreferences(String brandId) {
        String receivedString = PreferenceManager.getInstance().getStringValue("quick_replies_shared_preferences_key", brandId, null);
        receivedString = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, receivedString);
        // A null decrypted value returns null without parsing.
        return receivedString == null ? null : QuickRepliesMessageHolder.fromJsonString(brandId, receivedString);
    }

    public static void saveToPreferences(String brandId, String jsonString) {
        // Writes jsonString unchanged. loadFromPreferences decrypts with VERSION_1 before parsing,
        // so whatever is stored here is read back through that decryption.
        PreferenceManager.getInstance().setStringValue("quick_replies_shared_preferences_key", brandId, jsonString);
    }

    public final void saveIfNewer() {
        QuickRepliesMessageHolder prevHolder = QuickRepliesMessageHolder.loadFromPreferences(this.brandId);
        // The comparison is >=, so an equal sequence overwrites: with 12 stored, a new holder with
        // 12 is written, one with 11 is not. With nothing stored, the holder is always written.
        if (prevHolder == null || (this.sequence >= prevHolder.sequence)) {
            String newHolderJsonString = getJsonString();
            newHolderJsonString = DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, newHolderJsonString);
            PreferenceManager.getInstance().setStringValue("quick_replies_shared_preferences_key", this.brandId,
                    newHolderJsonString);
        }
    }

    private String getJsonString() {
        String jsonString = "";
        // With a null payload, or on JSONException, the method returns the initial "" instead of a
        // JSON object.
        if (quickRepliesString != null) {
            try {
                JSONObject quickRepliesJson = new JSONObject();
                quickRepliesJson.put("quick_replies_key", quickRepliesString);
                quickRepliesJson.put("timestamp_key", timestamp);
                quickRepliesJson.put("originator_id_key", originatorId);
                quickRepliesJson.put("sequence_key", sequence);
                quickRepliesJson.put("show_key", show);

                jsonString = quickRepliesJson.toString();
            } catch (JSONException e) {
                LPLog.warn("QuickRepliesMessageHolder", "getJsonString: error parsing quick reply json", e);
            }
        }
        return jsonString;
    }

    @Override
    public final String toString() {
        return "QuickRepliesMessageHolder{" +
                "mQuickRepliesString='" + quickRepliesString + '\'' +
                ", mOriginatorId='" + originatorId + '\'' +
                ", mSequence=" + sequence +
                ", mTimestamp=" + timestamp +
                ", mShow=" + show +
                ", mBrandId='" + brandId + '\'' +
                '}';
    }
}
