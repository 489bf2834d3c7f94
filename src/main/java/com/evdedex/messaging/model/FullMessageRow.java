/*
 * Bundles one chat message with the sending agent's avatar, nickname and optional file attachment,
 * ready to show as a single row in the conversation. A row is built either from a database cursor
 * that joins message, user-profile and file columns, decrypting the profile fields, or by the
 * static generators that make quick-replies, unread-indicator and loading rows. Generated rows use
 * rowId -1 and a negative serverSequence as markers. compareOrder then uses row ids, sequences,
 * event ids and timestamps to decide whether two rows are the same message or which one is newer.
 */
package com.evdedex.messaging.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.UniqueID;
import com.evdedex.messaging.R;

public class FullMessageRow {
    private static final String TAG = "FullMessageRow";

    /**
     * The wrapped message; final, so a row never switches to another message, although the
     * message's own fields can still change.
     */
    public final MessagingChatMessage messagingChatMessage;
    public String agentAvatar;
    public String agentNickName;
    public FileMessage fileMessage;

    public FullMessageRow(MessagingChatMessage messagingChatMessage, String agentAvatar, FileMessage fileMessage) {
        this.messagingChatMessage = messagingChatMessage;
        this.agentAvatar = agentAvatar;
        this.fileMessage = fileMessage;
    }

    public MessagingChatMessage getChatMessage() {
        return messagingChatMessage;
    }

    /**
     * Expects the cursor to be positioned on a row that has every column read below. Message
     * fields and profile fields are decrypted with their own stored encryption versions.
     */
    public FullMessageRow(Cursor row) {
        long messageRowId = row.getLong(row.getColumnIndex("_id"));
        String originatorId = row.getString(row.getColumnIndex("originatorId"));
        String text = row.getString(row.getColumnIndex("text"));
        long timeStamp = row.getLong(row.getColumnIndex("timeStamp"));
        int typeInt = row.getInt(row.getColumnIndex("type"));
        // Type and status are stored as enum ordinals and mapped back through values(), so the
        // stored int 7 becomes CONSUMER. An ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException, and reordering the enum changes how existing rows are
        // read.
        MessagingChatMessage.MessageType type = MessagingChatMessage.MessageType.values()[typeInt];
        int statusInt = row.getInt(row.getColumnIndex("status"));
        MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.values()[statusInt];
        String dialogId = row.getString(row.getColumnIndex("dialogId"));
        String eventId = row.getString(row.getColumnIndex("eventId"));
        int serverSequence = row.getInt(row.getColumnIndex("serverSequence"));
        EncryptionVersion encryptVer = EncryptionVersion.fromInt(row.getInt(row.getColumnIndex("message_encryptVer")));
        // The profile columns carry their own encryption version, separate from the message's, so
        // avatar and nickname must be decrypted with this one.
        EncryptionVersion userProfileEncryptVer = EncryptionVersion.fromInt(row.getInt(row.getColumnIndex("user_encryptVer")));
        agentAvatar = row.getString(row.getColumnIndex("profileImage"));
        // The column is read first and then overwritten with its decrypted value; the nickname
        // below is handled the same way.
        agentAvatar = DBEncryptionHelper.decrypt(userProfileEncryptVer, agentAvatar);
        agentNickName = row.getString(row.getColumnIndex("nickname"));
        agentNickName = DBEncryptionHelper.decrypt(userProfileEncryptVer, agentNickName);
        messagingChatMessage = new MessagingChatMessage(originatorId, text, timeStamp, dialogId, eventId, type, state, encryptVer);
        messagingChatMessage.serverSequence = serverSequence;
        messagingChatMessage.rowId = messageRowId;
        // Only these six file-bearing types read file columns from the cursor; for every other
        // type fileMessage stays null.
        boolean isAttachment = (messagingChatMessage.messageType == MessagingChatMessage.MessageType.CONSUMER_IMAGE ||
                messagingChatMessage.messageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT ||
                messagingChatMessage.messageType == MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED ||
                messagingChatMessage.messageType == MessagingChatMessage.MessageType.CONSUMER_VOICE ||
                messagingChatMessage.messageType == MessagingChatMessage.MessageType.AGENT_IMAGE ||
                messagingChatMessage.messageType == MessagingChatMessage.MessageType.AGENT_DOCUMENT);
        if (isAttachment) {
            fileMessage = FileMessage.fromCursor(row);
        }
    }

    /**
     * Builds a display-only row that holds the raw quick-replies JSON as its text. The timestamp
     * is time + 1 so that, by compareOrder's timestamp rule, the row sorts just after a message
     * sent at time. It is marked READ, is unencrypted and gets its eventId from
     * UniqueID.generate().
     */
    public static FullMessageRow generateAgentQuickReplyMessage(String agentQuickRepliesJsonString, String dialogId,
                                                                long time) {
        MessagingChatMessage.MessageType type = MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES;
        MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.READ;
        EncryptionVersion encryptionVersion = EncryptionVersion.NONE;
        MessagingChatMessage quickRepliesChatMessage = new MessagingChatMessage(null, agentQuickRepliesJsonString,
                time + 1, dialogId, UniqueID.generate(), type, state, encryptionVersion);
        // Sequence -6 and rowId -1 mark the row as generated. With rowId -1, compareOrder's
        // same-entry check can never match it, because that check needs a positive row id.
        quickRepliesChatMessage.serverSequence = -6;
        quickRepliesChatMessage.rowId = -1;

        FullMessageRow quickRepliesFullMessageRow = new FullMessageRow(quickRepliesChatMessage, null, null);
        LPLog.debug(TAG, "generateAgentQuickReplyMessage: add the quick replies json to the message");

        return quickRepliesFullMessageRow;
    }

    /**
     * The plural resource is chosen by count and formatted with it, so unreadMessages 3 picks the
     * quantity form for 3 and puts 3 into it. startingSequence is stored as the timestamp, so the
     * indicator sorts by that value.
     */
    public static FullMessageRow generateUnreadIndicatorMessage(Context context, int unreadMessages, long startingSequence) {
        String indicatorMessageDummyText = String.format(context.getResources().getQuantityString(R.plurals.lp_unread_messages_indicator, unreadMessages), unreadMessages);
        MessagingChatMessage messagingChatMessage = new MessagingChatMessage(null, indicatorMessageDummyText, startingSequence, "", "",
                MessagingChatMessage.MessageType.UNREAD_INDICATOR, MessagingChatMessage.MessageState.RECEIVED,
                EncryptionVersion.NONE);
        // -1 means "no server sequence" to compareOrder, so the sequence rule never matches this
        // row. Its eventId is "", so compareOrder returns 0 when it is compared with another
        // generated row that also has eventId "".
        messagingChatMessage.serverSequence = -1;
        messagingChatMessage.rowId = -1;
        return new FullMessageRow(messagingChatMessage, null, null);
    }

    /**
     * Same layout as the unread indicator, but of type LOADING. When withText is false the text is
     * left empty.
     */
    public static FullMessageRow generateLoadingMessage(Context context, long startingSequence, boolean withText) {
        String indicatorMessageDummyText = withText ? context.getString(R.string.lp_loading_messages) : "";
        MessagingChatMessage messagingChatMessage = new MessagingChatMessage(null, indicatorMessageDummyText, startingSequence, "", "",
                MessagingChatMessage.MessageType.LOADING, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        messagingChatMessage.serverSequence = -1;
        messagingChatMessage.rowId = -1;
        return new FullMessageRow(messagingChatMessage, null, null);
    }

    /**
     * Compares the order of this message with another message.
     *
     * @param another the message to compare
     * @return 0 - probably the same message, 1 - this message is newer, -1 otherwise
     */
    public final int compareOrder(FullMessageRow another) {
        // Each flag is computed up front and then tested in a fixed order; the first rule that
        // matches decides the result. Note that sameText compares dialogIds and sameOriginator
        // compares eventIds.
        boolean isSameEntry = this.messagingChatMessage.rowId == another.messagingChatMessage.rowId;
        // A serverSequence of -1 means the row has no sequence, so two unsequenced rows never
        // count as having the same sequence.
        boolean bothHaveSequences = (this.messagingChatMessage.serverSequence != -1 & another.messagingChatMessage.serverSequence != -1);
        boolean sameSequence = bothHaveSequences && (this.messagingChatMessage.serverSequence == another.messagingChatMessage.serverSequence);
        boolean sameText = TextUtils.equals(this.messagingChatMessage.dialogId, another.messagingChatMessage.dialogId);
        boolean sameOriginator = TextUtils.equals(this.messagingChatMessage.eventId, another.messagingChatMessage.eventId);
        // True when this row's timestamp is larger, which yields 1 (this row is newer). Equal
        // timestamps with no other match fall through to -1.
        boolean otherIsAfter = (this.messagingChatMessage.timeStamp > another.messagingChatMessage.timeStamp);

        // Requiring a positive maximum stops two generated rows with rowId -1 from matching. For
        // example, rows 5 and 5 of the same type return 0, while rows -1 and -1 go on to the later
        // rules.
        long maxEntryId = Math.max(this.messagingChatMessage.rowId, another.messagingChatMessage.rowId);
        if (isSameEntry && maxEntryId > 0 &&
                this.messagingChatMessage.messageType == another.messagingChatMessage.messageType) {
            // Probably the same message with different times
            return 0;
        } else if (sameOriginator) {
            // A shared eventId means the same message, whatever the timestamps, row ids or
            // sequences.
            return 0;
        } else if (sameSequence && sameText && this.messagingChatMessage.serverSequence != -7) {
            // Probably the same message, unless the sequence is -7
            return 0;
        } else if (otherIsAfter) {
            // Different, generated later
            return 1;
        } else {
            // Different, generated earlier
            return -1;
        }
    }

    @Override
    public final String toString() {
        return "FullMessageRow{" +
                "messagingChatMessage=" + messagingChatMessage +
                ", agentAvatar='" + agentAvatar + '\'' +
                ", agentNickName='" + agentNickName + '\'' +
                ", fileMessage=" + fileMessage +
                '}';
    }
}
