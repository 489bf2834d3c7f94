/*
 * Parses the ms.PublishEventResponse reply to a delivery-status update into PublishEvent.Response
 * and accepts it without reading it.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.PublishEvent;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryStatusUpdateResponseHandler extends BaseResponseHandler {

    public DeliveryStatusUpdateResponseHandler() {}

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
        // The parsed holder is ignored; returning true reports it as handled.
        return true;

    }

}
