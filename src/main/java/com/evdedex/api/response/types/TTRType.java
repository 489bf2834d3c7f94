package com.evdedex.api.response.types;

/** Time-to-response urgency of a conversation. Stored by ordinal. */
public enum TTRType {
    NORMAL, URGENT, PRIORITIZED, CUSTOM;

    /** Case-insensitive; NORMAL when the text names no type. */
    public static TTRType fromString(String text) {
        if (text != null) {
            for (TTRType type : values()) {
                if (type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
        }
        return NORMAL;
    }
}
