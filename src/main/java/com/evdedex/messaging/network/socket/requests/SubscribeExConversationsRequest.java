/*
 * Builds a socket request that subscribes one brand to conversation updates, serializing its
 * fields and the request id into the payload. Only the last version, agent id, conversation id and
 * brand vary per instance; the since-version is fixed at -1 and the conversation-id array always
 * holds one empty string.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.controller.ConnectionsController;

public class SubscribeExConversationsRequest extends BaseAMSSocketRequest<SubscribeExConversations.Response, SubscribeExConversationsRequest> {

    public final ConnectionsController mConnectionsController;
    public final long mSinceVersion = -1;
    public final long mLastVersion;
    public final String mAgentId;
    public final String mConversationId;
    public final String[] mConversationIds = new String[]{""};

    public SubscribeExConversationsRequest(ConnectionsController connectionsController, long lastVersion, String agentId, String brandId, String conversationId) {
        super(brandId);

        mConnectionsController = connectionsController;
        mLastVersion = lastVersion;
        mAgentId = agentId;
        mConversationId = conversationId;
    }

    @Override
    public final String getRequestName() {
        return "SubscribeExConversationsRequest";
    }

    @Override
    public final String getData() {
        // Every payload asks for OPEN, CLOSE and LOCKED conversations, so adding a state here
        // widens each subscription.
        final String[] conversationStates = {"OPEN", "CLOSE", "LOCKED"};
        // The inherited requestId is passed in so the serialized payload carries this request's
        // id.
        return new SubscribeExConversations(mConversationId, mSinceVersion, mLastVersion, mConversationIds, mAgentId, conversationStates).toJsonString(requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        // Replies are handled by SubscribeExConversationsResponseHandler, which receives this request so
        // it can read its fields.
        return new SubscribeExConversationsResponseHandler(this);
    }

}
