package com.evdedex.infra.utils;

/**
 * How a value is stored in the SDK's database and preferences: as plain text (NONE) or encrypted
 * with the first key scheme (VERSION_1). The number is what the database rows store.
 */
public enum EncryptionVersion {
    NONE(0),
    VERSION_1(1);

    private final int version;

    EncryptionVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Unknown numbers read as NONE.
     */
    public static EncryptionVersion fromInt(int version) {
        for (EncryptionVersion value : values()) {
            if (value.version == version) {
                return value;
            }
        }
        return NONE;
    }
}
