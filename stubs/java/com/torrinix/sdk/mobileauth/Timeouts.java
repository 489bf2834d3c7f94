// Stand-in for the mobile-auth SDK's Timeouts (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth;

/**
 * Connect and read timeouts in milliseconds for the SDK's HTTP client.
 */
public class Timeouts {
    public final int connectTimeout;
    public final int readTimeout;

    public Timeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
