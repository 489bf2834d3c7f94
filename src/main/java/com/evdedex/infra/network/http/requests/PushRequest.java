package com.evdedex.infra.network.http.requests;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.network.http.request.HttpPostRequest;
import com.evdedex.infra.otel.LPTraceType;

import java.util.List;

import org.json.JSONObject;

/**
 * A request to the push service about one device registration. Subclasses build the JSON body
 * and turn the service's answer into the callback's result.
 */
public abstract class PushRequest {

    private static final String TAG = "PushRequest";

    public final String appId;
    /**
     * The consumer's id at the push service (its subscription).
     */
    public String lpid;
    public final String pushId;
    public final String platform;
    public final String requestId;
    public final List<String> pinningKeys;
    /**
     * The consumer's authentication type ("AUTH" or "UN_AUTH"); may stay null.
     */
    public String authType;
    public ICallback<Void, Exception> callback;

    public PushRequest(String appKey, String subscriptionId, String pushId, String platform, String requestId, List<String> pinningKeys) {
        this.appId = appKey;
        this.lpid = subscriptionId;
        this.pushId = pushId;
        this.platform = platform;
        this.requestId = requestId;
        this.pinningKeys = pinningKeys;
    }

    public abstract void handleError(Exception e);

    public abstract void handleResponse(String response);

    public abstract JSONObject toJson();

    /**
     * Posts toJson() to url, with the request id as a header; the answer goes to handleResponse or
     * handleError.
     */
    public void send(String url, LPTraceType traceType) {
        HttpPostRequest httpPostRequest = new HttpPostRequest(url, traceType);
        JSONObject body = toJson();
        httpPostRequest.setBody(new LPJSONObjectBody(body));
        httpPostRequest.setCertificatePinningKeys(pinningKeys);
        if (requestId != null) {
            httpPostRequest.addHeader("Request-Id", requestId);
        }
        httpPostRequest.callback = new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String response) {
                handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }
        };
        LPLog.d(TAG, "Sending push request to " + url + " body: " + LPLog.mask(body));
        HttpHandler.execute(httpPostRequest);
    }
}
