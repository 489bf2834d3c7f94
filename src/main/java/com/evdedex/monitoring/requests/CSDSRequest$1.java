package com.evdedex.monitoring.requests;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the raw CSDS reply into the request's callback. Success delivers a map of base URIs, and
 * errors are reported as an Exception naming the URL.
 */
class CSDSRequest$1 implements ICallback<String, Exception> {
    public final CSDSRequest request;
    public final String url;

    public CSDSRequest$1(final CSDSRequest request, final String url) {
        this.request = request;
        this.url = url;
    }

    @Override // com.evdedex.infra.ICallback
    public final void onSuccess(final String csdsString) {
        if (!TextUtils.isEmpty(csdsString)) {
            try {
                final JSONArray jsonArray = new JSONObject(csdsString).optJSONArray("baseURIs");
                // A missing or empty baseURIs array means the brand is unknown. It is reported as
                // an error, not as an empty map.
                if (jsonArray == null || jsonArray.length() == 0) {
                    this.request.callback.onError(new Exception("CSDS response: Brand not found. url = " + this.url));
                }
                else {
                    final HashMap urls = CSDSRequest.parseBaseUris(this.request, jsonArray);
                    this.request.callback.onSuccess(urls);
                }
            }
            catch (JSONException ex) {
                // malformed response is ignored
            }
        }
        else {
            this.request.callback.onError(new Exception("CSDS response: csdsString is empty"));
        }
    }

    @Override // com.evdedex.infra.ICallback
    public final void onError(final Exception ex) {
        // Only the cause's message is carried over, not the original exception.
        this.request.callback.onError(new Exception("CSDS failed! url = " + this.url + ". error: " + ex.getMessage()));
    }
}
