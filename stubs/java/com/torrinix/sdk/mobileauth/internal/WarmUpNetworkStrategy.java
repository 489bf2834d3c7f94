// Stand-in for the mobile-auth SDK's WarmUpNetworkStrategy (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.internal.network.NetworkUtils;

/**
 * With warm-up on, authentication needs the active network to be cellular, since the carrier
 * recognises the phone on its own network.
 */
public class WarmUpNetworkStrategy {
    public final boolean warmUp;

    public WarmUpNetworkStrategy(boolean warmUp) {
        this.warmUp = warmUp;
    }

    public void prepare(NetworkUtils networkUtils) throws java.io.IOException {
        if (warmUp && !networkUtils.isCellular()) {
            throw new java.io.IOException("warm-up needs a cellular network");
        }
    }
}
