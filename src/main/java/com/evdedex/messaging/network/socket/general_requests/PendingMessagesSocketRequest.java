/*
 * Socket request for pending messages. The body is a PendingMessagesRequest serialized with this
 * request's id and sent under the name GeneralSocketRequest; getResponseHandler returns null, so
 * no handler object is supplied for its reply.
 */
package com.evdedex.messaging.network.socket.general_requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PendingMessagesRequest;
import com.evdedex.infra.network.socket.BaseResponseHandler;

public class PendingMessagesSocketRequest extends BaseAMSSocketRequest<PendingMessagesRequest.Response, PendingMessagesSocketRequest> {

    /**
     * The token is handed to the base request constructor unchanged.
     */
    public PendingMessagesSocketRequest(String msgToken) {
        super(msgToken);
    }

    @Override
    public final String getRequestName() {
        return "GeneralSocketRequest";
    }

    @Override
    public final String getData() {
        PendingMessagesRequest req = new PendingMessagesRequest();
        return req.toJsonString(this.requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return null;
    }
}
