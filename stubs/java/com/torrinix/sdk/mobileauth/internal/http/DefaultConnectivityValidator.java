// Stand-in for the mobile-auth SDK's DefaultConnectivityValidator (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal.http;

import com.torrinix.sdk.mobileauth.internal.network.NetworkUtils;

/**
 * Decides whether a request may start: the device must have a connected network and the timeout
 * must be positive.
 */
public class DefaultConnectivityValidator {
    public final int connectTimeout;

    public DefaultConnectivityValidator(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void validate(NetworkUtils networkUtils) throws java.io.IOException {
        if (connectTimeout <= 0) {
            throw new java.io.IOException("connect timeout must be positive, was " + connectTimeout);
        }
        if (!networkUtils.isConnected()) {
            throw new java.io.IOException("no connected network");
        }
    }
}
