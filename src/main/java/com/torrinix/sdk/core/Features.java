/*
 * Looks up feature flags in a shared insertion-ordered map, preferring a platform-prefixed key
 * over the plain name.
 */
package com.torrinix.sdk.core;

import java.util.LinkedHashMap;

public class Features {
    public final static Logger logger = new DefaultLogger("features");
    public static final LinkedHashMap<String, Object> featureFlags = new LinkedHashMap<>();

    public static boolean isFeatureEnabled(String name) {
        // For "x", "android.x" is checked first and then "x"; a name that already starts with
        // "android." is looked up only as given.
        Object value = (name.startsWith("android.")) ?
                null :
                featureFlags.get("android." + name);
        if (value == null) {
            value = featureFlags.get(name);
        }
        if (value instanceof Boolean) {
            return Boolean.TRUE.equals(value);
        } else if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }

        // Any other non-null value enables the flag, so the string "0" counts as enabled, while a
        // missing key disables it.
        return value != null;
    }
}
