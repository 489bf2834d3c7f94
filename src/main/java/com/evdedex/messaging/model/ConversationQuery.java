/*
 * Runs one of three conversation lookups, chosen by the mode given at construction, and returns
 * the result as an Object for DataBaseCommand to hand back. Mode 0 returns the newest conversation
 * for a target whose state is 2 or 3, and prefers the in-memory map over the table. Mode 1 loads
 * one conversation by its conversation id. Any other mode returns a list of a brand's
 * conversations with a positive concurrent_requests_counter. Each mode reads targetId as a
 * different key: target id, conversation id or brand id.
 */
package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.database.DataBaseCommand;

import java.util.ArrayList;

public final class ConversationQuery implements DataBaseCommand.QueryCommand {
    public final int mode;
    public final AmsConversations conversations;
    public final String targetId;

    public ConversationQuery(AmsConversations conversations, String targetId, int mode) {
        this.mode = mode;
        this.conversations = conversations;
        this.targetId = targetId;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object query() {
        AmsConversations amsConversations = this.conversations;
        int mode = this.mode;
        String targetId = this.targetId;
        switch (mode) {
            case 0:
                String selection = "target_id=? and state in (?, ?) order by _id desc limit 1";
                // When a conversation is cached for this target, the in-memory entry decides the
                // result and the table is never queried. A cached conversation in any state other
                // than OPEN or PENDING yields null instead of falling through to the database.
                Conversation conversation = amsConversations.conversationsByTargetId.get(targetId);
                if (conversation == null) {
                    String[] selectionArgs = new String[]{targetId, String.valueOf(2), String.valueOf(3)};
                    // A null column list reads all columns. The order by and limit 1 are carried
                    // inside the selection string, so at most the row with the highest _id is
                    // read.
                    return AmsConversations.fromCursor(amsConversations.dbHelper.query((String[]) null, selection, selectionArgs, null));
                }
                if (conversation.conversationState == ConversationState.OPEN || conversation.conversationState == ConversationState.PENDING) {
                    return conversation;
                }
                return null;
            case 1:
                Cursor conversationCursor = amsConversations.dbHelper.rawQuery("select * from conversations where conversation_id = ?", new Object[]{targetId});
                return conversationCursor != null ? AmsConversations.fromCursor(conversationCursor) : null;
            default:
                Cursor cursor = amsConversations.dbHelper.rawQuery("select * from conversations where brand_id = ? and concurrent_requests_counter > 0 ", new Object[]{targetId});
                if (cursor == null) {
                    return null;
                }
                ArrayList conversationList;
                // Each matching row becomes a Conversation. If reading fails, the cursor is closed
                // and any close error is attached as suppressed before rethrowing, so callers see
                // the original error.
                try {
                    conversationList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        conversationList.add(new Conversation(cursor));
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
                cursor.close();
                return conversationList;
        }
    }
}
