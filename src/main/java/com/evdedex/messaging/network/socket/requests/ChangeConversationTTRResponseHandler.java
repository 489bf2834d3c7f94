/*
 * Handles the StringResponse reply to a change-ttr request by parsing it into ReqBody.StringResp
 * and logging its body at debug level; nothing else is updated.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.infra.log.LPLog;
import com.evdedex.api.request.ReqBody;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeConversationTTRResponseHandler extends BaseResponseHandler {

    public ChangeConversationTTRResponseHandler() {}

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

        LPLog.d("ChangeConversationTTRRequest", new StringBuilder("Got change ttr response: ").append(resp.body).toString());

        // Returns true whatever the body holds; there is no error path.
        return true;
    }

}
