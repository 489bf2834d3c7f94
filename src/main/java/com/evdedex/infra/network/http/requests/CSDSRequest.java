/*
 * Looks up where each of the brand's services lives. execute fills CSDS_URL with the domain and
 * brand id and sends a pinned GET through HttpHandler. Its inner callback turns the answer into
 * either a service-to-base-URI map or an error for callback. parseBaseUris does the per-entry
 * filtering and uses no request state.
 */
package com.evdedex.infra.network.http.requests;

import android.text.TextUtils;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.otel.LPTraceType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the domain service (CSDS) of [domain] where each of the brand's services lives. The
 * callback gets a map from service name to domain.
 */
public class CSDSRequest implements Command {

    private static final String TAG = "CSDSRequest";
    /**
     * The first %s takes the domain and the second takes the brand id, in the order that execute
     * passes them to String.format.
     */
    private static final String CSDS_URL = "https://%s/api/account/%s/service/baseURI.json?version=1.0";

    private final String domain;
    private final String brandId;
    private final List<String> certificatePinningKeys;
    public final ICallback<HashMap<String, String>, Exception> callback;

    public CSDSRequest(String domain, String brandId, List<String> certificatePinningKeys, ICallback<HashMap<String, String>, Exception> callback) {
        this.domain = domain;
        this.brandId = brandId;
        this.certificatePinningKeys = certificatePinningKeys;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final String url = String.format(CSDS_URL, domain, brandId);
        LPLog.d(TAG, "CSDS url: " + url);
        HttpGetRequest httpGetRequest = new HttpGetRequest(url, LPTraceType.CSDS_DOMAINS_REQ);
        httpGetRequest.setCertificatePinningKeys(certificatePinningKeys);
        httpGetRequest.callback = new ICallback<String, Exception>() {

            @Override // com.evdedex.infra.ICallback
            public final void onSuccess(final String csdsString) {
                if (!TextUtils.isEmpty(csdsString)) {
                    try {
                        // optJSONArray gives null when baseURIs is missing or is not an array, so
                        // that case and an empty array both end in the brand-not-found error
                        // below. Text that is not a JSON object throws instead and lands in the
                        // catch.
                        final JSONArray jsonArray = new JSONObject(csdsString).optJSONArray("baseURIs");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            callback.onError(new Exception("CSDS response: Brand not found. url = " + url));
                        }
                        else {
                            // A non-empty array whose entries are all skipped still reaches
                            // onSuccess, with an empty map.
                            final HashMap<String, String> urls = parseBaseUris(jsonArray);
                            callback.onSuccess(urls);
                        }
                    }
                    catch (JSONException ex) {
                        // malformed response is reported as an error
                        callback.onError(new Exception("CSDS response: malformed JSON. url = " + url + ". error: " + ex.getMessage()));
                    }
                }
                else {
                    callback.onError(new Exception("CSDS response: csdsString is empty"));
                }
            }

            @Override // com.evdedex.infra.ICallback
            public final void onError(final Exception ex) {
                // Only the transport error's message is carried over; the new Exception does not
                // keep the original as its cause.
                callback.onError(new Exception("CSDS failed! url = " + url + ". error: " + ex.getMessage()));
            }
        };
        HttpHandler.execute(httpGetRequest);
    }

    /**
     * Each entry names a service and its base URI; entries missing either are skipped.
     */
    static HashMap<String, String> parseBaseUris(JSONArray baseUris) {
        HashMap<String, String> urls = new HashMap<>();
        for (int i = 0; i < baseUris.length(); i++) {
            JSONObject entry = baseUris.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            // optString gives an empty string for a missing key, and the check below skips it. For
            // example, entries {service:a, baseURI:b} and {service:c} yield the map {a=b}.
            String service = entry.optString("service");
            String baseUri = entry.optString("baseURI");
            if (!TextUtils.isEmpty(service) && !TextUtils.isEmpty(baseUri)) {
                // A service named twice keeps the base URI of its last entry, since put replaces
                // the earlier value.
                urls.put(service, baseUri);
            }
        }
        return urls;
    }
}
