package com.evdedex.infra.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * What the host app gives to authenticate the consumer: a code (authKey) with its redirect URI, or
 * an id token (hostAppJWT), and the certificate pins of the service.
 */
public class LPAuthenticationParams {

    public LPAuthenticationType authType;
    public String authKey;
    public String hostAppJWT;
    public String hostAppRedirectUri;
    public List<String> certificatePinningKeys = new ArrayList<>();

    public LPAuthenticationParams(LPAuthenticationType authType) {
        this.authType = authType == null ? LPAuthenticationType.SIGN_UP : authType;
    }

    public LPAuthenticationParams() {
        this(LPAuthenticationType.SIGN_UP);
    }
}
