/*
 * Looks up a pending resolve stored for this account. If one is found, it sends a
 * ResolveConversationRequest and removes the key. In every case it reports success at once,
 * without waiting for the resolve's answer.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.requests.ResolveConversationRequest;

/**
 * Session step: a resolve the consumer asked for while offline (conversation id kept under
 * "PENDING_RESOLVE_CONVERSATION_ID") is sent now, then forgotten.
 */
public class UpdateConversationFieldTask extends BaseAmsSocketConnectionTask {

    public static final String PENDING_RESOLVE_KEY = "PENDING_RESOLVE_CONVERSATION_ID";

    public final Messaging messaging;

    public UpdateConversationFieldTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void execute() {
        String conversationId = PreferenceManager.getStringValue(PENDING_RESOLVE_KEY, accountId, null);
        // TextUtils.isEmpty covers both a missing value (null default) and an empty string.
        if (!TextUtils.isEmpty(conversationId)) {
            LPLog.d("UpdateConversationFieldTask", "sending pending resolve of " + conversationId);
            SocketManager.getInstance().send(new ResolveConversationRequest(messaging.accountsController.getSocketUrl(accountId), conversationId));
            // The key is removed as soon as the request is handed to SocketManager; no response
            // callback is attached. A later session therefore does not send the same resolve
            // again.
            PreferenceManager.remove(PENDING_RESOLVE_KEY, accountId);
        }
        // Runs whether or not a resolve was pending, so the session moves on either way.
        callback.onSuccess();
    }
}
