package com.evdedex.api.response.types;

/** Delivery status of a message, as reported in an AcceptStatusEvent. */
public enum DeliveryStatus {
    SENT, ACCEPT, READ, ACTION, ABORTED, NACK;

    /** Case-insensitive; null when the text names no status. */
    public static DeliveryStatus fromString(String text) {
        if (text != null) {
            for (DeliveryStatus status : values()) {
                if (status.name().equalsIgnoreCase(text)) {
                    return status;
                }
            }
        }
        return null;
    }
}
