/*
 * Asks the service for its clock over the socket.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.GetClock;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/** Reads the service's clock. */
public class GetClockRequest extends BaseAMSSocketRequest<GetClock.Response, GetClockRequest> {

    /**
     * The socket URL is taken as given, not looked up by brand.
     */
    public GetClockRequest(String socketUrl) {
        super(socketUrl);
    }

    @Override
    public final String getRequestName() {
        return "GetClockRequest";
    }

    @Override
    public final String getData() {
        return new GetClock().toJsonString(requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        // The handler matches "GetClock$Response" answers and parses them into GetClock.Response,
        // but handle keeps nothing from the parsed answer and only returns true.
        return new BaseResponseHandler() {
            @Override
            public String getResponseType() {
                return "GetClock$Response";
            }

            @Override
            public Object parse(JSONObject body) {
                return new GetClock.Response(body);
            }

            @Override
            public boolean handle(Object data) {
                return true;
            }
        };
    }
}
