package com.evdedex.infra;

/**
 * Thrown when a value the SDK requires (such as a campaign's campaignId or engagementId) is
 * missing.
 */
public class BadArgumentException extends Exception {

    public BadArgumentException() {
        super("A required argument is missing");
    }
}
