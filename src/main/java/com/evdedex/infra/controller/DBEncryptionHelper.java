package com.evdedex.infra.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.EncryptionVersion;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the SDK stores (database text, stored tokens). {@link EncryptionVersion#NONE}
 * leaves the text as it is; {@link EncryptionVersion#VERSION_1} is AES-256/GCM with a random
 * 12-byte IV put in front of the cipher text, Base64 encoded. The key is made once per install and
 * kept in the SDK's private preferences.
 */
public final class DBEncryptionHelper {

    private static final String TAG = "DBEncryptionHelper";
    private static final String PREFS = "evdedex_db_encryption";
    private static final String KEY_SECRET = "db_key_v1";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static SecretKey secretKey;

    private DBEncryptionHelper() {
    }

    private static synchronized SecretKey getKey() throws Exception {
        if (secretKey == null) {
            SharedPreferences prefs = Infra.instance.getApplicationContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_SECRET, null);
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                SecretKey key = generator.generateKey();
                prefs.edit().putString(KEY_SECRET, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
                secretKey = key;
            } else {
                secretKey = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
        }
        return secretKey;
    }

    /** @return the stored form of plainText, or null when it cannot be encrypted */
    public static String encrypt(EncryptionVersion version, String plainText) {
        if (plainText == null || version == null || version == EncryptionVersion.NONE) {
            return plainText;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
            buffer.put(iv).put(encrypted);
            return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
        } catch (Exception e) {
            LPLog.error(TAG, ErrorCode.ERR_0000000D, "encrypt failed", e);
            return null;
        }
    }

    /** @return the plain text of a stored value, or null when it cannot be decrypted */
    public static String decrypt(EncryptionVersion version, String storedText) {
        if (TextUtils.isEmpty(storedText) || version == null || version == EncryptionVersion.NONE) {
            return storedText;
        }
        try {
            byte[] data = Base64.decode(storedText, Base64.NO_WRAP);
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LPLog.error(TAG, ErrorCode.ERR_0000000E, "decrypt failed", e);
            return null;
        }
    }
}
