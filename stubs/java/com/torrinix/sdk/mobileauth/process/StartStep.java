// Stand-in for the mobile-auth SDK's StartStep (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.process;

import java.util.Map;

/**
 * Supplied by the app: the values that start an authentication (e.g. the phone number).
 */
public interface StartStep {
    Map<String, String> execute();
}
