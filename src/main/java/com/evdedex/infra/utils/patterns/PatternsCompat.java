package com.evdedex.infra.utils.patterns;

import java.util.regex.Pattern;

/**
 * The link patterns the conversation's text views linkify with (the same expressions as
 * androidx.core.util.PatternsCompat).
 */
public final class PatternsCompat {

    /**
     * Web URLs, with or without a scheme, as the auto-linker finds them in free text.
     */
    public static final Pattern AUTOLINK_WEB_URL = androidx.core.util.PatternsCompat.AUTOLINK_WEB_URL;

    public static final Pattern WEB_URL = androidx.core.util.PatternsCompat.WEB_URL;

    public static final Pattern EMAIL_ADDRESS = androidx.core.util.PatternsCompat.EMAIL_ADDRESS;

    private PatternsCompat() {
    }
}
