/*
 * Asks the service for one agent's profile over the socket and reports the outcome to an optional
 * callback. A null or empty agent id ends at once with an error on the callback, and nothing is
 * sent. Otherwise a GetUserProfileRequest typed AGENT and tied to the dialog is sent through the
 * shared SocketManager. Success gives the callback true, and failure gives it an exception.
 * Because callback is a public field, it must be set before execute for the outcome to reach
 * anyone.
 */
package com.evdedex.messaging.network.http;

import com.evdedex.api.request.GetUserProfile;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

/**
 * Fetches an agent's profile. The answer is stored and, for the open dialog's assigned agent,
 * handed to the host (GetUserProfileResponseHandler); {@link #callback} then gets true, or the
 * error when the service did not answer.
 */
public class AgentProfileRequest implements Command {

    private final Messaging messaging;
    private final String brandId;
    private final String agentId;
    private final String dialogId;
    /**
     * Only changes the success log line here.
     */
    private final boolean updateLP;
    /**
     * May stay null; every use below checks it first.
     */
    public ICallback<Boolean, Exception> callback;

    public AgentProfileRequest(Messaging messaging, String brandId, String agentId, String dialogId, boolean updateLP) {
        this.messaging = messaging;
        this.brandId = brandId;
        this.agentId = agentId;
        this.dialogId = dialogId;
        this.updateLP = updateLP;
    }

    @Override
    public void execute() {
        // Guards the request against a missing agent id; the error still reaches the callback.
        if (agentId == null || agentId.isEmpty()) {
            LPLog.d("AgentProfileRequest", "no agent id, nothing to fetch");
            if (callback != null) {
                callback.onError(new Exception("No agent id"));
            }
            return;
        }
        GetUserProfileRequest request = new GetUserProfileRequest(messaging, brandId, agentId, UserProfile.UserType.AGENT, dialogId);
        // Registered before send, so the answer is never handled without this callback.
        request.addCallback(new ResponseCallback<GetUserProfile.Response>() {
            @Override
            public void onSuccess(GetUserProfile.Response response) {
                // The response body is not read here; only the outcome is reported.
                LPLog.d("AgentProfileRequest", "got agent profile of dialog " + dialogId + (updateLP ? " (welcome update)" : ""));
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onError(new Exception("Failed to get agent profile"));
                }
            }
        });
        // Sent through the shared socket singleton; execute returns before any answer arrives.
        SocketManager.getInstance().send(request);
    }
}
