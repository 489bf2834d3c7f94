// Stand-in for the mobile-auth SDK's DefaultHttpClientProvider (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.Timeouts;
import com.torrinix.sdk.mobileauth.internal.http.DefaultConnectivityValidator;
import com.torrinix.sdk.mobileauth.internal.network.NetworkUtils;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * Makes the SDK's HTTP client with the configured timeouts, once the connectivity check passes.
 */
public class DefaultHttpClientProvider {
    public final NetworkUtils networkUtils;
    public final Timeouts timeouts;
    public final DefaultConnectivityValidator validator;
    private OkHttpClient client;

    public DefaultHttpClientProvider(NetworkUtils networkUtils, Timeouts timeouts, DefaultConnectivityValidator validator) {
        this.networkUtils = networkUtils;
        this.timeouts = timeouts;
        this.validator = validator;
    }

    public synchronized OkHttpClient provide() throws java.io.IOException {
        validator.validate(networkUtils);
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeouts.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeouts.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
