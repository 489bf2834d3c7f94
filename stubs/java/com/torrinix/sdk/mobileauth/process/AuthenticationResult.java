// Stand-in for the mobile-auth SDK's AuthenticationResult (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.process;

import java.util.Map;

/**
 * Outcome of one authentication: the request that was prepared, or the error that stopped it.
 */
public class AuthenticationResult {
    public final boolean success;
    public final Map<String, String> request;
    public final Exception error;

    public AuthenticationResult(boolean success, Map<String, String> request, Exception error) {
        this.success = success;
        this.request = request;
        this.error = error;
    }
}
