/*
 * Saves a consumer's sign-in data for one brand into a private preferences file, held by a single
 * process-wide instance. Each value is stored under its name joined to the brand id, and string
 * values are encrypted with VERSION_1 before being written.
 */
package com.evdedex.infra.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.model.Consumer;
import com.evdedex.infra.utils.EncryptionVersion;

import java.util.HashSet;
import java.util.Set;

/**
 * The consumer's sign-in data per brand (auth type and keys, consumer ids, token), stored
 * encrypted (VERSION_1) under "key_brandId".
 */
public final class AuthPreferences {

    private static final String FILE_NAME = "lp_auth_preferences";
    private static volatile AuthPreferences instance;

    public final SharedPreferences sharedPreferences;

    private AuthPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AuthPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthPreferences.class) {
                if (instance == null) {
                    // The application context is kept when there is one, so the singleton does not
                    // hold a shorter-lived context; contexts passed on later calls are ignored.
                    instance = new AuthPreferences(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /**
     * For example "auth_type" with brand "b1" gives "auth_type_b1".
     */
    public static String getKey(String key, String brandId) {
        return key + "_" + brandId;
    }

    /** Stores the consumer and how it signed in, for the next start. */
    public void saveConsumer(String brandId, Consumer consumer) {
        EncryptionVersion version = EncryptionVersion.VERSION_1;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        LPAuthenticationParams params = consumer.authParams;
        // Without auth params only the consumer ids and token are written, and auth entries saved
        // earlier for the brand stay as they were.
        if (params != null) {
            editor.putInt(getKey("auth_type", brandId), params.authType.id);
            // Both keys get the same type id.
            editor.putInt(getKey("current_auth_type", brandId), params.authType.id);
            editor.putString(getKey("auth_key", brandId), DBEncryptionHelper.encrypt(version, params.authKey));
            editor.putString(getKey("host_app_jwt", brandId), DBEncryptionHelper.encrypt(version, params.hostAppJWT));
            editor.putString(getKey("host_app_redirect_uri", brandId), DBEncryptionHelper.encrypt(version, params.hostAppRedirectUri));
            // Each pin is encrypted on its own and put in a set, so the order of the pins is not
            // kept.
            Set<String> pins = new HashSet<>();
            for (String pin : params.certificatePinningKeys) {
                pins.add(DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, pin));
            }
            editor.putStringSet(getKey("pinning_keys", brandId), pins);
        }
        editor.putString(getKey("consumer_id", brandId), DBEncryptionHelper.encrypt(version, consumer.consumerId));
        editor.putString(getKey("original_consumer_id", brandId), DBEncryptionHelper.encrypt(version, consumer.originalConsumerId));
        editor.putString(getKey("lp_token", brandId), DBEncryptionHelper.encrypt(version, consumer.lpToken));
        // apply writes the file in the background; the new values can be read from
        // sharedPreferences at once.
        editor.apply();
    }
}
