/*
 * Extends the base message with a type and a delivery state that together drive how a row is
 * shown. MessageType classifies rows by sender and content, and its static helpers derive a type
 * from a file-share event's extension and the originator's role, or test which side a type belongs
 * to. FullMessageRow rebuilds both enums from stored ordinals, so their declared order is part of
 * the stored data. getDisplayText gives the text to show, falling back to a generic resource
 * string for files and structured content.
 */
package com.evdedex.messaging.model;

import android.text.TextUtils;

import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.api.request.message.FilePublishMessage;
import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.Participants;
import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.R;
import com.evdedex.messaging.background.filesharing.FileExtensionTypes;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingChatMessage extends Message {

    public MessageType messageType;

    public MessageState messageState;

    public MessagingChatMessage(String originatorId, String messageText, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, EncryptionVersion encryptVer) {
        super(originatorId, messageText, timeStamp, dialogId, eventId, encryptVer);
        this.messageType = messageType;
        this.messageState = messageState;
    }

    /**
     * Delegates to the basic constructor first, then sets customProperties and serverSequence,
     * which that constructor leaves untouched.
     */
    public MessagingChatMessage(String originatorId, String messageText, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, int serverSequence, String customProperties,
                                EncryptionVersion encryptVer) {
        this(originatorId, messageText, timeStamp, dialogId, eventId, messageType, messageState, encryptVer);
        this.customProperties = customProperties;
        this.serverSequence = serverSequence;
    }

    /**
     * Image and document messages with empty text, and every structured-content message, show the
     * generic file/structured string from the app context. Forms show the title taken from their
     * JSON text, and any other type shows its raw text.
     */
    public final String getDisplayText() {
        try {
            switch (this.messageType) {
                case AGENT_IMAGE:
                case AGENT_DOCUMENT:
                    return text.isEmpty() ? Infra.instance.applicationContext.getString(R.string.lp_file_or_structured_message) : text;
                case AGENT_FORM:
                    // Throws JSONException if the text is not a JSON object or has no "title"; the
                    // catch below logs it and returns the raw text instead.
                    JSONObject msgContent = new JSONObject(text);
                    return msgContent.getString("title");
                case AGENT_STRUCTURED_CONTENT:
                    return Infra.instance.applicationContext.getString(R.string.lp_file_or_structured_message);
                default:
                    return text;
            }
        } catch (JSONException e) {
            LPLog.error("MessagingChatMessage", ErrorCode.ERR_000000A1, "JSONException while unpacking Agent Form.", e);
            return text;
        }
    }

    /**
     * True only for the two resolved system types when the text differs. TextUtils.equals treats
     * two nulls as equal, so null compared with null is no change.
     */
    public final boolean isResolvedTextChanged(String newText) {
        return (messageType == MessageType.SYSTEM_RESOLVED
                || messageType == MessageType.SYSTEM_DIALOG_RESOLVED)
                && !TextUtils.equals(text, newText);
    }

    @Override
    public final String toString() {
        return "[MessageRowId " + rowId + "\n" +
                super.toString() +
                "\nMessageType " + messageType +
                "\nMessageState " + messageState + "]";
    }

    /**
     * Declaration order matters, because the stored ordinal is mapped back through values():
     * inserting or moving a constant re-maps every stored row after it.
     */
    public enum MessageType {
        SYSTEM_RESOLVED,
        SYSTEM_DIALOG_RESOLVED,
        SYSTEM_MASKED,
        LOADING,
        UNREAD_INDICATOR,
        CONTROLLER_SYSTEM,
        BRAND,
        CONSUMER,
        CONSUMER_URL,
        CONSUMER_FORM,
        CONSUMER_MASKED,
        CONSUMER_IMAGE,
        CONSUMER_DOCUMENT,
        CONSUMER_IMAGE_MASKED,
        CONSUMER_URL_MASKED,
        CONSUMER_VOICE,
        AGENT,
        AGENT_URL,
        AGENT_IMAGE,
        AGENT_DOCUMENT,
        AGENT_FORM,
        AGENT_STRUCTURED_CONTENT,
        AGENT_IS_TYPING_INDICATOR,
        AGENT_QUICK_REPLIES,
        AGENT_MARKDOWN_HYPERLINK,
        COBROWSE,
        DATE_HEADER;

        /**
         * Returns null unless the event carries a file publish message whose extension is found in
         * one of the three lists. The extension is the lowercased text after the last dot, so
         * "Photo.JPG" gives "jpg" and "notes" gives "". Images and documents are split into
         * consumer or agent types by the originator's role, but any audio file becomes
         * CONSUMER_VOICE whatever the role.
         */
        public static MessageType getMessageContentTypeForConsumer(ContentEventNotification event) {
            MessageType messageType = null;
            BasePublishMessage publishMessage = event.messageEvent.publishMessage;
            if (publishMessage instanceof FilePublishMessage) {
                FilePublishMessage filePublishMessage = (FilePublishMessage) publishMessage;
                String fileName = filePublishMessage.fileName;
                int lastDotIndex = fileName.lastIndexOf('.');
                String ext;
                if (lastDotIndex >= 0) {
                    ext = fileName.substring(lastDotIndex + 1).toLowerCase();
                } else {
                    ext = "";
                }
                LPLog.debug("MessagingChatMessage", "getMessageContentTypeForConsumer: file extension: " + ext);
                List<String> imagesExtensions = Arrays.asList(FileExtensionTypes.imageExtensions);
                List<String> docsExtensions = Arrays.asList(FileExtensionTypes.documentExtensions);
                List<String> audioExtensions = Arrays.asList(FileExtensionTypes.audioExtensions);

                if (imagesExtensions.contains(ext)) {
                    messageType = event.originatorMetadata.role == Participants.ParticipantRole.CONSUMER ?
                            CONSUMER_IMAGE : AGENT_IMAGE;
                } else if (docsExtensions.contains(ext)) {
                    messageType = (event.originatorMetadata.role == Participants.ParticipantRole.CONSUMER ?
                            CONSUMER_DOCUMENT : AGENT_DOCUMENT);
                } else if (audioExtensions.contains(ext)) {
                    messageType = CONSUMER_VOICE;
                }
            }
            return messageType;
        }

        /**
         * Covers eight of the nine AGENT_ constants; AGENT_QUICK_REPLIES is not counted as an
         * agent type.
         */
        public static boolean isAgentType(MessageType messageType) {
            return messageType == AGENT ||
                    messageType == AGENT_URL ||
                    messageType == AGENT_FORM ||
                    messageType == AGENT_STRUCTURED_CONTENT ||
                    messageType == AGENT_IS_TYPING_INDICATOR ||
                    messageType == AGENT_DOCUMENT ||
                    messageType == AGENT_IMAGE ||
                    messageType == AGENT_MARKDOWN_HYPERLINK;
        }

        /**
         * Covers all nine CONSUMER_ constants and also LOADING, so loading rows are treated as
         * being on the consumer side.
         */
        public static boolean isConsumerType(MessageType messageType) {
            return (CONSUMER == messageType ||
                    CONSUMER_MASKED == messageType ||
                    LOADING == messageType ||
                    CONSUMER_IMAGE == messageType ||
                    CONSUMER_IMAGE_MASKED == messageType ||
                    CONSUMER_URL == messageType ||
                    CONSUMER_URL_MASKED == messageType ||
                    CONSUMER_FORM == messageType ||
                    CONSUMER_VOICE == messageType ||
                    CONSUMER_DOCUMENT == messageType);
        }
    }

    /**
     * Stored as an ordinal in the status column, so the same ordering rule applies as for
     * MessageType.
     */
    public enum MessageState {
        PENDING, SENT,
        RECEIVED, READ,
        ERROR, QUEUED,
        VIEWED, SUBMITTED,
        EXPIRED, OFFLINE
    }
}
