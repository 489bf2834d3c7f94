/*
 * Records the subscription id from the service's answer to a conversations subscription, and logs
 * when the request is lost because the socket closed.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/**
 * Answer to a SubscribeExConversationsRequest: the subscription id. The conversations themselves
 * arrive as "cqm.ExConversationChangeNotification" notifications.
 */
class SubscribeExConversationsResponseHandler extends BaseResponseHandler {

    /**
     * The request is kept only for its id, which goes into the log lines.
     */
    private final SubscribeExConversationsRequest request;
    /** Id of the subscription the service opened, once answered. */
    String subscriptionId;

    SubscribeExConversationsResponseHandler(SubscribeExConversationsRequest request) {
        this.request = request;
    }

    @Override
    public final String getResponseType() {
        return "cqm.SubscribeExConversationsResponse";
    }

    @Override
    public final Object parse(JSONObject body) {
        return new SubscribeExConversations.Response(body);
    }

    @Override
    public final boolean handle(Object holder) {
        // subscriptionId stays null until an answer is handled; a lost request leaves it null, and
        // nothing here retries.
        subscriptionId = ((SubscribeExConversations.Response) holder).subscriptionId;
        LPLog.d("SubscribeExConversationsRequest", request.requestId + ": subscribed to conversations, subscription " + subscriptionId);
        return true;
    }

    @Override
    public final void onRequestLost() {
        // A lost request is only logged, at info level; no callback is told.
        LPLog.i("SubscribeExConversationsRequest", request.requestId + ": Request lost (socket closed) for subscribe conversations.");
    }
}
