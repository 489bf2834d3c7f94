/*
 * Keeps an in-memory cache of dialogs keyed by dialog ID, tracks which non-closed dialog is
 * active, and builds DataBaseCommand objects that read or write the "dialogs" table and broadcast
 * local updates when those writes run. Cache changes happen at once on the calling thread, while
 * database work and the matching broadcasts happen only when the returned command is executed.
 * Conversation data becomes dialogs through createDialogs and is registered through putDialog or
 * setActiveDialog. Dialogs are later closed by updateClosedDialog or sequence-checked by
 * validateSequence from handleQueryMessages. The multi-dialog support flag is static and shared by
 * every instance, cached in memory and in shared preferences.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.Clearable;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.Messaging;

import com.evdedex.messaging.R;
import java.util.ArrayList;
import java.util.Collections;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Proxy repository class. This class is responsible both for dialog DB operations, but also control operations,
 * such as setting the active dialog to top and broadcasting updates.
 */

public class AmsDialogs extends BaseDBRepository implements ShutDown, Clearable {

    private static final String TAG = "AmsDialogs";

    //region Broadcast Extras
    public class BROADCASTS {
    }
    //endregion

    //region Members
    public final Messaging messaging;

    /**
     * Cache keyed by dialogId, filled by putDialog, setActiveDialog and createTempDialog and
     * emptied by clearDialogs or removeAllDialogsFromMaps; getDialogById reads only this map.
     */
    public final HashMap<String, Dialog> dialogsById = new HashMap<>();

    /**
     * Sequence numbers still awaited; validateSequence drops every entry at or below an accepted
     * sequence, and clearDialogs empties the set.
     */
    public final HashSet<Integer> waitedSequences = new HashSet<>();

    /**
     * The active dialog
     */
    @Nullable
    public Dialog activeDialog;

    @Nullable
    public String targetId;

    //endregion

    public AmsDialogs(Messaging messaging) {
        // Passes the table name "dialogs", the same table the raw queries below read.
        super("dialogs");
        this.messaging = messaging;
    }

    /**
     * Builds the Dialog list for one conversation, sorted by ascending startTimestamp. With no
     * dialog data it makes a single MAIN messaging dialog from the conversation's own fields;
     * otherwise it makes one Dialog per DialogData entry.
     */
    public static ArrayList<Dialog> createDialogs(@NonNull ConversationData conversationData) {
        ArrayList<Dialog> dialogs = new ArrayList<>();
        if (conversationData.dialogs == null || conversationData.dialogs.length == 0) {
            Dialog dialog = new Dialog(conversationData.targetId, conversationData.brandId); // conversation Id = dialog Id
            LPLog.e("Dialog", ErrorCode.ERR_00000063, "The new UMS is not with us, we're communicating with a legacy UMS");
            dialog.conversationId = conversationData.conversationId;
            // Inside this branch dialogs is null or empty, so the condition is always true and
            // dialogId ends up equal to conversationId.
            dialog.dialogId = conversationData.dialogs == null || conversationData.dialogs.length <= 0 || conversationData.dialogs[0] == null ? conversationData.conversationId : conversationData.dialogs[0].dialogId;
            dialog.dialogType = DialogType.MAIN;
            dialog.channelType = MultiDialog.ChannelType.MESSAGING;
            dialog.requestId = conversationData.requestId;
            dialog.state = DialogState.fromConversationState(conversationData.state);
            dialog.ttrType = conversationData.ttrType;
            dialog.assignedAgentId = conversationData.getAssignedAgentId();
            dialog.startTimestamp = conversationData.startTimestamp;
            dialog.unreadMessagesCount = 0;
            dialog.closeReason = conversationData.closeReason;
            dialog.endTimestamp = conversationData.endTimestamp;

            dialogs.add(dialog);
        } else {
            for (DialogData dialogData : conversationData.dialogs) {
                Dialog dialog = new Dialog(dialogData, conversationData);
                dialogs.add(dialog);
            }
        }

        // Sorting is skipped for zero or one dialog; Collections.sort is stable, so equal start
        // times keep the server order. For example, starts 300, 100, 200 become 100, 200, 300.
        if (dialogs.size() > 1) {
            LPLog.v(TAG, "Before sort: " + dialogs);
            Collections.sort(dialogs, (a, b) -> a.startTimestamp < b.startTimestamp ? -1 : a.startTimestamp == b.startTimestamp ? 0 : 1);
            LPLog.v(TAG, "After sort: " + dialogs);
        }
        return dialogs;
    }

    /**
     * Enum fields state, ttrType and closeReason are stored as ordinals, or -1 when null, so
     * reordering those enums changes the meaning of stored rows; dialogType and channelType are
     * stored by name and must be non-null.
     */
    @NonNull
    public static ContentValues toContentValues(Dialog dialog) {
        ContentValues cv = new ContentValues();
        cv.put("conversation_id", dialog.conversationId);
        cv.put("dialog_id", dialog.dialogId);
        cv.put("dialog_type", dialog.dialogType.toString());
        cv.put("channel_type", dialog.channelType.toString());
        cv.put("brand_id", dialog.brandId);
        cv.put("target_id", dialog.targetId);
        cv.put("state", dialog.state != null ? dialog.state.ordinal() : -1);
        cv.put("ttr_type", dialog.ttrType != null ? dialog.ttrType.ordinal() : -1);
        cv.put("assigned_agent_id", dialog.assignedAgentId);
        cv.put("request_id", dialog.requestId);
        cv.put("close_reason", dialog.closeReason != null ? dialog.closeReason.ordinal() : -1);
        cv.put("start_timestamp", dialog.startTimestamp);
        cv.put("end_timestamp", dialog.endTimestamp);
        cv.put("last_server_sequence", dialog.lastServerSequence);
        cv.put("csat_status", dialog.getCsatStatus().value);
        cv.put("unread_msg_count", dialog.unreadMessagesCount);
        return cv;
    }

    /**
     * Returns the first dialog in list order whose state is OPEN or PENDING, or null for an empty
     * list or when none match. If several match, an error is logged but the first is still
     * returned; for a list from createDialogs that is the one with the earliest start time.
     */
    @Nullable
    public static Dialog getOpenDialog(@NonNull ArrayList<Dialog> dialogs) {
        if (dialogs.size() == 0) {
            LPLog.e(TAG, ErrorCode.ERR_0000008B, "getOpenDialog: Got an empty dialogs list");
            return null;
        }
        ArrayList<Dialog> dialogsList = new ArrayList<>();

        for (Dialog dialog : dialogs) {
            if (dialog.state == DialogState.OPEN || dialog.state == DialogState.PENDING) {
                dialogsList.add(dialog);
            }
        }

        if (dialogsList.size() == 0) {
            LPLog.e(TAG, ErrorCode.ERR_0000008C, "getOpenDialog: Missing open dialog in conversation");
            return null;
        }

        if (dialogsList.size() > 1) {
            LPLog.e(TAG, ErrorCode.ERR_0000008D, "getOpenDialog: Too many simultaneous open dialogs found in conversation: ");
        }

        return dialogsList.get(0);
    }

    /**
     * @return true if the Dialogs data model is supported by UMS.
     */
    public static boolean isMultiDialogSupported() {
        return UmsCompatibilityManager.isSupportingDialogs();
    }

    /**
     * Read a Dialog from a cursor
     */
    @Nullable
    public static Dialog readDialog(@Nullable Cursor cursor) {
        // Yields null both when no row matches and when more than one row does, so callers cannot
        // tell the two apart; readDialogs closes the cursor either way.
        ArrayList<Dialog> dialogs = readDialogs(cursor);
        return dialogs.size() == 1 ? dialogs.get(0) : null;
    }

    /**
     * Read Dialogs from a cursor
     */
    @NonNull
    public static ArrayList<Dialog> readDialogs(@Nullable Cursor cursor) {
        ArrayList<Dialog> dialogs = new ArrayList<>();

        if (cursor == null)
            return dialogs;

        // A failure while reading a row is logged and the dialogs read so far are returned; the
        // finally block closes the cursor in every case, so callers must not reuse it.
        try {
            if (cursor.moveToFirst()) {
                do {
                    Dialog dialog = new Dialog(cursor);
                    dialogs.add(dialog);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LPLog.e(TAG, ErrorCode.ERR_0000008A, "Exception while reading Dialogs.", e);
        } finally {
            cursor.close();
        }

        return dialogs;
    }

    /**
     * Sends the agent passed in, not the dialog's own assignedAgentId, on
     * BROADCAST_UPDATE_DIALOG_CLOSED.
     */
    public static void broadcastAutoClosed(@NonNull Dialog dialog, String assignedAgent) {
        // Send update notification for the Messaging client
        Bundle data = new Bundle();
        data.putString("KEY_DIALOG_TARGET_ID", dialog.targetId);
        data.putString("DIALOG_ID", dialog.dialogId);
        data.putString("KEY_DIALOG_ASSIGNED_AGENT", assignedAgent);
        LPLog.d(TAG, "Sending dialog autoClosed update with : " + data);

        LocalBroadcast.sendWithExtras(data, "BROADCAST_UPDATE_DIALOG_CLOSED");
    }

    /**
     * Like broadcastDialogUpdate but on BROADCAST_UPDATE_CSAT_DIALOG, with the CSAT show status
     * value added; dialog.state must be non-null because its ordinal is read.
     */
    public static void broadcastCsatUpdate(@NonNull Dialog dialog) {
        // Send update notification for the Messaging client
        Bundle data = new Bundle();
        data.putString("KEY_DIALOG_TARGET_ID", dialog.targetId);
        data.putString("DIALOG_ID", dialog.dialogId);
        data.putInt("KEY_DIALOG_STATE", dialog.state.ordinal());
        data.putString("KEY_DIALOG_ASSIGNED_AGENT", dialog.assignedAgentId);
        data.putInt("KEY_DIALOG_SHOWED_CSAT", dialog.getCsatStatus().value);
        LPLog.d(TAG, "Sending dialog CSAT update with : " + data);

        LocalBroadcast.sendWithExtras(data, "BROADCAST_UPDATE_CSAT_DIALOG");
    }

    public static void broadcastDialogUpdate(@NonNull Dialog dialog) {

        // Send update notification for the Messaging client
        Bundle data = new Bundle();
        data.putString("KEY_DIALOG_TARGET_ID", dialog.targetId);
        data.putString("DIALOG_ID", dialog.dialogId);
        // State travels as an ordinal, so a null state throws here and receivers must map the int
        // back using the same enum order.
        data.putInt("KEY_DIALOG_STATE", dialog.state.ordinal());
        data.putString("KEY_DIALOG_ASSIGNED_AGENT", dialog.assignedAgentId);
        LPLog.d(TAG, "Sending dialog update with : " + data);

        LocalBroadcast.sendWithExtras(data, "BROADCAST_UPDATE_DIALOG");
    }

    /**
     * Updates the value of the multi-dialog support. Used for version compatibility.
     */
    public static void setMultiDialogSupport(boolean multiDialogSupport) {
        // The comparison goes through isSupportingDialogs, which first loads the saved value, so a
        // call matching the stored preference changes neither memory nor storage.
        if (UmsCompatibilityManager.isSupportingDialogs() != multiDialogSupport) {
            if (multiDialogSupport) {
                LPLog.i(TAG, FlowTags.DIALOGS, "Communicating with UMS that has multi-dialog support!");
            } else {
                LPLog.i(TAG, FlowTags.DIALOGS, "Communicating with UMS that HAS NO multi-dialog support!");
            }

            UmsCompatibilityManager.multiDialogSupported = multiDialogSupport;

            Context context = Infra.instance.appContext;
            SharedPreferences sp = context.getSharedPreferences("LP_COMPATIBILITY", Context.MODE_PRIVATE);
            // apply() writes asynchronously; the in-memory field set just above is what later
            // isSupportingDialogs calls return.
            sp.edit().putBoolean("IS_SUPPORTING_DIALOGS", multiDialogSupport).apply();
        }
    }

    /**
     * Handles a CLOSE dialog update
     */
    @NonNull
    public final DataBaseCommand updateClosedDialog(@NonNull ConversationData conversationData, @NonNull Dialog updateDialog, boolean isAgentReconnect) {

        LPLog.i(TAG, FlowTags.DIALOGS, "updateClosedDialog: Closing dialog: " + updateDialog.dialogId);

        updateDialog.setState(DialogState.CLOSE);
        CloseReason closeReason = updateDialog.closeReason;
        long currentDialogEndTS = updateDialog.endTimestamp;

        // CSAT is shown only on an agent reconnect, and even then it is dropped when the dialog
        // closed by TIMEOUT or SYSTEM or when the close lies too far in the past.
        if (isAgentReconnect) {
            if (closeReason == CloseReason.TIMEOUT || closeReason == CloseReason.SYSTEM) {
                LPLog.d(TAG, "Updating closed dialog. Close Reason = System. do not update UI.");
                isAgentReconnect = false;
            } else {
                // CSAT expiration in minutes, 0 disables the check
                int expirationInMinutes = Configuration.getInteger(R.integer.lp_csat_expiration_in_minutes);
                if (expirationInMinutes != 0) {
                    // The end timestamp is shifted by the target's server clock difference before
                    // comparing with the device clock. For example, with a setting of 60,
                    // clockDiff 0, end 1,000,000 and now 4,700,000, the 3,700,000 ms elapsed
                    // exceeds 3,600,000, so CSAT is not shown.
                    long endTime = this.messaging.serverClock.getClockDiff(updateDialog.targetId) + currentDialogEndTS;
                    long now = System.currentTimeMillis();
                    if ((now - endTime) > TimeUnit.MINUTES.toMillis(expirationInMinutes)) {
                        LPLog.d(TAG, "Closing dialog - time expired for CSAT. endTime = " + endTime + " expirationInMinutes = " + expirationInMinutes);
                        isAgentReconnect = false;
                    }
                }
            }
        }

        // Computed once from the conversation and the adjusted flag, then applied both to the
        // cached dialog now and to updateDialog when the command runs.
        CSAT.CSAT_SHOW_STATUS csatShowStatus = AmsConversations.getCsatShowStatus(conversationData, isAgentReconnect);

        // Update the cached dialog
        Dialog cachedDialog = dialogsById.get(updateDialog.dialogId);
        if (cachedDialog != null) {
            // Only a cached dialog not yet closed gets its TTR timeout cancelled, its manager
            // reset and its close fields copied; an already closed one only receives the new CSAT
            // status.
            if (cachedDialog.state != DialogState.CLOSE) {
                LPLog.i(TAG, FlowTags.DIALOGS, "Closing dialog " + cachedDialog.dialogId + ", close reason:" + updateDialog.closeReason + ", close ts:" + updateDialog.endTimestamp);
                TTRManager ttrManager = cachedDialog.ttrManager;
                Handler handler = Infra.instance.handler;
                // The handler may be null; the TTR reset below runs regardless.
                if (handler != null) {
                    handler.removeCallbacks(ttrManager.timeoutRunnable);
                }
                ttrManager.reset();
                cachedDialog.closeReason = updateDialog.closeReason;
                cachedDialog.endTimestamp = updateDialog.endTimestamp;
                cachedDialog.assignedAgentId = updateDialog.assignedAgentId;
                cachedDialog.setState(DialogState.CLOSE);
            }

            cachedDialog.setCsatStatus(csatShowStatus);
        }

        // Cleared so getActiveDialog and putDialog no longer treat the closed dialog as current.
        if (activeDialog != null && activeDialog.dialogId.equals(updateDialog.dialogId)) {
            LPLog.i(TAG, FlowTags.DIALOGS, "updateClosedDialog: Cleaning active dialog: " + activeDialog.dialogId);
            activeDialog = null;
        }

        // Persist the closed dialog and notify the UI
        final boolean showCsat = isAgentReconnect;
        // Nothing reaches the database or the broadcast until the caller executes this command.
        // Its result is the number of rows updated, which is 0 if no row has this dialog ID.
        return new DataBaseCommand<>(() -> {
            updateDialog.setCsatStatus(csatShowStatus);
            int updatedRows = dbHelper.update(toContentValues(updateDialog), "dialog_id=?", new String[]{updateDialog.dialogId});
            if (showCsat) {
                broadcastCsatUpdate(updateDialog);
            } else {
                broadcastDialogUpdate(updateDialog);
            }
            return updatedRows;
        });
    }

    /**
     * Checks the sequence gap against the dialog's last sequence and updates it. Returns null on an unexpected sequence.
     */
    public final DataBaseCommand validateSequence(@NonNull String dialogId, int currentSequence, final int gap, final boolean shouldShowCSAT) {
        Dialog dialog = getDialogById(dialogId);

        if (dialog != null) {
            int lastDialogSequence = dialog.lastServerSequence;
            // Accepts only when currentSequence equals lastServerSequence plus gap. For example,
            // last 5 and gap 1 accepts 6 but rejects 7, and the null return means no update
            // happens.
            if ((lastDialogSequence + gap) != currentSequence) {
                LPLog.d(TAG, "Failed! Got an unexpected sequence!! last sequence = " + lastDialogSequence + " gap = " + gap + ", new unexpected sequence : " + currentSequence);
                return null;
            }

            // The cached sequence never moves backward, though the returned command writes
            // currentSequence to the row as given.
            if (currentSequence > lastDialogSequence) {
                dialog.lastServerSequence = currentSequence;
            }
            LPLog.d(TAG, "Got an expected sequence!! last sequence = " + lastDialogSequence + " gap = " + gap + ", new current sequence : " + currentSequence);

            // check waitedSequences here
            HashSet<Integer> invalidSequences = new HashSet<>();
            // Awaited sequences at or below the accepted one count as delivered. They are
            // collected first and removed afterward because removing while iterating the HashSet
            // would throw ConcurrentModificationException.
            for (Integer waitedSequence : waitedSequences) {
                if (waitedSequence <= currentSequence) {
                    LPLog.d(TAG, "Waited sequence " + waitedSequence + " deleted after query messages!");
                    invalidSequences.add(waitedSequence);
                }
            }
            if (!invalidSequences.isEmpty()) {
                waitedSequences.removeAll(invalidSequences);
            }
        }

        // For an unknown dialog the command still exists but returns 0 without touching the table.
        return new DataBaseCommand<>(() -> {
            if (dialog == null) {
                return 0;
            }
            ContentValues values = new ContentValues();
            values.put("last_server_sequence", currentSequence);
            return dbHelper.update(values, "dialog_id=?", new String[]{dialogId});
        });
    }

    /**
     * Registers the given dialog in the cache.
     */
    public final void putDialog(@NonNull Dialog dialog) {
        // If the put dialog is closed, we don't put it as active.
        if (dialog.state != DialogState.CLOSE) {
            // setActiveDialog also caches the dialog but skips COBROWSE ones; the put below caches
            // every dialog, closed or cobrowse included, without making it active.
            this.setActiveDialog(dialog);
        }

        dialogsById.put(dialog.dialogId, dialog);
        LPLog.d(TAG, "Putting dialog in dialogs ,ap. Dialog ID: " + dialog.dialogId + " targetId: " + dialog.targetId);
    }

    /**
     * Removes all stored dialogs.
     */
    @Override
    public final void clear() {
        // Empties the caches only; stored rows stay.
        clearDialogs();
    }

    @Override
    public final void shutDown() {
        // Only cancels TTR timers and resets their managers; cached dialogs stay in place.
        stopTtrTimers();
    }

    @NonNull
    public final DataBaseCommand queryDialogById(@NonNull String dialogId) {
        return loadDialogCommand(dialogId);
    }

    /** The stored dialogs of conversation conversationId. */
    @NonNull
    public final DataBaseCommand queryDialogsByConversationId(@NonNull String conversationId) {
        return new DataBaseCommand<>(new DialogQuery(this, conversationId, 2));
    }

    @NonNull
    public final DataBaseCommand deleteDialog(@NonNull String dialogId) {
        // The cache and active dialog change immediately; the row is deleted only when the
        // returned command runs, and the command result is the deleted row count.
        Dialog removed = dialogsById.remove(dialogId);
        if (removed != null && removed == activeDialog) {
            activeDialog = null;
        }
        return new DataBaseCommand<>(() -> dbHelper.delete("dialog_id=?", new String[]{dialogId}));
    }

    /**
     * Drops the cached dialog dialogId of target targetId (the stored row stays); the active
     * dialog is cleared when it is that one.
     */
    public final void removeDialog(@NonNull String targetId, @NonNull String dialogId) {
        Dialog dialog = dialogsById.get(dialogId);
        // Nothing is removed when the cached dialog belongs to a different target.
        if (dialog != null && TextUtils.equals(dialog.targetId, targetId)) {
            dialogsById.remove(dialogId);
            if (dialog == activeDialog) {
                activeDialog = null;
            }
            LPLog.d(TAG, "Removed dialog from cache: " + dialogId);
        } else {
            LPLog.d(TAG, "Dialog not found in cache: " + dialogId);
        }
    }

    public final void clearDialogs() {
        // Delete dialogs
        for (Dialog dialog : dialogsById.values()) {
            // TTR managers are cleared before the map is emptied, since afterward the dialogs are
            // no longer reachable from here.
            dialog.ttrManager.clear();
        }
        waitedSequences.clear();
        dialogsById.clear();
        activeDialog = null;
    }

    /**
     * Clears the cached dialogs and returns a DB command on the dialogs of the given target.
     */
    @NonNull
    public final DataBaseCommand queryByTargetId(@NonNull final String targetId) {
        // The cache reset happens now and is skipped entirely while the active dialog is open or
        // pending. The command, when run, deletes every row of the target and returns the count.
        removeAllDialogsFromMaps(targetId);

        DataBaseCommand.QueryCommand<Integer> queryCommand = new DataBaseCommand.QueryCommand<Integer>() {
            private final String[] queryArgs = new String[]{targetId};

            @Override
            public Integer query() {
                return dbHelper.delete("target_id=?", queryArgs);
            }
        };

        return new DataBaseCommand<>(queryCommand);
    }

    /**
     * Clears the cached dialogs and returns a DB command on the dialogs of the given target in state 0.
     */
    @NonNull
    public final DataBaseCommand queryActiveByTargetId(@NonNull final String targetId) {
        removeAllDialogsFromMaps(targetId);

        DataBaseCommand.QueryCommand<Integer> queryCommand = new DataBaseCommand.QueryCommand<Integer>() {
            // When run, deletes only the target's rows whose stored state ordinal is 0 and returns
            // the row count.
            private final String[] queryArgs = new String[]{targetId, String.valueOf(0)};

            @Override
            public Integer query() {
                return dbHelper.delete("target_id=? and state=?", queryArgs);
            }
        };

        return new DataBaseCommand<>(queryCommand);
    }

    /**
     * Creates a temporary dialog in case a first message was sent but no conversation was recovered.
     */
    /** Stores the closed dialog that holds the welcome message of target targetId. */
    public final void addWelcomeDialog(@NonNull String targetId, int sequence, long timestamp) {
        // Both constructor arguments receive targetId.
        Dialog dialog = new Dialog(targetId, targetId);
        dialog.conversationId = "KEY_WELCOME_CONVERSATION_ID";
        dialog.dialogId = "KEY_WELCOME_DIALOG_ID";
        dialog.setState(DialogState.CLOSE);
        dialog.setTtrType(TTRType.NORMAL);
        dialog.startTimestamp = timestamp;
        dialog.endTimestamp = timestamp;
        dialog.lastServerSequence = sequence;
        // Written directly on the calling thread, unlike the command-returning methods, and never
        // added to the cache.
        dbHelper.replace(toContentValues(dialog));
    }

    public final void createTempDialog(@NonNull String targetId, @NonNull String brandId, @NonNull DialogState dialogState, long requestId) {
        final String TEMP_CONV_ID = "TEMP_CONVERSATION";
        final String TEMP_DIALOG_ID = "TEMP_DIALOG";

        // Initializing an empty dialog
        Dialog dialog = new Dialog(targetId, brandId);
        dialog.conversationId = TEMP_CONV_ID;
        dialog.dialogId = TEMP_DIALOG_ID; // Will be replaced when dialog is created on server
        dialog.channelType = MultiDialog.ChannelType.MESSAGING;
        dialog.dialogType = DialogType.MAIN;
        dialog.setState(dialogState);
        dialog.setTtrType(TTRType.NORMAL);
        dialog.requestId = requestId;
        // The placeholder is cached right away and becomes active unless dialogState is CLOSE,
        // while the row insert below is queued on DataBaseExecutor and happens later.
        putDialog(dialog);

        // Also writing the temp dialog to the DB
        ContentValues cv = new ContentValues();
        cv.put("dialog_type", dialog.dialogType.toString());
        DataBaseExecutor.execute(() -> {
            // toContentValues runs inside the task, so the insert sees the dialog fields as they
            // are when the task runs, not when it was queued.
            cv.putAll(toContentValues(dialog));
            dbHelper.insert(cv);
        });
    }

    /**
     * True while the target still has a dialog whose messages were never fetched (no sequence
     * stored, last_server_sequence -1), so scrolling up can load more history.
     */
    public final boolean hasMoreConversationsToFetch(@NonNull String targetId) {
        Cursor cursor = dbHelper.rawQuery("select _id from dialogs where target_id = ? and last_server_sequence = -1 limit 1", new Object[]{targetId});
        // A null cursor counts as no more history.
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    @Nullable
    public final Dialog getActiveDialog() {
        // A closed active dialog is hidden but left in the field until setActiveDialog, a close or
        // a clear replaces it.
        if (activeDialog != null && activeDialog.state == DialogState.CLOSE)
            return null;
        return activeDialog;
    }

    /**
     * Returns the dialog with the given ID. If it doesn't exist, returns null.
     */
    public final Dialog getDialogById(@NonNull String dialogId) {
        // A dialog stored only in the database gives null here; getDialogAsync or
        // loadDialogCommand reach the table.
        return dialogsById.get(dialogId);
    }

    /**
     * Returns the cached dialog with the given ID, or loads it from the DB.
     */
    public final void getDialogAsync(@NonNull String dialogId, ICallback callback) {
        // On a cache hit the callback runs synchronously on the calling thread. On a miss it runs
        // when the load command finishes, with null if the row is missing or duplicated, and the
        // loaded dialog is not added to the cache.
        Dialog dialog = dialogsById.get(dialogId);
        if (dialog != null) {
            callback.onSuccess(dialog);
        } else {
            DataBaseCommand command = loadDialogCommand(dialogId);
            command.callback = result -> callback.onSuccess(result);
            command.execute();
        }
    }

    /**
     * Returns the cached dialogs of the given conversation
     */
    @NonNull
    public final ArrayList<Dialog> getDialogsByConversation(String conversationId) {
        ArrayList<Dialog> dialogs = new ArrayList<>();
        if (conversationId == null)
            return dialogs;

        // Linear scan over every cached dialog; result order follows the HashMap, not start time.
        Set<Map.Entry<String, Dialog>> set = dialogsById.entrySet();
        for (Map.Entry<String, Dialog> entry : set) {
            Dialog dialog = entry.getValue();
            if (conversationId.equals(dialog.conversationId)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /**
     * Creates a command that loads a dialog from the DB by its dialog ID
     */
    @NonNull
    public final DataBaseCommand loadDialogCommand(@NonNull String dialogId) {
        // The query runs only when the command executes; readDialog closes the cursor.
        final DataBaseCommand.QueryCommand<Dialog> dialogQuery = () -> readDialog(dbHelper.rawQuery("SELECT * FROM dialogs WHERE dialog_id=?", new Object[]{dialogId}));
        return new DataBaseCommand<>(dialogQuery);
    }

    /**
     * Creates a command that loads a dialog from the DB by its target ID
     */
    @NonNull
    public final DataBaseCommand loadDialogByTargetCommand(@NonNull String targetId) {
        // If the target has more than one stored dialog, readDialog returns null, so this finds a
        // dialog only when the target has exactly one row.
        final DataBaseCommand.QueryCommand<Dialog> dialogQuery = () -> readDialog(dbHelper.rawQuery("SELECT * FROM dialogs WHERE target_id=?", new Object[]{targetId}));
        return new DataBaseCommand<>(dialogQuery);
    }

    /**
     * Resets all dialog maps (the cached ones, not in DB)
     */
    public final void removeAllDialogsFromMaps(@NonNull final String brandId) {
        // The whole cache, not just one brand, is kept while an open or pending dialog is active,
        // and is otherwise dropped entirely; brandId appears only in the log message.
        if (activeDialog != null && (activeDialog.state == DialogState.OPEN || activeDialog.state == DialogState.PENDING)) {
            LPLog.i(TAG, "removeAllDialogsFromMaps: current dialog from brand " + brandId + " is active. Did not remove");
        } else {
            dialogsById.clear();
            activeDialog = null;
            LPLog.d(TAG, "removeAllDialogsFromMaps: Removing all dialogs");
        }
    }

    /**
     * Handles the messages of a query-messages response for the given dialog.
     */
    public final void handleQueryMessages(@NonNull final Dialog dialog,
                                          @NonNull ArrayList<ContentEventNotification> messages,
                                          final boolean wasAgentJoined,
                                          final boolean isAgentReconnect,
                                          final ICallback callback) {

        int nonSystemMsgNum = messages.size();
        // Empty response: a lastServerSequence of -1 is treated as 0 with gap 1, so validation
        // passes only for a dialog never sequenced (-1 + 1 = 0) and stores 0. A dialog at 5 checks
        // 5 + 1 against 5, fails, and nothing is written. The callback reports an error either
        // way.
        if (nonSystemMsgNum == 0) {
            LPLog.d(TAG, "No messages in query response.");

            final int gap = 1;
            int sequence = dialog.lastServerSequence != -1 ? dialog.lastServerSequence : 0;
            DataBaseCommand command = validateSequence(dialog.dialogId, sequence, gap, isAgentReconnect);
            if (command != null) {
                command.execute();
            }
            callback.onError(new Exception("Empty results - no messages"));
            return;
        }

        int lastSequence = -1;
        // take the last sequence from messages
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).sequence > -1) {
                lastSequence = messages.get(i).sequence;
                break;
            }
        }

        LPLog.d(TAG, dialog.dialogId + " - Last sequence event received in query messages response: " + lastSequence);

        // Stale or sequence-less responses do not move the sequence; for a closed dialog the
        // messages are still written through updateMessagesCommand, and the callback waits for
        // that write.
        if (lastSequence == -1 || lastSequence < dialog.lastServerSequence) {
            LPLog.d(TAG, dialog.dialogId + " - didn't receive any new sequence " + lastSequence);
            if (dialog.state == DialogState.CLOSE) {
                DataBaseCommand command = new DataBaseCommand<>(messaging.amsMessages.updateMessagesCommand(messages, dialog.dialogId));
                command.callback = result -> callback.onSuccess(dialog);
                command.execute();
            } else { // Dialog not in close state
                callback.onSuccess(dialog);
            }

            return;
        }

        // The gap is chosen so validateSequence always accepts. For example, stored 4 and last 9
        // give gap 5, 4 + 5 = 9 passes, and 9 becomes the new sequence; an equal sequence gives
        // gap 0 and leaves it unchanged.
        int gap = lastSequence - dialog.lastServerSequence;
        DataBaseCommand command = validateSequence(dialog.dialogId, lastSequence, gap, isAgentReconnect);
        if (command != null) {
            // Run synchronously so the sequence is stored before the save command below is
            // created.
            command.executeSynchronously();
        }

        String conversationDBId = messaging.getConversationDbId(dialog.targetId);
        long clockDiff = messaging.serverClock.getClockDiff(dialog.brandId);

        // The callback is invoked right after the save command is started, not from its
        // completion.
        new DataBaseCommand<>(messaging.amsMessages.saveMessagesCommand(messages, dialog.dialogId, conversationDBId, dialog.targetId, dialog.brandId, isAgentReconnect, dialog, wasAgentJoined, dialog.conversationId, clockDiff)).execute();
        callback.onSuccess(dialog);
    }

    /**
     * Handles a query-messages response for the given dialog, loading the dialog from the DB if it isn't cached.
     */
    public final void handleQueryResponse(@NonNull String targetId,
                                          ArrayList<ContentEventNotification> messages,
                                          boolean wasAgentJoined,
                                          boolean isAgentReconnect,
                                          ICallback callback) {

        // targetId is used here as a dialog ID. If neither the cache nor the DB has the dialog,
        // the callback reports an error.
        Dialog dialog = getDialogById(targetId);
        if (dialog == null) {
            // executeSynchronously blocks the calling thread on the database read; the loaded
            // dialog is handled but not put in the cache.
            dialog = (Dialog) loadDialogCommand(targetId).executeSynchronously();
            if (dialog != null) {
                handleQueryMessages(dialog, messages, wasAgentJoined, isAgentReconnect, callback);
            } else {
                callback.onError(new Exception("Dialog not found: " + targetId));
            }
        } else {
            handleQueryMessages(dialog, messages, wasAgentJoined, isAgentReconnect, callback);
        }
    }

    /**
     * Changes the current 'active' dialog
     *
     * @param dialog the dialog to set as active. If dialog is null, nothing is set.
     */
    public final void setActiveDialog(@Nullable Dialog dialog) {
        // A null dialog is ignored.
        if (dialog == null)
            return;

        // Cobrowse dialogs are never set as active
        if (dialog.channelType.equals(MultiDialog.ChannelType.COBROWSE)) {
            return;
        }

        // Only logs a switch to a different ID; a same-ID call still replaces the cached object
        // and the active reference with the new instance.
        if (activeDialog != null && !activeDialog.dialogId.equals(dialog.dialogId)) {
            LPLog.i(TAG, FlowTags.DIALOGS, "Setting a new active dialog: " + dialog.dialogId);
        }

        // Caching here makes every active dialog findable through getDialogById.
        dialogsById.put(dialog.dialogId, dialog);
        activeDialog = dialog;
    }

    /**
     * Stops all current TTR timers
     */
    public final void stopTtrTimers() {
        // Same timer cancellation as in updateClosedDialog, applied to every cached dialog; states
        // and the cache are left untouched.
        for (Dialog dialog : dialogsById.values()) {
            TTRManager ttrManager = dialog.ttrManager;
            Handler handler = Infra.instance.handler;
            if (handler != null) {
                handler.removeCallbacks(ttrManager.timeoutRunnable);
            }
            ttrManager.reset();
        }
    }

    /**
     * Tracks whether the UMS supports multi-dialog, cached in shared preferences.
     */
    public static class UmsCompatibilityManager {

        /**
         * A null value means not yet loaded; isSupportingDialogs fills it from shared preferences
         * on first use, and setMultiDialogSupport overwrites it.
         */
        public static Boolean multiDialogSupported;

        public static class FileNames {
        }

        /**
         * @return true if we communicate with a UMS that supports multi-dialog.
         */
        public static boolean isSupportingDialogs() {
            // Shared preferences are read only on the first call, defaulting to false when nothing
            // was saved, and later calls return the cached value; Infra.instance.appContext must
            // already be set.
            if (multiDialogSupported == null) {
                Context context = Infra.instance.appContext;
                SharedPreferences sp = context.getSharedPreferences("LP_COMPATIBILITY", Context.MODE_PRIVATE);
                multiDialogSupported = sp.getBoolean("IS_SUPPORTING_DIALOGS", false);

                if (multiDialogSupported) {
                    LPLog.i(TAG, FlowTags.DIALOGS, "Communicating with a new UMS, multi-dialog is supported!");
                } else {
                    LPLog.i(TAG, FlowTags.DIALOGS, "Communicating with a legacy UMS, multi-dialog is not supported!");
                }
            }

            return multiDialogSupported;
        }

        public static class Keys {
        }
    }
}
