/*
 * Parses the ms.PublishEventResponse reply to a chat-state change into PublishEvent.Response;
 * handle reads nothing from it and reports it handled.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ChatStateChangeResponseHandler extends BaseResponseHandler {

    public ChatStateChangeResponseHandler() {}

    @Override
    public final String getResponseType() {
        return "ms.PublishEventResponse";
    }

    @Override
    public final Object parse(JSONObject body) throws JSONException {
        return new PublishEvent.Response(body);
    }

    @Override
    public final boolean handle(Object holder) {
        // The cast throws ClassCastException if another type reaches handle; the result is
        // otherwise unused.
        PublishEvent.Response resp = (PublishEvent.Response) holder;
        return true;
    }

}
