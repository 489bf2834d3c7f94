/*
 * Asks the service to open a conversation for one brand, over the socket at the given URL.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ConsumerRequestConversation;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/** Opens a new conversation with the brand; the answer carries the conversation id. */
public class RequestConversationRequest extends BaseAMSSocketRequest<ConsumerRequestConversation.Response, RequestConversationRequest> {

    public final String brandId;

    public RequestConversationRequest(String socketUrl, String brandId) {
        super(socketUrl);
        this.brandId = brandId;
    }

    @Override
    public final String getRequestName() {
        return "RequestConversationRequest";
    }

    @Override
    public final String getData() {
        // Besides the request id, the brand id is the only value this class passes to the payload
        // builder.
        return new ConsumerRequestConversation(brandId).toJsonString(requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        // Answers of type "cm.RequestConversationResponse" are parsed into
        // ConsumerRequestConversation.Response, but handle does nothing with the parsed answer and
        // only returns true, so the conversation id is not stored by this class.
        return new BaseResponseHandler() {
            @Override
            public String getResponseType() {
                return "cm.RequestConversationResponse";
            }

            @Override
            public Object parse(JSONObject body) {
                return new ConsumerRequestConversation.Response(body);
            }

            @Override
            public boolean handle(Object data) {
                return true;
            }
        };
    }
}
