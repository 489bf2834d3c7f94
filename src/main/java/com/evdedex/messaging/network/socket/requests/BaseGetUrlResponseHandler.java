/*
 * Response handler for a get-url socket request that reports the outcome through the request's
 * callback. A StringResponse payload type is routed to a separate string handler built around this
 * one, and any other type is parsed here into BaseGenerateURL.Response. A parsed body succeeds
 * only when it has a relative path, and a socket close reports an error carrying the request id.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.request.BaseGenerateURL;
import com.evdedex.api.response.BaseGenerateURLResponse;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BaseGetUrlResponseHandler extends BaseResponseHandler {

    public final BaseGetUrlRequest request;

    public BaseGetUrlResponseHandler(BaseGetUrlRequest request) {
        this.request = request;
    }

    @Override
    public final BaseResponseHandler getHandlerForType(String payloadType) {
        BaseResponseHandler responseHandler = null;
        // A null or any other payload type falls through to this handler itself.
        if (TextUtils.equals(payloadType, "StringResponse")) {
            responseHandler = new BaseGetUrlStringResponseHandler(this);
        }
        if (responseHandler != null) {
            // found a response handler
            return responseHandler;
        } else {
            return this;
        }
    }

    @Override
    public final String getResponseType() {
        return ".ams.ms.BaseGenerateURL$Response";
    }

    @Override
    public final Object parse(JSONObject body) throws JSONException {
        return new BaseGenerateURL.Response(body);
    }

    @Override
    public final void onRequestLost() {
        // The message starts with the request id, and the same text goes to the callback and to
        // the log.
        String error = new StringBuilder().append(this.request.requestId).append(": Request lost (socket closed) for get url.").toString();
        this.request.callback.onError(error);
        LPLog.info("BaseGetUrlRequest", error);
    }

    @Override
    public final boolean handle(Object holder) {
        BaseGenerateURLResponse resp = ((BaseGenerateURL.Response) holder).body;
        // A reply with no relative path counts as an error even though it parsed; true is returned
        // on both paths.
        if (resp.relativePath == null) {
            this.request.callback.onError("No relative path returned!!");
        } else {
            this.request.callback.onSuccess(resp);
        }
        return true;
    }
}
