package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.ReqBody;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/** Answer to a CloseDialogRequest: the request's callback gets the answer, or an error for a non-2xx code. */
class CloseDialogResponseHandler extends BaseResponseHandler {

    private final CloseDialogRequest request;

    CloseDialogResponseHandler(CloseDialogRequest request) {
        this.request = request;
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
    public final void onRequestLost() {
        if (request.callback != null) {
            request.callback.onError(new Exception(request.requestId + ": Request lost (socket closed) for close dialog."));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean handle(Object holder) {
        ReqBody.StringResp resp = (ReqBody.StringResp) holder;
        LPLog.d("CloseDialogRequest", "Got close dialog response: " + resp.body);
        if (request.callback != null) {
            if (resp.code >= 200 && resp.code < 300) {
                request.callback.onSuccess(resp.body);
            } else {
                request.callback.onError(new Exception("Close dialog failed, code " + resp.code + ": " + resp.body));
            }
        }
        return true;
    }
}
