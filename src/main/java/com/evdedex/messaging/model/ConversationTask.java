/*
 * Performs one of four background conversation jobs, picked by mode, each working on the
 * conversations table through AmsConversations. Mode 0 finds the brand's latest-ended conversation
 * in state 0 and, unless a different conversation is currently open, may broadcast a CSAT update
 * and then broadcasts an auto-close. Mode 1 reloads the newest state 2 or 3 conversation for a
 * target into the in-memory maps and broadcasts it. Mode 2 sets csat_status to 1 for one
 * conversation id, and any other mode rewrites a brand's state 3 rows to state 0. Nothing is
 * returned; results are written or broadcast.
 */
package com.evdedex.messaging.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.Messaging;

import java.util.ArrayList;
import java.util.Locale;

public final class ConversationTask implements Runnable {
    public final int mode;
    public final AmsConversations conversations;
    public final String targetId;

    public ConversationTask(AmsConversations conversations, String targetId, int mode) {
        this.mode = mode;
        this.conversations = conversations;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        AmsConversations conversations = this.conversations;
        int mode = this.mode;
        String targetId = this.targetId;
        switch (mode) {
            case 0:
                String brandId = targetId;
                Messaging messaging = conversations.messaging;
                LPLog.b("AmsConversations", "notifyClosedConversationFromDB");
                // The subquery finds the largest end_timestamp among the brand's rows in state 0.
                // The outer select returns the rows carrying that timestamp, and fromCursor turns
                // them into one Conversation or null.
                Object[] args = {brandId, 0};
                Cursor cursor = conversations.dbHelper.rawQuery("select * from conversations where end_timestamp = ( SELECT MAX ( end_timestamp ) from  conversations where brand_id = ? and state = ? )", args);
                if (cursor != null) {
                    try {
                        Conversation conversation = AmsConversations.fromCursor(cursor);
                        if (conversation != null) {
                            LPLog.b("AmsConversations", "notifyClosedConversationFromDB : " + conversation.id);
                            StringBuilder sb = new StringBuilder();
                            sb.append("notifyClosedConversationFromDB conversation.isShowedCSAT(): ");
                            sb.append(conversation.getCsatStatus());
                            LPLog.b("AmsConversations", sb.toString());
                            // The agent id sent in both broadcasts comes from the active dialog.
                            // Without one, it comes from the first dialog stored for this
                            // conversation, and otherwise it is the empty string.
                            Dialog activeDialog = messaging.amsDialogs.getActiveDialog();
                            if (activeDialog == null) {
                                ArrayList dialogsByConversation = messaging.amsDialogs.getDialogsByConversation(conversation.id);
                                if (dialogsByConversation.size() != 0) {
                                    activeDialog = (Dialog) dialogsByConversation.get(0);
                                }
                            }
                            String dialogDetail = activeDialog != null ? activeDialog.assignedAgentId : "";
                            // Runs the mode 0 ConversationQuery synchronously on this thread. Only
                            // a result in state OPEN counts as open here, so a PENDING one leaves
                            // openConversationId null.
                            Conversation openConversation = (Conversation) new DataBaseCommand(new ConversationQuery(conversations, brandId, 0)).executeSynchronously();
                            String openConversationId = (openConversation == null || openConversation.conversationState != ConversationState.OPEN) ? null : openConversation.id;
                            // Broadcasts are skipped only when a different conversation is open.
                            // For example, if the closed conversation is c1 and c2 is open,
                            // nothing is sent. With no open conversation, or with c1 itself open,
                            // both steps run.
                            if (openConversationId == null || openConversationId.equals(conversation.id)) {
                                CSAT.CSAT_SHOW_STATUS csatStatus = conversation.getCsatStatus();
                                CSAT.CSAT_SHOW_STATUS notShown = CSAT.CSAT_SHOW_STATUS.NOT_SHOWN;
                                // Only a conversation whose CSAT status is NOT_SHOWN, and which
                                // shouldShowCsat accepts for its close reason and close time,
                                // triggers the CSAT broadcast. The auto-close broadcast below does
                                // not depend on this check.
                                if (csatStatus == notShown) {
                                    LPLog.b("AmsConversations", "notifyClosedConversationFromDB : " + conversation.id);
                                    if (conversations.shouldShowCsat(conversation.closeReason, brandId, conversation.closeTimeStamp, true)) {
                                        AmsConversations.broadcastCsatUpdate(conversation, dialogDetail);
                                    }
                                }
                                AmsConversations.broadcastConversationAutoClosed(conversation, dialogDetail);
                            }
                        }
                    } finally {
                        // The finally block closes the cursor whether or not the lookup and
                        // broadcasts throw.
                        cursor.close();
                    }
                }
                return;
            case 1:
                Conversation currentConversation = AmsConversations.fromCursor(conversations.dbHelper.query((String[]) null, "target_id=? and state in (?, ?) order by _id desc limit 1", new String[]{targetId, String.valueOf(2), String.valueOf(3)}, null));
                if (currentConversation != null) {
                    LoggingQueue loggingQueue = LPLog.a;
                    StringBuilder message = new StringBuilder("Setting current conversation for ").append(targetId).append(". conversation id = ");
                    message.append(currentConversation.id);
                    LPLog.b("AmsConversations", message.toString());
                    // The target's existing map entries are cleared before the reloaded
                    // conversation is put, so the maps hold only this one for the target. When the
                    // database has no match, the maps are left as they were.
                    conversations.removeConversationsFromMaps(targetId);
                    conversations.putConversation(currentConversation, targetId);
                    AmsConversations.broadcastConversationUpdate(currentConversation);
                    return;
                }
                return;
            case 2:
                ContentValues contentValues = new ContentValues();
                String csatColumn = "csat_status";
                contentValues.put(csatColumn, Integer.valueOf(1));
                StringBuilder conversationIdBuilder = new StringBuilder();
                conversationIdBuilder.append(targetId);
                conversationIdBuilder.append("");
                String whereClause = "conversation_id=?";
                // Sets csat_status to 1 on every row whose conversation_id equals targetId as
                // text.
                conversations.dbHelper.update(contentValues, whereClause, new String[]{conversationIdBuilder.toString()});
                return;
            default:
                String stateColumn = "state";
                ContentValues stateValues = new ContentValues();
                Integer closedState = 0;
                stateValues.put(stateColumn, closedState);
                String[] whereArgs = {String.valueOf(3), targetId};
                // Updates every row of the brand whose state is 3 to state 0. Zero changed rows is
                // not an error; the count is only logged.
                int updatedRows = conversations.dbHelper.update(stateValues, "state =? AND brand_id = ?", whereArgs);
                LoggingQueue loggingQueue = LPLog.a;
                LPLog.b("AmsConversations", String.format(Locale.ENGLISH, "Updated %d pending conversation as Closed on DB", new Object[]{Integer.valueOf(updatedRows)}));
                return;
        }
    }
}
