// Stand-in for the mobile-auth SDK's DefaultInitStep (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import okhttp3.OkHttpClient;

/**
 * Opens a session: gets the HTTP client and gives the session an id, added to the start values.
 */
public class DefaultInitStep {
    public final DefaultHttpClientProvider httpClientProvider;
    public OkHttpClient client;

    public DefaultInitStep(DefaultHttpClientProvider httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    public Map<String, String> execute(Map<String, String> startValues) throws java.io.IOException {
        client = httpClientProvider.provide();
        Map<String, String> session = new LinkedHashMap<>(startValues);
        session.put("sessionId", UUID.randomUUID().toString());
        return session;
    }
}
