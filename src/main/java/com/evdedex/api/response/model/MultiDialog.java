package com.evdedex.api.response.model;

/** Multi-dialog conversations: the channel a dialog runs on. */
public class MultiDialog {

    public enum ChannelType {
        MESSAGING, COBROWSE;

        /** Case-insensitive; MESSAGING when the text names no channel. */
        public static ChannelType fromString(String text) {
            if (text != null) {
                for (ChannelType type : values()) {
                    if (type.name().equalsIgnoreCase(text)) {
                        return type;
                    }
                }
            }
            return MESSAGING;
        }
    }
}
