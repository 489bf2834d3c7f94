package com.evdedex.infra.auth;

import java.util.HashMap;

/** How the consumer signs in: unauthenticated, signed up (anonymous identity), or authenticated by the host app. */
public enum LPAuthenticationType {
    SIGN_UP(0), UN_AUTH(1), AUTH(2);

    public final int id;

    /** Types by their stored id. */
    public static final HashMap<Integer, LPAuthenticationType> typesById = new HashMap<>();

    static {
        for (LPAuthenticationType type : values()) {
            typesById.put(type.id, type);
        }
    }

    LPAuthenticationType(int id) {
        this.id = id;
    }
}
