// Stand-in for the mobile-auth SDK's DefaultAuthenticationStep (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.internal.auth;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prepares the authentication request from the session and the device descriptor (descriptor
 * keys are prefixed "device.").
 */
public class DefaultAuthenticationStep {
    public Map<String, String> execute(Map<String, String> session, Map<String, String> descriptor) {
        Map<String, String> request = new LinkedHashMap<>(session);
        for (Map.Entry<String, String> entry : descriptor.entrySet()) {
            request.put("device." + entry.getKey(), entry.getValue());
        }
        request.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return request;
    }
}
