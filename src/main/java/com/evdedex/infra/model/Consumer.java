package com.evdedex.infra.model;

import com.evdedex.infra.auth.LPAuthenticationParams;

/** The consumer signed in at a brand: how, the consumer's ids and the service token. */
public class Consumer {

    public final LPAuthenticationParams authParams;
    public final String brandId;
    public final String consumerId;
    public final String originalConsumerId;
    public final String lpToken;

    public Consumer(LPAuthenticationParams authParams, String brandId, String consumerId, String originalConsumerId, String lpToken) {
        this.authParams = authParams;
        this.brandId = brandId;
        this.consumerId = consumerId;
        this.originalConsumerId = originalConsumerId;
        this.lpToken = lpToken;
    }
}
