// Stand-in for the mobile-auth SDK's AuthConfig (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth;

/**
 * Timeouts in milliseconds, and whether the cellular network is warmed up before authenticating.
 */
public class AuthConfig {
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean warmUp;

    public AuthConfig(int connectTimeout, int readTimeout, boolean warmUp) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.warmUp = warmUp;
    }
}
