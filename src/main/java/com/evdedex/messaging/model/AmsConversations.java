/*
 * Keeps the messaging conversations in a SQLite table and mirrors the current conversation of each
 * target in two in-memory maps, one keyed by target id and one by conversation id, both pointing
 * at the same Conversation objects. Reads and writes that must run off the caller's thread come
 * back as DataBaseCommand objects, while cache updates happen at once on the calling thread.
 * Closing, TTR type changes and profile arrivals end in local broadcasts that tell the screens to
 * refresh. TTR and off-hours timers live in each conversation's TTRManager and are stopped on
 * shutdown, on close and on clear. Per-brand flags and the latest open conversation id go to
 * PreferenceManager.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;

import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.Clearable;
import com.evdedex.infra.Infra;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.infra.utils.Queue;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.R;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AmsConversations extends BaseDBRepository implements ShutDown, Clearable {

    private static final String DATABASE_TABLE = "conversations";
    private static final String TAG = "AmsConversations";
    private static final String TEMP_CONVERSATION_ID = "TEMP_CONVERSATION";
    private static final String COLUMN_ID = "conversation_id";
    private static final String COLUMN_BRAND_ID = "brand_id";
    private static final String COLUMN_TARGET_ID = "target_id";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_CSAT_STATUS = "csat_status";
    private static final String COLUMN_TTR_TYPE = "ttr_type";
    private static final String COLUMN_REQUEST_ID = "request_id";
    private static final String COLUMN_CLOSE_REASON = "close_reason";
    private static final String COLUMN_START_TIMESTAMP = "start_timestamp";
    private static final String COLUMN_END_TIMESTAMP = "end_timestamp";
    private static final String COLUMN_UNREAD_MSG_COUNT = "unread_msg_count";
    /**
     * Placeholders are bound in order: target id first, then brand id.
     */
    private static final String WHERE_CONVERSATION_BY_TARGET_ID =
            COLUMN_TARGET_ID + "=? and " + COLUMN_BRAND_ID + "=?";
    private static final String WHERE_BY_TARGET_ID = COLUMN_TARGET_ID + "=?";
    /**
     * The state placeholder is matched against the stored state column value, so callers pass the
     * state as a string.
     */
    private static final String WHERE_BY_TARGET_ID_AND_OPEN_STATE = WHERE_BY_TARGET_ID + " and " + COLUMN_STATE + "=?";

    /**
     * Preference key for a per-brand boolean; the brand id passed with it scopes the value.
     */
    private static final String KEY_FAILED_TO_FETCH_CONVERSATION_FIRST_TIME = "FAILED_TO_FETCH_CONVERSATION_FIRST_TIME";

    // holds a map of all conversations by targetId for clean lookup
    public final HashMap<String, Conversation> conversationsByTargetId = new HashMap<>();
    // holds a map of all conversations by Id for clean lookup
    public final HashMap<String, Conversation> conversationsById = new HashMap<>();
    public final HashSet<String> activeTargetIds = new HashSet<>();

    public final Queue updateQueue = new Queue();

    public final FetchConversationManager fetchConversationManager;
    public final Messaging messaging;
    public final PreferenceManager preferenceManager;

    /**
     * The fetch manager is built from the same Messaging instance; the preference manager is the
     * shared singleton.
     */
    public AmsConversations(Messaging messaging) {
        super(DATABASE_TABLE);
        this.messaging = messaging;
        this.fetchConversationManager = new FetchConversationManager(messaging);
        this.preferenceManager = PreferenceManager.getInstance();
    }

    /**
     * The cached conversation of this target is evicted first unless it is open, so a later lookup
     * re-reads it; the count itself runs only when the returned command is executed.
     */
    public final DataBaseCommand countOpenConversations(final String targetId) {
        removeConversationsFromMaps(targetId);
        return new DataBaseCommand<>(new CountOpenConversationsQuery(this, targetId));
    }

    /**
     * Get count of conversations by target ID
     *
     * @param targetId the target ID
     * @return the count of conversations for the target id
     */
    public final DataBaseCommand countConversations(final String targetId) {
        // Same eviction rule as countOpenConversations: an open conversation stays cached, any
        // other one is dropped from both maps.
        removeConversationsFromMaps(targetId);
        return new DataBaseCommand<>(new CountConversationsQuery(this, targetId));
    }

    /**
     * Only conversations reachable through the target map are stopped. A pending ttrRunnable is
     * pulled off the application handler when one exists, then the manager's own TTR is stopped.
     */
    public final void stopTtrTimers() {
        Set<Map.Entry<String, Conversation>> entries = conversationsByTargetId.entrySet();
        for (Map.Entry<String, Conversation> entry : entries) {
            TTRManager ttrManager = entry.getValue().ttrManager;
            Handler handler = Infra.instance.applicationHandler;
            if (handler != null) {
                handler.removeCallbacks(ttrManager.ttrRunnable);
            }
            ttrManager.stopTtr();
        }
    }

    @Override
    public final void shutDown() {
        stopTtrTimers();
    }

    /** The first open conversation of any target, or null. */
    public final Conversation getActiveConversation() {
        // Iteration order of a HashMap is unspecified, so with several open conversations any one
        // of them may be returned.
        for (Conversation conversation : conversationsByTargetId.values()) {
            if (conversation.conversationState == ConversationState.OPEN) {
                return conversation;
            }
        }
        return null;
    }

    /** The open or pending conversation of target targetId, or null. */
    public final Conversation getActiveConversation(String targetId) {
        Conversation conversation = conversationsByTargetId.get(targetId);
        // Unlike the no-argument overload, any state other than CLOSE counts as active here.
        if (conversation == null || conversation.conversationState == ConversationState.CLOSE) {
            return null;
        }
        return conversation;
    }

    public final boolean hasActiveConversation(String targetId) {
        // Only OPEN counts, so this can be false for a conversation that
        // getActiveConversation(targetId) still returns.
        return isConversationOpen(targetId);
    }

    public final DataBaseCommand deleteConversation(final String conversationId) {
        // Both cache entries go at once; the row is removed only when the returned command runs,
        // matched by conversation id alone.
        Conversation removed = conversationsById.remove(conversationId);
        if (removed != null) {
            conversationsByTargetId.remove(removed.targetId);
        }
        return new DataBaseCommand<>(() -> dbHelper.delete(COLUMN_ID + "=?", new String[]{conversationId}));
    }

    /** A participant's profile of conversation conversationId arrived: the conversation's views are told to refresh. */
    public final void onUserProfileReceived(String conversationId) {
        Conversation conversation = conversationsById.get(conversationId);
        if (conversation != null) {
            broadcastConversationUpdate(conversation);
        }
    }

    @Override
    public final void clear() {
        // Walking both maps reaches conversations held in only one of them; a conversation held in
        // both has its TTR manager cleared once per map.
        Conversation conversation;

        Set<Map.Entry<String, Conversation>> entries = conversationsByTargetId.entrySet();
        for (Map.Entry<String, Conversation> entry : entries) {
            conversation = entry.getValue();
            conversation.ttrManager.clear();
        }

        entries = conversationsById.entrySet();
        for (Map.Entry<String, Conversation> entry : entries) {
            conversation = entry.getValue();
            conversation.ttrManager.clear();
        }
        conversationsByTargetId.clear();
        conversationsById.clear();
    }

    /** Stores the closed conversation that holds the welcome message of target targetId. */
    public final void addWelcomeConversation(String targetId, long timestamp) {
        // The target id is passed as both target and brand, so the stored row carries the same
        // value in both columns.
        Conversation conversation = new Conversation(targetId, targetId);
        // The fixed id and the equal start and close timestamps mark this row; it is written
        // straight to the table on the calling thread and never enters the maps.
        conversation.id = "KEY_WELCOME_CONVERSATION_ID";
        conversation.conversationState = ConversationState.CLOSE;
        conversation.setTtrType(TTRType.NORMAL);
        conversation.startTimeStamp = timestamp;
        conversation.closeTimeStamp = timestamp;
        db.replace(toContentValues(conversation));
    }

    /** The stored conversation with id conversationId, or null. */
    public final Conversation getConversation(String conversationId) {
        // fromCursor reads the first row and closes the cursor itself; the finally block closes it
        // as well on every path.
        Cursor cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE " + COLUMN_ID + "=?", new Object[]{conversationId});
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Writes the conversation's new TTR type and tells the screen. */
    public final void handleUpdateTTRType(TTRType type, Conversation conversation) {
        ContentValues values = new ContentValues();
        // A null type is stored as -1. Only the row is written; the in-memory conversation keeps
        // its current ttrType.
        values.put(COLUMN_TTR_TYPE, type != null ? type.ordinal() : -1);
        db.update(values, COLUMN_ID + "=?", new String[]{conversation.id});
        broadcastConversationUpdate(conversation);
    }

    /**
     * The conversation is cached under the fixed temp id right away, so target lookups see it
     * before the insert, which runs later on DataBaseExecutor.
     */
    public final void createTempConversation(String targetId, String brandId, ConversationState state, long requestId) {
        final Conversation conversation = new Conversation(targetId, brandId);

        conversation.id = TEMP_CONVERSATION_ID;
        conversation.conversationState = state;
        conversation.setTtrType(TTRType.NORMAL);
        conversation.requestId = requestId;
        putConversation(conversation, targetId);
        DataBaseExecutor.execute(() -> db.insert(toContentValues(conversation)));
    }

    public final DataBaseCommand closeConversation(final ConversationData conversationData, final boolean isSuccess) {
        // CSAT status is worked out before any change, from the brand id, close time and success
        // flag carried by the close data.
        Conversation conversation = getConversationByTargetId(conversationData.targetId);
        boolean shouldShowCsat = shouldShowCsat(conversationData.closeReason, conversationData.brandId, conversationData.closeTimestamp, isSuccess);
        final CSAT.CSAT_SHOW_STATUS csatShowStatus = getCsatShowStatus(conversationData, shouldShowCsat);

        // The in-memory copy is touched only when the cached conversation of this target has the
        // same id as the one being closed; otherwise only the table row is updated.
        if(conversation != null &&
                conversationData.conversationId.equals(conversation.id)) {

            // Timers and close fields change once; a repeated close of an already closed
            // conversation only refreshes its CSAT status.
            if (conversation.conversationState != ConversationState.CLOSE) {
                LPLog.i(TAG, "Closing conversation " + conversationData.conversationId + ", close reason:" + conversationData.closeReason
                        + ", close ts:" + conversationData.closeTimestamp);

                conversation.conversationState = ConversationState.CLOSE;
                TTRManager ttrManager = conversation.ttrManager;
                // Pending TTR callbacks are removed before stopTtr so none fires after the close.
                Handler handler = Infra.instance.applicationHandler;
                if (handler != null) {
                    handler.removeCallbacks(ttrManager.ttrRunnable);
                }
                ttrManager.stopTtr();
                conversation.closeReason = conversationData.closeReason;
                conversation.closeTimeStamp = conversationData.closeTimestamp;
            }

            conversation.setCsatStatus(csatShowStatus);
        }

        return new DataBaseCommand<>(new DataBaseCommand.QueryCommand<Conversation>() {
            @Override
            public Conversation query() {
                // The row is matched by both conversation id and target id, in that order.
                String[] args = new String[]{conversationData.conversationId, conversationData.targetId};
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_STATE, ConversationState.CLOSE.ordinal());
                CloseReason closeReason = conversationData.closeReason;
                // A null close reason is stored as -1, the same encoding toContentValues uses.
                contentValues.put(COLUMN_CLOSE_REASON, (closeReason != null) ? closeReason.ordinal() : -1);
                contentValues.put(COLUMN_END_TIMESTAMP, conversationData.closeTimestamp);
                contentValues.put(COLUMN_CSAT_STATUS, csatShowStatus.value);
                db.update(contentValues, COLUMN_ID + "=? and " + COLUMN_TARGET_ID + "=?", args);

                // The result is the cached conversation of the target, read again after the write;
                // it can be null when nothing is cached.
                return getConversationByTargetId(conversationData.targetId);
            }
        });
    }

    /**
     * Example: shouldShowCsat false gives NO_NEED_TO_SHOW; true with no CSAT data gives NOT_SHOWN;
     * true with CSAT data gives that data's own showStatus.
     */
    public static CSAT.CSAT_SHOW_STATUS getCsatShowStatus(ConversationData conversationData, boolean shouldShowCsat) {
        CSAT.CSAT_SHOW_STATUS showStatus = CSAT.CSAT_SHOW_STATUS.NOT_SHOWN;
        if (shouldShowCsat == true) {
            CSAT csat = conversationData.csat;
            if(csat != null) {
                LPLog.d("CSAT", "CSAT state = " + csat.showStatus.name());
                showStatus = csat.showStatus;
            }
        } else {
            showStatus = CSAT.CSAT_SHOW_STATUS.NO_NEED_TO_SHOW;
        }
        return showStatus;
    }

    public static void updateConversationIdInPreferences(Conversation conversation) {
        // Only an OPEN conversation is recorded; the id is encrypted with version 1 and stored per
        // brand, replacing the previous value for that brand.
        if (conversation.conversationState == ConversationState.OPEN) {
            LPLog.d(TAG, "updateConversationIdInPreferences: conversationId: " + conversation.id);
            final PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.setStringValue("latest_open_conversation_id", conversation.brandId, DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, conversation.id));
        }
    }

    public final void scheduleOffHoursTimer(String targetId) {

        // Like getConversationByTargetId, this first puts the conversation into the id map when it
        // is missing there.
        Conversation conversation = conversationsByTargetId.get(targetId);

        if(conversation != null && conversation.id != null) {
            Conversation prevConv = conversationsById.get(conversation.id);
            if (prevConv == null) {
                conversationsById.put(conversation.id, conversation);
            }
        }

        if(conversation != null) {
            TTRManager ttrManager = conversation.ttrManager;
            // The off-hours end time comes from the target-scoped preference, with -1 when none is
            // stored.
            ttrManager.startOffHoursTimer(PreferenceManager.getInstance().getLongValue("TILL_WHEN_OFF_HOURS", targetId, -1L), targetId);
        }
    }

    public final void putConversation(Conversation conversation, String targetId) {
        // The target key is the argument, not conversation.targetId. A previous conversation of
        // the same target is replaced in the target map, while its id entry in conversationsById
        // is left as it was.
        conversationsByTargetId.put(targetId, conversation);
        conversationsById.put(conversation.id, conversation);
        LPLog.d(TAG, "Putting conversation in ConversationMap. Conversation Id: " + conversation.id + " targetId: " + conversation.targetId);
    }

    public static void broadcastConversationUpdate(Conversation conversation) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.targetId);
        bundle.putString("CONVERSATION_ID", conversation.id);
        // The state is sent as its enum ordinal, so receivers must decode it with the same
        // ConversationState order.
        bundle.putInt("CONVERSATION_STATE", conversation.conversationState.ordinal());

        LPLog.d(TAG, "Sending Conversation update with : " + bundle);
        LocalBroadcast.sendWithExtras(bundle, "BROADCAST_UPDATE_CONVERSATION");
    }

    public static void broadcastCsatUpdate(Conversation conversation, String assignedAgentId) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.targetId);
        bundle.putString("CONVERSATION_ID", conversation.id);
        bundle.putInt("CONVERSATION_STATE", conversation.conversationState.ordinal());
        bundle.putString("CONVERSATION_ASSIGNED_AGENT", assignedAgentId);
        // The CSAT status is sent as its numeric value, as stored in the table.
        bundle.putInt("CONVERSATION_SHOWED_CSAT", conversation.getCsatStatus().value);

        LPLog.d(TAG, "Sending Conversation CSAT update with : " + bundle);
        LocalBroadcast.sendWithExtras(bundle, "BROADCAST_UPDATE_CSAT_CONVERSATION");
    }

    /**
     * Unlike the other broadcasts, no state is sent; the action name itself carries the closed
     * event.
     */
    public static void broadcastConversationAutoClosed(Conversation conversation, String assignedAgentId) {
        Bundle bundle = new Bundle();
        bundle.putString("CONVERSATION_TARGET_ID", conversation.targetId);
        bundle.putString("CONVERSATION_ID", conversation.id);
        bundle.putString("CONVERSATION_ASSIGNED_AGENT", assignedAgentId);

        LPLog.d(TAG, "Sending Conversation autoClosed update with : " + bundle);
        LocalBroadcast.sendWithExtras(bundle, "BROADCAST_UPDATE_CONVERSATION_CLOSED");
    }

    /**
     * Only reads; the returned conversation is not put into either map.
     */
    public final DataBaseCommand buildQueryCommand(final String targetId, final String brandId) {
        return new DataBaseCommand<>(new DataBaseCommand.QueryCommand<Conversation>() {
            @Override
            public Conversation query() {

                //FIRST EITHER RETRIEVE EXISTING CONVERSATION FROM STORE, OR CREATE NEW ONE
                Cursor cursor = queryBySelection(WHERE_CONVERSATION_BY_TARGET_ID, new String[]{targetId, brandId},
                        COLUMN_START_TIMESTAMP + " DESC");
                // Rows are sorted newest start first and fromCursor takes the first row, so the
                // latest conversation of the target and brand wins.
                Conversation result = fromCursor(cursor);

                if (result != null) {
                    LPLog.d(TAG, "Retrieved conversation from db - Brand: " + brandId  + " Conversation ID: " + result.id + " Target ID: " + result.targetId);
                } else {
                    LPLog.d(TAG, "No conversation found for - Brand: " + brandId  + " Target ID: " + targetId + " so creating new");
                    // The query never yields null: when no row matches, a new unsaved conversation
                    // for the target and brand is returned.
                    result = new Conversation(targetId, brandId);
                }

                return result;
            }
        });
    }

    /**
     * Get conversation by target ID and also update in caches
     * @param targetId target ID
     * @return the resulting conversation
     */
    public final Conversation getConversationByTargetId(String targetId) {
        // Reads only the cache, never the table. A conversation found by target but missing from
        // the id map is added to it, so the two maps stay consistent.
        Conversation conversation = conversationsByTargetId.get(targetId);
        if(conversation != null && conversation.id != null) {
            Conversation prevConv = conversationsById.get(conversation.id);
            if(prevConv == null) {
                conversationsById.put(conversation.id, conversation);
            }
        }
        return conversation;
    }

    /**
     * The parameter is used as a target-map key. An open conversation is kept so its live state is
     * not lost; any other cached conversation is removed from both maps.
     */
    public final void removeConversationsFromMaps(String brandId) {
        if (isConversationOpen(brandId)) {
            LPLog.w(TAG, "removeAllConversationsFromMaps: current conversation from brand " + brandId + " is active. Did not remove");
        } else {
            Conversation prevConv = conversationsByTargetId.get(brandId);
            if (prevConv != null) {
                String mapId = prevConv.id;
                conversationsById.remove(mapId);
                LPLog.d(TAG, "removeAllConversationsFromMaps: Removing conversation ID" + mapId);
                conversationsByTargetId.remove(brandId);
                LPLog.d(TAG, "Removed conversations of targetId: " + brandId);
            }
        }
    }

    /**
     * Is the conversation with the target ID open
     * @param targetId the target ID to check
     * @return true if the conversation is open else false
     */
    public final boolean isConversationOpen(String targetId) {
        // Goes through getConversationByTargetId, so checking also backfills the id map.
        Conversation conversation = getConversationByTargetId(targetId);
        return conversation != null && conversation.conversationState == ConversationState.OPEN;
    }

    /**
     * Defaults to false when no value has been stored for the brand; both accessors share the
     * instance lock.
     */
    public final synchronized boolean isFailedToFetchFirstTime(String brandId) {
        return preferenceManager.getBooleanValue(KEY_FAILED_TO_FETCH_CONVERSATION_FIRST_TIME, brandId, false);
    }

    public final synchronized void setFailedToFetchFirstTime(String brandId, boolean isFailed) {
        preferenceManager.setBooleanValue(KEY_FAILED_TO_FETCH_CONVERSATION_FIRST_TIME, brandId, isFailed);
    }

    /**
     * Builds one full row. Null state, TTR type or close reason become -1; the CSAT status is
     * stored as its value, and the request id and unread count are copied as they are.
     */
    public static ContentValues toContentValues(Conversation conversation) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ID, conversation.id);
        contentValues.put(COLUMN_BRAND_ID, conversation.brandId);
        contentValues.put(COLUMN_TARGET_ID, conversation.targetId);

        ConversationState conversationState = conversation.conversationState;
        contentValues.put(COLUMN_STATE, (conversationState != null) ? conversationState.ordinal() : -1);

        TTRType ttrType = conversation.ttrType;
        contentValues.put(COLUMN_TTR_TYPE, (ttrType != null) ? ttrType.ordinal() : -1);
        contentValues.put(COLUMN_REQUEST_ID, conversation.requestId);
        CloseReason closeReason = conversation.closeReason;
        contentValues.put(COLUMN_CLOSE_REASON, (closeReason != null) ? closeReason.ordinal() : -1);
        contentValues.put(COLUMN_START_TIMESTAMP, conversation.startTimeStamp);
        contentValues.put(COLUMN_END_TIMESTAMP, conversation.closeTimeStamp);
        contentValues.put(COLUMN_CSAT_STATUS, conversation.getCsatStatus().value);
        contentValues.put(COLUMN_UNREAD_MSG_COUNT, conversation.unreadMsgCount);

        return contentValues;
    }

    /**
     * Returns null for a null cursor or an empty result. Only the first row is read, and the
     * cursor is closed whenever it is non-null, even if building the conversation throws.
     */
    public static Conversation fromCursor(Cursor cursor) {
        Conversation result = null;
        if(cursor != null) {
            try {
                if(cursor.moveToFirst()) {
                    result = new Conversation(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    private static class CountOpenConversationsQuery implements DataBaseCommand.QueryCommand<Integer> {

        private final String[] args;
        private final AmsConversations conversations;

        CountOpenConversationsQuery(AmsConversations conversations, String targetId) {
            this.conversations = conversations;
            // The second argument is the state value 0, compared with the stored state column.
            this.args = new String[]{targetId, String.valueOf(0)};
        }

        @Override
        public Integer query() {
            // Runs on whatever thread executes the owning DataBaseCommand, through the
            // repository's db helper.
            return conversations.db.getRowCount(WHERE_BY_TARGET_ID_AND_OPEN_STATE, args);
        }
    }

    private static class CountConversationsQuery implements DataBaseCommand.QueryCommand<Integer> {
        private final AmsConversations conversations;
        private final String[] args;

        CountConversationsQuery(AmsConversations conversations, String targetId) {
            this.conversations = conversations;
            this.args = new String[] {targetId};
        }

        @Override
        public Integer query() {
            // Counts every stored row of the target, whatever its state or brand.
            return conversations.db.getRowCount(WHERE_BY_TARGET_ID, args);
        }
    }

    public final boolean shouldShowCsat(CloseReason closeReason, String targetId, long closeTimeStamp, boolean success) {
        // A failed close never shows CSAT; a successful one can still be ruled out by the reason
        // or by age.
        boolean shouldShowCsat = success;

        if (shouldShowCsat == true) {
            // if close reason is system or timeout, don't show CSAT UI
            if (closeReason == CloseReason.SYSTEM || closeReason == CloseReason.TIMEOUT) {
                LPLog.d(TAG, "Updating closed conversation. Close Reason = System. do not update UI.");
                shouldShowCsat = false;
            } else {
                // check if we passed CSAT show expiration time
                int expirationInMinutes = Configuration.getInteger(R.integer.lp_csat_expiration_in_minutes);

                if (expirationInMinutes != 0) {
                    long brandLatestEntryTimeInMillis = messaging.serverClock.getClockDiff(targetId);
                    long currTimeMillis = System.currentTimeMillis();
                    // The close timestamp is shifted by the clock difference for this id to
                    // compare it with the local clock. Example: close at 1,000,000 ms with a 5,000
                    // ms difference gives endTime 1,005,000; at 4,700,000 ms the gap is 3,695,000
                    // ms, over the 3,600,000 ms of a 60-minute limit, so CSAT is not shown.
                    long endTime = brandLatestEntryTimeInMillis + closeTimeStamp;

                    // if CSAT time has expired, do not show CSAT prompt
                    if (currTimeMillis - endTime > TimeUnit.MINUTES.toMillis(expirationInMinutes)) {
                        shouldShowCsat = false;
                        LPLog.d(TAG, "Closing conversation- time expired for CSAT. endTime = " + endTime + " expirationInMinutes = " + expirationInMinutes);
                    }
                }
            }
        }

        return shouldShowCsat;
    }

}
