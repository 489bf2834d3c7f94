/*
 * Keeps local conversations and dialogs in step with the service's change notifications for one
 * brand. parse turns each non-deleted change into a ConversationData. handle stamps the last
 * update time and moves the list onto the database executor, where handleConversations sends each
 * item down one of two paths. Closed conversations go through a close command whose callback gets
 * the new dialogs plus the stored ones. Other conversations are upserted in memory and in the
 * database, their dialogs are written through the shared DialogUpdater, and their messages are
 * fetched; IncaCallback routes the history list's answer or error back onto the same executor.
 */
package com.evdedex.messaging.network.socket;

import android.content.ContentValues;

import com.evdedex.api.response.model.ConversationINCADetails;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.Dialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles "cqm.ExConversationChangeNotification": the consumer's conversations of a brand as the
 * service sees them. Open ones are stored with their dialogs and their messages fetched; closed
 * ones are closed here (CSAT decided), with their dialogs and agent profiles updated.
 */
public class ExConversationChangeNotificationResponseHandler extends BaseResponseHandler {

    private static final String TAG = "ExConversationChangeNotificationResponseHandler";

    public final Messaging messaging;
    public final String brandId;
    public final ConversationUtils conversationUtils;
    /**
     * One writer per handler, bound to this handler's messaging instance and used for every dialog
     * of an open conversation.
     */
    public final DialogUpdater dialogUpdater = new DialogUpdater();
    /** Conversations of the last notification plus those of the history list. */
    public int conversationCount;

    public ExConversationChangeNotificationResponseHandler(Messaging messaging, String brandId) {
        this.messaging = messaging;
        this.brandId = brandId;
        this.conversationUtils = new ConversationUtils(messaging);
    }

    @Override
    public String getResponseType() {
        return "cqm.ExConversationChangeNotification";
    }

    @Override
    public Object parse(JSONObject body) {
        ArrayList<ConversationData> conversations = new ArrayList<>();
        // A body without "changes" yields an empty list, not null.
        JSONArray changes = body.optJSONArray("changes");
        if (changes != null) {
            for (int i = 0; i < changes.length(); i++) {
                JSONObject change = changes.optJSONObject(i);
                // Skips null entries, entries without a "result" object and DELETE changes; for
                // example an UPSERT with a result, a DELETE with a result and an entry without a
                // result give a one-item list.
                if (change != null && change.optJSONObject("result") != null && !"DELETE".equals(change.optString("type"))) {
                    conversations.add(new ConversationData(change.optJSONObject("result"), brandId));
                }
            }
        }
        return conversations;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handle(Object data) {
        ArrayList<ConversationData> conversations = (ArrayList<ConversationData>) data;
        // The update time is stamped on arrival, before any conversation is stored.
        PreferenceManager.setLongValue("KEY_PREF_LAST_UPDATE_TIME", brandId, System.currentTimeMillis());
        conversationCount = conversations.size();
        // Storage runs on the database executor, so handle returns before any row is written; null
        // means there is no history list.
        DataBaseExecutor.execute(() -> handleConversations(conversations, null));
        return true;
    }

    /** Stores the conversations of a notification and, when given, of the history list (closed ones). */
    public final void handleConversations(List conversations, List incaConversations) {
        LPLog.d(TAG, "handleConversations: " + conversations.size() + " conversations" + (incaConversations == null ? "" : ", " + incaConversations.size() + " from history"));
        // Notification items go first, then history ones; quick replies are refreshed once, after
        // both lists.
        for (Object item : conversations) {
            handleConversation((ConversationData) item);
        }
        if (incaConversations != null) {
            for (Object item : incaConversations) {
                handleConversation((ConversationData) item);
            }
        }
        messaging.amsMessages.refreshQuickReplies();
    }

    private void handleConversation(ConversationData data) {
        AmsConversations conversations = messaging.amsConversations;
        // The dialogs are built from the data up front, so both the closed and the open path use
        // the same list.
        ArrayList<Dialog> dialogs = AmsDialogs.createDialogs(data);
        if (data.state == ConversationState.CLOSE) {
            // Stored copies are looked up before the close command runs, and only dialogs already
            // known locally get an entry, so the callback can tell new dialogs from stored ones.
            HashMap<String, Dialog> known = new HashMap<>();
            for (Dialog dialog : dialogs) {
                Dialog stored = messaging.amsDialogs.getDialogById(dialog.dialogId);
                if (stored != null) {
                    known.put(dialog.dialogId, stored);
                }
            }
            DataBaseCommand command = conversations.closeConversation(data, true);
            // The consumer id is read now, on the executor thread, and handed to the callback
            // together with the data.
            command.callback = new ClosedDialogUpdateCallback(this, dialogs, known, messaging.amsUsers.getConsumerId(brandId), data, true);
            command.execute();
            return;
        }
        Conversation conversation = conversations.getConversationByTargetId(data.targetId);
        // The in-memory conversation for the target is reused only when it has the same id; a
        // different id means another conversation, so a fresh object replaces it.
        if (conversation == null || !data.conversationId.equals(conversation.id)) {
            conversation = new Conversation(data.targetId, data.brandId);
        }
        conversation.id = data.conversationId;
        conversation.conversationState = data.state;
        conversation.setTtrType(data.ttrType);
        conversation.requestId = data.requestId;
        conversation.startTimeStamp = data.startTimestamp;
        conversations.putConversation(conversation, data.targetId);
        // Drops the placeholder row kept for this target before the real conversation's row is
        // written.
        conversations.dbHelper.delete("target_id=? AND conversation_id=?", new String[]{data.targetId, "TEMP_CONVERSATION"});
        ContentValues values = AmsConversations.toContentValues(conversation);
        // Updates by conversation id first and inserts only when no row matched, so a repeated
        // notification does not add a second row.
        if (conversations.dbHelper.update(values, "conversation_id=?", new String[]{conversation.id}) == 0) {
            conversations.dbHelper.insert(values);
        }
        AmsConversations.broadcastConversationUpdate(conversation);
        // Dialogs are written only after the conversation row exists and its update is broadcast;
        // the fetch runs last, with the same dialog list.
        for (Dialog dialog : dialogs) {
            handleDialogUpdate(data, dialog);
        }
        new FetchConversationManager(messaging).fetchConversation(conversation, dialogs);
    }

    /** Stores a dialog of an open conversation and makes it the active one when open. */
    public final void handleDialogUpdate(ConversationData data, Dialog dialog) {
        // The dialog was built from the notification, so the last server sequence and unread count
        // are taken from the stored copy when one exists; a missing copy marks the dialog as new,
        // which makes DialogUpdater broadcast it.
        Dialog stored = messaging.amsDialogs.getDialogById(dialog.dialogId);
        if (stored != null) {
            dialog.lastServerSequence = stored.lastServerSequence;
            dialog.unreadMessagesCount = stored.unreadMessagesCount;
        }
        dialogUpdater.update(data.targetId, dialog, messaging.amsUsers.getConsumerId(brandId), data.ownerId, stored == null, null);
    }

    /** A dialog closed by the service: the reason it carries (or the system's) is kept on it. */
    public final void applyCloseReason(Dialog dialog, CloseReason closeReason) {
        // A null reason becomes SYSTEM; setState is called only when the dialog is not already
        // CLOSE.
        dialog.closeReason = closeReason != null ? closeReason : CloseReason.SYSTEM;
        if (dialog.state != DialogState.CLOSE) {
            dialog.setState(DialogState.CLOSE);
        }
    }

    /** A closed conversation that was never stored here: nothing to close, the history is refreshed. */
    public final void handleMissingConversation() {
        LPLog.d(TAG, "closed conversation not stored locally; refreshing messages");
        messaging.amsMessages.refreshQuickReplies();
    }

    /** Answer of the conversation history (INCA) list, handed to the handler off the socket thread. */
    public static class IncaCallback implements ICallback<ArrayList<ConversationINCADetails>, Exception> {
        public final ExConversationChangeNotificationResponseHandler handler;
        private final List conversations;

        public IncaCallback(ExConversationChangeNotificationResponseHandler handler, List conversations) {
            this.handler = handler;
            this.conversations = conversations;
        }

        @Override
        public void onSuccess(ArrayList<ConversationINCADetails> details) {
            // Both outcomes move off the calling thread onto the database executor, passing the
            // history details or the error along with the notification's conversations; the last
            // argument is 1 here and 0 on error.
            DataBaseExecutor.execute(new ConversationListTask(this, details, conversations, 1));
        }

        @Override
        public void onError(Exception error) {
            DataBaseExecutor.execute(new ConversationListTask(this, error, conversations, 0));
        }
    }

    /** Writes a dialog's row and keeps it in memory (active when open). */
    public class DialogUpdater {
        /**
         * Sets the consumer id on the dialog and deletes the target's placeholder dialog row. It
         * then updates by dialog id, inserting only when no row was touched, and keeps the dialog
         * in memory. Only new dialogs are broadcast, and the dialog is handed to the callback when
         * one is given.
         */
        public final void update(String targetId, Dialog dialog, String consumerId, String ownerId, boolean isNew, ICallback<Dialog, Exception> callback) {
            dialog.consumerId = consumerId;
            AmsDialogs dialogs = messaging.amsDialogs;
            dialogs.dbHelper.delete("target_id=? AND dialog_id=?", new String[]{targetId, "TEMP_DIALOG"});
            ContentValues values = AmsDialogs.toContentValues(dialog);
            if (dialogs.dbHelper.update(values, "dialog_id=?", new String[]{dialog.dialogId}) == 0) {
                dialogs.dbHelper.insert(values);
            }
            dialogs.putDialog(dialog);
            if (isNew) {
                AmsDialogs.broadcastDialogUpdate(dialog);
            }
            LPLog.d(TAG, "dialog " + dialog.dialogId + " of " + targetId + " updated (owner " + ownerId + ")");
            if (callback != null) {
                callback.onSuccess(dialog);
            }
        }
    }
}
