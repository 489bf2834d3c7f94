// Stand-in for the mobile-auth SDK's FinishStep (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.mobileauth.process;

/**
 * Supplied by the app: told the outcome of an authentication.
 */
public interface FinishStep {
    void execute(AuthenticationResult result);
}
