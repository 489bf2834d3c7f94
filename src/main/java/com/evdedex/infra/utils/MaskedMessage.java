package com.evdedex.infra.utils;

/**
 * The result of masking one outgoing message: the text shown locally, the text sent to the
 * server, the tag of the masking that applied (null when none did), and whether anything was
 * masked.
 */
public class MaskedMessage {

    public final String maskedMessage;
    public final String serverMessage;
    public final String maskedMessageTag;
    public final boolean isMasked;

    public MaskedMessage(String maskedMessage, String serverMessage, String maskedMessageTag, boolean isMasked) {
        this.maskedMessage = maskedMessage;
        this.serverMessage = serverMessage;
        this.maskedMessageTag = maskedMessageTag;
        this.isMasked = isMasked;
    }

    public String getMaskedMessage() {
        return maskedMessage;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public String getMaskedMessageTag() {
        return maskedMessageTag;
    }

    public boolean isMasked() {
        return isMasked;
    }
}
