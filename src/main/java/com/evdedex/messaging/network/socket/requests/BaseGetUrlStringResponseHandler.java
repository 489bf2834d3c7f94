/*
 * Turns a "StringResponse" answer to a get-URL request into an error for that request's callback,
 * passing the body text on as is.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.ReqBody;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/** A "StringResponse" answer to a get-URL request: the service refused; the request's callback gets the text. */
class BaseGetUrlStringResponseHandler extends BaseResponseHandler {

    private final BaseGetUrlResponseHandler parent;

    BaseGetUrlStringResponseHandler(BaseGetUrlResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final String getResponseType() {
        return "StringResponse";
    }

    @Override
    public final Object parse(JSONObject body) {
        return new ReqBody.StringResp(body);
    }

    @Override
    public final boolean handle(Object holder) {
        ReqBody.StringResp resp = (ReqBody.StringResp) holder;
        LPLog.w("BaseGetUrlRequest", "Got string response for get url: " + resp.body);
        // The callback is reached through the parent handler's request with no null check, so the
        // request must have one set before it is sent.
        parent.request.callback.onError(resp.body);
        return true;
    }
}
