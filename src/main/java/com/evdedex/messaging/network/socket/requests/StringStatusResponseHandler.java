package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.ReqBody;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/**
 * "StringResponse" answer to a socket request that only reports a status (close dialog, resolve
 * conversation): the request's callback gets the answer, or an error for a non-2xx code or a lost request.
 */
class StringStatusResponseHandler extends BaseResponseHandler {

    private final long requestId;
    private final ICallback callback;
    private final String tag;
    private final String action;

    /**
     * @param callback the request's callback, read when the request is sent; may be null
     * @param tag      the log tag, the request's name
     * @param action   what the request does, in lower case ("close dialog")
     */
    StringStatusResponseHandler(long requestId, ICallback callback, String tag, String action) {
        this.requestId = requestId;
        this.callback = callback;
        this.tag = tag;
        this.action = action;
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
    @SuppressWarnings("unchecked")
    public final void onRequestLost() {
        if (callback != null) {
            callback.onError(new Exception(requestId + ": Request lost (socket closed) for " + action + "."));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean handle(Object holder) {
        ReqBody.StringResp resp = (ReqBody.StringResp) holder;
        LPLog.d(tag, "Got " + action + " response: " + resp.body);
        if (callback != null) {
            if (resp.code >= 200 && resp.code < 300) {
                callback.onSuccess(resp.body);
            } else {
                callback.onError(new Exception(Character.toUpperCase(action.charAt(0)) + action.substring(1)
                        + " failed, code " + resp.code + ": " + resp.body));
            }
        }
        return true;
    }
}
