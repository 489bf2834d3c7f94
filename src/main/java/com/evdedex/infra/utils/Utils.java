package com.evdedex.infra.utils;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Small checks shared by the network layer.
 */
public class Utils {

    private static final String SHA256_PREFIX = "sha256/";
    private static final String SHA1_PREFIX = "sha1/";

    /**
     * A pinning key is "sha256/" or "sha1/" followed by the base64 hash of the certificate's public
     * key: 32 bytes for sha256 and 20 for sha1. OkHttp's CertificatePinner rejects anything else.
     */
    public static boolean isValidPinningKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        int expectedLength;
        String hash;
        if (key.startsWith(SHA256_PREFIX)) {
            expectedLength = 32;
            hash = key.substring(SHA256_PREFIX.length());
        } else if (key.startsWith(SHA1_PREFIX)) {
            expectedLength = 20;
            hash = key.substring(SHA1_PREFIX.length());
        } else {
            return false;
        }
        try {
            byte[] decoded = Base64.decode(hash, Base64.DEFAULT);
            return decoded != null && decoded.length == expectedLength;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
