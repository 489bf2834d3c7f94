/*
 * Requests the assigned agent's profile for the open dialog and then marks the connection's
 * agentDetailsUpdated flag. Later runs check that flag first and succeed at once while it stays
 * set.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.http.AgentProfileRequest;

public class GetAgentUserTask extends BaseAmsSocketConnectionTask {

    public final Messaging messaging;

    public GetAgentUserTask(Messaging messaging) {
        this.messaging = messaging;
    }

    /**
     * The flag is set even when no request was sent, so a missing dialog or a missing agent also
     * stops further attempts.
     */
    public void finishWithLog(String message) {
        LPLog.d("GetAgentUserTask", message);

        // do not try again
        messaging.connectionsController.getConnection(accountId).agentDetailsUpdated = true;

        // Take this command off the queue
        callback.onSuccess();
    }

    @Override
    public void execute() {
        if (messaging.connectionsController.getConnection(accountId).agentDetailsUpdated) {
            // Take this command off the queue
            callback.onSuccess();
            return;
        }

        LPLog.i("GetAgentUserTask", "Running get updated user task...");

        Dialog dialog = messaging.amsDialogs.getActiveDialog();
        if (dialog == null || !dialog.isOpen()) {
            finishWithLog("No active conversation");
            return;
        }

        // if no assigned agent -> return
        String assignedAgentId = dialog.assignedAgentId;
        if (TextUtils.isEmpty(assignedAgentId)) {
            finishWithLog("No assigned agent for current conversation");
            return;
        }

        AgentProfileRequest agentProfileRequest = new AgentProfileRequest(messaging, dialog.targetId, assignedAgentId, dialog.conversationId, false);
        // The task finishes right after starting the request, without waiting for its response.
        agentProfileRequest.execute();

        finishWithLog("Bringing assigned agent details...");
    }
}
