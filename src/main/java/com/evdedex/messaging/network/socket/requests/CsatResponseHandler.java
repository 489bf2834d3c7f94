/*
 * Handles the StringResponse reply to a CSAT request by parsing it into ReqBody.StringResp and
 * logging its body under the CsatRequest tag.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.infra.log.LPLog;
import com.evdedex.api.request.ReqBody;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CsatResponseHandler extends BaseResponseHandler {

    public CsatResponseHandler() {}

    @Override
    public final String getResponseType() {
        return "StringResponse";
    }

    @Override
    public final Object parse(JSONObject body) throws JSONException {
        return new ReqBody.StringResp(body);
    }

    @Override
    public final boolean handle(Object holder) {
        ReqBody.StringResp resp = (ReqBody.StringResp) holder;

        LPLog.d("CsatRequest", new StringBuilder("Got resolve response: ").append(resp.body).toString());

        // Returns true on every reply; the body is only logged.
        return true;
    }

}
