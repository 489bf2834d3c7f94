package com.evdedex.infra.model;

import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * A chat message as stored in the "messages" table: who sent it, its text (stored encrypted with
 * {@link #encryptionVersion}), when, in which dialog, and its event id and sequence on the service.
 */
public class Message {

    public String originatorId;
    public String text;
    public long timeStamp;
    public String dialogId;
    public String eventId;
    public EncryptionVersion encryptionVersion;
    public String customProperties;
    /** Sequence the service gave the message; -1 until known. */
    public int serverSequence = -1;
    public long rowId = -1;
    public String contentType = "text/plain";
    /** Delivery-status metadata (a JSON array) the message was sent with, or null. */
    public String metadata;
    /** For a file message: the local file and its MIME type. */
    public String filePath;
    public String mimeType;

    public Message(String originatorId, String text, long timeStamp, String dialogId, String eventId, EncryptionVersion encryptionVersion) {
        this.originatorId = originatorId;
        // Text read from the database is stored encrypted; it is kept here in plain form.
        String plain = DBEncryptionHelper.decrypt(encryptionVersion, text);
        this.text = plain == null ? "" : plain;
        this.timeStamp = timeStamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.encryptionVersion = encryptionVersion;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "Message{originator " + originatorId + ", dialog " + dialogId + ", event " + eventId + ", sequence " + serverSequence + ", ts " + timeStamp + "}";
    }
}
