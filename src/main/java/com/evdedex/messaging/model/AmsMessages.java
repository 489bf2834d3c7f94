/*
 * Stores chat messages in the "messages" table and tells the registered MessagesListeners about
 * changes. saveMessagesCommand inserts content events as new rows, or refreshes rows that share an
 * event id, and then runs updateMessagesCommand so delivery events in the same batch set the
 * status of the messages they name. queryMessages and getMessageByEventId read rows joined with
 * their sender's user row and their file row. Welcome and outbound campaign messages are stored
 * under WELCOME_DIALOG_ID. Every notification loops over the same listener list, and the commands
 * return lambdas that run only when executed.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.infra.model.PushMessage;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.Messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The "messages" table: the chat's messages, their text stored encrypted (message_encryptVer),
 * saved from the service's notifications and query answers, with their delivery state; and the
 * listeners (the chat screen) told of every change.
 */
public class AmsMessages extends BaseDBRepository {

    private static final String TAG = "AmsMessages";
    /** Dialog id the welcome message rows are stored under. */
    public static final String WELCOME_DIALOG_ID = "KEY_WELCOME_DIALOG_ID";

    /**
     * DialogId reads a single dialog; every other value, null included, reads all dialogs whose
     * target_id matches.
     */
    public enum MessagesSortedBy {
        TargetId, DialogId
    }

    /** What the chat screen is told about message changes. */
    public interface MessagesListener {
        /**
         * Handed to the listener together with a welcome message; the listener calls it once the
         * message is shown, which is when the quick replies get stored.
         */
        interface OnWelcomeMessageShownCallback {
            void onWelcomeMessageShown();
        }

        void onMessageRowUpdated(FullMessageRow update);

        void onUpdateFileMessage(String targetId);

        void removeAllClosedConversations(String targetId);

        void onMessageSent(long millis, String targetId);

        void onRefreshRequested();

        void onCountChanged(int count);

        void onResetRequested();

        void onQueryMessagesResult(long from, long to);

        void onUserProfileUpdated(MessagingUserProfile userProfile);

        void onWelcomeMessage(FullMessageRow message, LPWelcomeMessage welcomeMsg, OnWelcomeMessageShownCallback callback);

        void onNewFileMessage(String msgId, long timestamp, FileMessage fileMessage);

        void removeAllConversations(String targetId);

        void onUpdateMessages(long from, long to);

        void onMessageUpdated(String targetId, FullMessageRow message);

        void onUpdateMessage(FullMessageRow message);

        void addOldMessages(List<FullMessageRow> messages);

        void onExConversationHandled(boolean emptyNotification);

        void initMessages(ArrayList<FullMessageRow> list);

        void onAddWelcomeMessage();

        void onNewMessage(FullMessageRow message);
    }

    /** Profiles fetched in this session, by originator id. */
    public static class ProfileCache {
        /**
         * Keyed by originator id; a later profile with the same id replaces the earlier one.
         */
        private final ConcurrentHashMap<String, MessagingUserProfile> profiles = new ConcurrentHashMap<>();

        public void put(MessagingUserProfile profile) {
            // Profiles without an originator id are dropped, because they could not be looked up
            // again.
            if (profile != null && profile.originatorId != null) {
                profiles.put(profile.originatorId, profile);
            }
        }

        public MessagingUserProfile get(String originatorId) {
            return originatorId == null ? null : profiles.get(originatorId);
        }
    }

    public final Messaging controller;
    /** Requests sent and not answered yet: request id to the message's event id. */
    public final ConcurrentHashMap<Integer, String> pendingRequests = new ConcurrentHashMap<>();
    private final ProfileCache profileCache = new ProfileCache();
    /**
     * Copy-on-write, so the notify loops iterate over a snapshot and a listener can remove itself
     * during a callback.
     */
    private final CopyOnWriteArrayList<MessagesListener> listeners = new CopyOnWriteArrayList<>();

    public AmsMessages(Messaging controller) {
        super("messages");
        this.controller = controller;
    }

    public final ProfileCache getProfileCache() {
        return profileCache;
    }

    public final void addOnUpdateListener(MessagesListener listener) {
        // Adding the same listener twice keeps one entry, so it is notified once.
        listeners.addIfAbsent(listener);
    }

    public final void removeOnUpdateListener(MessagesListener listener) {
        listeners.remove(listener);
    }

    /**
     * Messages of a target (the brand's dialogs) or of one dialog, oldest first, between from and
     * to (either may be -1: no bound). With a limit, the newest limit messages in the range.
     */
    public final ArrayList<FullMessageRow> queryMessages(MessagesSortedBy sortedBy, String id, int limit, long from, long to) {
        // LEFT JOINs keep messages that have no user row or no file; their joined columns come
        // back null. Soft-deleted rows are left out.
        StringBuilder sql = new StringBuilder("SELECT messages.*, users.profileImage, users.nickname, users.user_encryptVer, ")
                .append("files._id AS fileRowId, files.fileType, files.localUrl, files.previewUri, files.swiftPath, files.relatedMessageRowID, files.loadStatus ")
                .append("FROM messages LEFT JOIN users ON messages.originatorId = users.originatorId ")
                .append("LEFT JOIN files ON files.relatedMessageRowID = messages._id WHERE messages.softDelete = 0 AND ");
        ArrayList<Object> args = new ArrayList<>();
        if (sortedBy == MessagesSortedBy.DialogId) {
            sql.append("messages.dialogId = ?");
        } else {
            sql.append("messages.dialogId IN (SELECT dialog_id FROM dialogs WHERE target_id = ?)");
        }
        args.add(id);
        // Both bounds are inclusive. Any negative value, not only -1, drops that bound.
        if (from >= 0) {
            sql.append(" AND messages.timeStamp >= ?");
            args.add(from);
        }
        if (to >= 0) {
            sql.append(" AND messages.timeStamp <= ?");
            args.add(to);
        }
        // Sorted newest first so LIMIT keeps the newest rows; serverSequence orders messages that
        // share a timestamp.
        sql.append(" ORDER BY messages.timeStamp DESC, messages.serverSequence DESC");
        if (limit > 0) {
            // Written into the SQL as an int rather than bound; zero or a negative value means no
            // limit.
            sql.append(" LIMIT ").append(limit);
        }
        ArrayList<FullMessageRow> rows = new ArrayList<>();
        Cursor cursor = dbHelper.rawQuery(sql.toString(), args.toArray());
        // A null cursor gives an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    rows.add(new FullMessageRow(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        // Reversal turns the newest-first result into oldest first. Example: five messages with
        // timestamps 10 to 50 and limit 2 yield 40 and 50, returned as [40, 50].
        Collections.reverse(rows);
        return rows;
    }

    /** The stored message with event id eventId (with its file's path and type, and its metadata), or null. */
    public final MessagingChatMessage getMessageByEventId(String eventId) {
        // Unlike queryMessages, this lookup does not filter on softDelete.
        Cursor cursor = dbHelper.rawQuery("SELECT messages.*, users.profileImage, users.nickname, users.user_encryptVer, "
                + "files._id AS fileRowId, files.fileType, files.localUrl, files.previewUri, files.swiftPath, files.relatedMessageRowID, files.loadStatus "
                + "FROM messages LEFT JOIN users ON messages.originatorId = users.originatorId "
                + "LEFT JOIN files ON files.relatedMessageRowID = messages._id WHERE messages.eventId = ?", new Object[]{eventId});
        if (cursor == null) {
            return null;
        }
        try {
            // No matching row gives null; the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            MessagingChatMessage message = new FullMessageRow(cursor).messagingChatMessage;
            // getColumnIndexOrThrow throws if a column is absent from the result, and the cursor
            // is still closed.
            message.metadata = cursor.getString(cursor.getColumnIndexOrThrow("metadata"));
            message.contentType = cursor.getString(cursor.getColumnIndexOrThrow("contentType"));
            // For a message without a file, the LEFT JOIN leaves filePath and mimeType null.
            message.filePath = cursor.getString(cursor.getColumnIndexOrThrow("localUrl"));
            message.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("fileType"));
            return message;
        } finally {
            cursor.close();
        }
    }

    /**
     * Saves the content events of a dialog (from a notification or a query answer): new messages
     * are inserted with their text encrypted, known ones (same event id) get their sequence. The
     * listeners are then told which time range changed.
     */
    public final DataBaseCommand.QueryCommand<Integer> saveMessagesCommand(final ArrayList<ContentEventNotification> messages, final String dialogId,
                                                                          final String conversationDbId, final String targetId, final String brandId,
                                                                          final boolean isAgentReconnect, final Dialog dialog, final boolean wasAgentJoined,
                                                                          final String conversationId, final long clockDiff) {
        // Only builds the command; nothing reads or writes the table until it is executed.
        return () -> {
            int saved = 0;
            // The start values let the first saved timestamp set both ends of the range. If
            // nothing is saved, no range is reported.
            long first = Long.MAX_VALUE;
            long last = -1;
            String consumerId = controller.amsUsers.getConsumerId(brandId);
            for (ContentEventNotification notification : messages) {
                // Delivery events, and content events without a published message, are skipped
                // here; updateMessagesCommand handles the delivery events below.
                if (notification.event.type != Event.Types.CONTENT || notification.event.publishMessage == null) {
                    continue;
                }
                // Moves the server time onto the local clock. Example: serverTimestamp 10,000 with
                // clockDiff 250 stores 9,750.
                long timestamp = notification.serverTimestamp - clockDiff;
                // A message counts as the consumer's when its role says so or when its originator
                // is the brand's known consumer id.
                boolean fromConsumer = notification.originatorMetadata.role == Participants.ParticipantRole.CONSUMER
                        || (consumerId != null && consumerId.equals(notification.originatorId));
                MessagingChatMessage.MessageType type = MessagingChatMessage.MessageType.getMessageContentTypeForConsumer(notification);
                if (type == null) {
                    // Used only when no type can be derived from the content.
                    type = fromConsumer ? MessagingChatMessage.MessageType.CONSUMER : MessagingChatMessage.MessageType.AGENT;
                }
                // Events without an id get a synthetic one, e.g. dialog d1 with sequence 7 gives
                // "d1_7", so a resent event updates its row instead of inserting a second one.
                String eventId = notification.eventId != null ? notification.eventId : dialogId + "_" + notification.sequence;
                EncryptionVersion version = EncryptionVersion.VERSION_1;
                ContentValues values = new ContentValues();
                values.put("dialogId", dialogId);
                values.put("originatorId", notification.originatorId);
                values.put("serverSequence", notification.sequence);
                values.put("contentType", notification.event.contentType);
                // The update is tried first. An existing row gets its dialog, originator, sequence
                // and content type refreshed but keeps its text, status and timestamp.
                int updated = dbHelper.update(values, "eventId=?", new String[]{eventId});
                if (updated == 0) {
                    // Only a new row gets text, type, status and time. The text is encrypted with
                    // VERSION_1, and that version is stored so readers know how to decrypt it.
                    values.put("eventId", eventId);
                    values.put("text", DBEncryptionHelper.encrypt(version, notification.event.publishMessage.getMessageText()));
                    values.put("type", type.ordinal());
                    // Enum ordinals are stored, so reordering MessageState or MessageType
                    // constants would change the meaning of stored rows.
                    values.put("status", (fromConsumer ? MessagingChatMessage.MessageState.SENT : MessagingChatMessage.MessageState.RECEIVED).ordinal());
                    values.put("timeStamp", timestamp);
                    values.put("message_encryptVer", version.getVersion());
                    dbHelper.insert(values);
                }
                // Counts updated and inserted rows alike, and both widen the reported range.
                saved++;
                first = Math.min(first, timestamp);
                last = Math.max(last, timestamp);
            }
            // The delivery events among them (accepted, read, ...) update the messages they name.
            updateMessagesCommand(messages, dialogId).query();
            LPLog.d(TAG, "saveMessages: " + saved + " messages of dialog " + dialogId + " (conversation " + conversationId + ")");
            if (saved > 0) {
                // Listeners get the oldest to newest local timestamps of the saved messages.
                notifyUpdateMessages(first, last);
            }
            return saved;
        };
    }

    /**
     * Applies the delivery events of a dialog (accepted, read, ...) to the messages with those
     * sequences, then tells the listeners.
     */
    public final DataBaseCommand.QueryCommand<Integer> updateMessagesCommand(final ArrayList<ContentEventNotification> messages, final String dialogId) {
        return () -> {
            int updated = 0;
            for (ContentEventNotification notification : messages) {
                Event event = notification.event;
                // Only DELIVERED events that carry a status change anything.
                if (event.type != Event.Types.DELIVERED || event.status == null) {
                    continue;
                }
                MessagingChatMessage.MessageState state = toState(event.status);
                if (state == null) {
                    continue;
                }
                // Each listed sequence updates this dialog's row with that sequence. Example: READ
                // with sequences [3, 4] marks both rows READ.
                for (Integer sequence : event.sequenceList) {
                    ContentValues values = new ContentValues();
                    values.put("status", state.ordinal());
                    updated += dbHelper.update(values, "dialogId=? AND serverSequence=?", new String[]{dialogId, String.valueOf(sequence)});
                }
            }
            // -1 for both ends is the same no-bound value queryMessages takes: the change is not
            // tied to a time range.
            if (updated > 0) {
                notifyUpdateMessages(-1, -1);
            }
            return updated;
        };
    }

    /**
     * ACCEPT becomes RECEIVED, READ and ACTION become READ, ABORTED and NACK become ERROR. Any
     * other status gives null, and the caller ignores the event.
     */
    private static MessagingChatMessage.MessageState toState(DeliveryStatus status) {
        switch (status) {
            case ACCEPT:
                return MessagingChatMessage.MessageState.RECEIVED;
            case READ:
            case ACTION:
                return MessagingChatMessage.MessageState.READ;
            case ABORTED:
            case NACK:
                return MessagingChatMessage.MessageState.ERROR;
            default:
                return null;
        }
    }

    /** The sent message's sequence arrived: stored on its row. */
    public final void updateMessageSequence(long sequence, String eventId) {
        // Also marks the message SENT. Listeners are told whether or not a row matched the event
        // id.
        ContentValues values = new ContentValues();
        values.put("serverSequence", sequence);
        values.put("status", MessagingChatMessage.MessageState.SENT.ordinal());
        dbHelper.update(values, "eventId=?", new String[]{eventId});
        notifyUpdateMessages(-1, -1);
    }

    public final void updateMessageState(String eventId, MessagingChatMessage.MessageState state) {
        ContentValues values = new ContentValues();
        values.put("status", state.ordinal());
        // Listeners are told only when a row actually changed.
        if (dbHelper.update(values, "eventId=?", new String[]{eventId}) > 0) {
            notifyUpdateMessages(-1, -1);
        }
    }

    /** Deletes the welcome message rows; returns how many. */
    public final int clearWelcomeMessages() {
        return dbHelper.delete("dialogId=?", new String[]{WELCOME_DIALOG_ID});
    }

    public final DataBaseCommand<Integer> removeWelcomeMessage() {
        return new DataBaseCommand<>(() -> {
            // Listeners are told to reset only when at least one welcome row was deleted.
            int removed = clearWelcomeMessages();
            if (removed > 0) {
                for (MessagesListener listener : listeners) {
                    listener.onResetRequested();
                }
            }
            return removed;
        });
    }

    /**
     * Stores the welcome message row (text encrypted) and hands it to the listeners; once a
     * listener shows it, its quick replies are stored and re-read.
     */
    public final void addWelcomeMessage(String brandId, MessagingChatMessage message, LPWelcomeMessage welcomeMessage) {
        // The welcome message is written with a replace, and message.rowId takes the value replace
        // returns.
        EncryptionVersion version = EncryptionVersion.VERSION_1;
        ContentValues values = new ContentValues();
        values.put("eventId", message.eventId);
        values.put("dialogId", WELCOME_DIALOG_ID);
        values.put("originatorId", message.originatorId);
        values.put("serverSequence", message.serverSequence);
        values.put("text", DBEncryptionHelper.encrypt(version, message.text));
        values.put("contentType", "text/plain");
        values.put("type", message.messageType.ordinal());
        values.put("status", message.messageState.ordinal());
        values.put("timeStamp", message.timeStamp);
        values.put("message_encryptVer", version.getVersion());
        message.rowId = dbHelper.replace(values);
        FullMessageRow row = new FullMessageRow(message, null, null);
        // Quick replies are looked up by the message's sequence. When there are none, nothing is
        // stored and no refresh is sent.
        MessagesListener.OnWelcomeMessageShownCallback callback = () -> {
            String quickReplies = welcomeMessage.getQuickReplies(message.serverSequence);
            if (quickReplies != null) {
                QuickRepliesMessageHolder.saveToPreferences(brandId, quickReplies);
                refreshQuickReplies();
            }
        };
        // Each listener receives the same callback object.
        for (MessagesListener listener : listeners) {
            listener.onWelcomeMessage(row, welcomeMessage, callback);
        }
    }

    /**
     * Shows an outbound campaign message as the brand's welcome message: stored in the welcome
     * dialog (text encrypted) and handed to the listeners as a new message.
     */
    public final void handleDisplayOutboundCampaignMessage(String brandId, String messageText, MessagingChatMessage.MessageType messageType,
                                                           PushMessage pushMessage, String transactionId) {
        long timestamp = System.currentTimeMillis();
        // Without a transaction id the event id comes from the local time, e.g. 123456 gives
        // "123456_0".
        String eventId = transactionId != null ? transactionId : timestamp + "_0";
        EncryptionVersion version = EncryptionVersion.VERSION_1;
        ContentValues values = new ContentValues();
        values.put("eventId", eventId);
        values.put("dialogId", WELCOME_DIALOG_ID);
        // The brand id is stored as the originator.
        values.put("originatorId", brandId);
        values.put("text", DBEncryptionHelper.encrypt(version, messageText));
        // Structured agent content is stored as "rich/content"; every other type as "text/plain".
        values.put("contentType", messageType == MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT ? "rich/content" : "text/plain");
        values.put("type", messageType.ordinal());
        values.put("status", MessagingChatMessage.MessageState.RECEIVED.ordinal());
        values.put("timeStamp", timestamp);
        values.put("message_encryptVer", version.getVersion());
        long rowId = dbHelper.replace(values);
        // The stored row holds the encrypted text, while the in-memory message keeps plain text
        // and EncryptionVersion.NONE.
        MessagingChatMessage message = new MessagingChatMessage(brandId, messageText, timestamp, WELCOME_DIALOG_ID, eventId, messageType,
                MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        message.rowId = rowId;
        LPLog.d(TAG, "outbound campaign message shown" + (pushMessage != null ? " from push of campaign " + pushMessage.campaignId : ""));
        FullMessageRow row = new FullMessageRow(message, null, null);
        for (MessagesListener listener : listeners) {
            // Sent as a new message, not through onWelcomeMessage, so no quick replies are
            // attached.
            listener.onNewMessage(row);
        }
    }

    /** The screen drops the conversations of target targetId (they were deleted). */
    public final void notifyConversationsRemoved(String targetId) {
        for (MessagesListener listener : listeners) {
            listener.removeAllConversations(targetId);
        }
    }

    /** The screen re-reads the file messages of target targetId (a file's load status changed). */
    public final void notifyFileUpdated(String targetId) {
        for (MessagesListener listener : listeners) {
            listener.onUpdateFileMessage(targetId);
        }
    }

    /** Quick replies are re-read by the screen. */
    public final void refreshQuickReplies() {
        for (MessagesListener listener : listeners) {
            listener.onRefreshRequested();
        }
    }

    private void notifyUpdateMessages(long from, long to) {
        for (MessagesListener listener : listeners) {
            listener.onUpdateMessages(from, to);
        }
    }
}
