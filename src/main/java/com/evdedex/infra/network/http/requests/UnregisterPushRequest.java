/*
 * Builds the JSON payload for removing a push registration and turns server outcomes into callback
 * results. An error reading "Token not found" counts as success, and an empty response is only
 * logged.
 */
package com.evdedex.infra.network.http.requests;

import android.text.TextUtils;

import com.evdedex.infra.PushUnregisterType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UnregisterPushRequest extends PushRequest {

    private static final String TAG = "UnregisterPushRequest";

    /**
     * Read by toJson and set by the caller beforehand; left null, it makes softDelete false.
     */
    public PushUnregisterType unregisterType;

    public UnregisterPushRequest(String appKey, String subscriptionId, String pushId, String platform, String requestId, List<String> pinningKeys) {
        super(appKey, subscriptionId, pushId, platform, requestId, pinningKeys);
    }

    @Override
    public final void handleError(Exception e) {
        if (e != null) {
            LPLog.d(TAG, "onError ", e);
            if (callback != null) {
                // An error whose message contains "Token not found" is reported as success with a
                // null result, and the method returns before the failure path.
                if (e.getMessage() != null && e.getMessage().contains("Token not found")) {
                    LPLog.d(TAG, "handleError: token not found on pusher. Return success");
                    callback.onSuccess(null);
                    return;
                }

                // Any other error is wrapped with the original as its cause. A null exception or a
                // missing callback reports nothing.
                callback.onError(new Exception("Failed to unregister to pusher. " + "response message = ", e));

            }
        }

    }

    @Override
    public final void handleResponse(String response) {
        // A null or empty response only logs an error, and the callback is never invoked.
        if (!TextUtils.isEmpty(response)) {
            LPLog.i(TAG, "onSuccess " + response);
            if (callback != null) {
                callback.onSuccess(null);
            }

        } else {
            LPLog.e(TAG, ErrorCode.ERR_0000004D, "Unregister pusher with empty response");
        }

    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("lpid", lpid);
            json.put("platform", platform);

            // soft delete only when an agent unregisters an "AUTH" registration
            boolean softDelete = unregisterType == PushUnregisterType.AGENT && Objects.equals(authType, "AUTH");

            json.put("softDelete", softDelete);

        } catch (JSONException e) {
        }

        return json;
    }
}
