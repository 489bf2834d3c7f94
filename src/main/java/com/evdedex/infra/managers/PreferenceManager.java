package com.evdedex.infra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's own key/value store, one SharedPreferences file shared by all brands. Every value is
 * stored per brand: its key is the brand id joined to the value's key (see brandKey); the
 * app-wide values use a brand id such as "appLevelPreferences".
 */
public class PreferenceManager {

    private static final String PREFERENCES_NAME = "evdedex_messaging_preferences";

    private static volatile PreferenceManager instance;

    /**
     * Set when the first instance is created; getInstance must have been called once before this
     * is read directly.
     */
    public static SharedPreferences sharedPreferences;

    private PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager(Infra.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        getInstance();
        return sharedPreferences;
    }

    /**
     * The stored key of a brand's value: for brand "123" and key "lp_token", "123_lp_token".
     */
    public static String brandKey(String key, String brandId) {
        return brandId + "_" + key;
    }

    public static String getStringValue(String key, String brandId, String defaultValue) {
        return prefs().getString(brandKey(key, brandId), defaultValue);
    }

    public static void setStringValue(String key, String brandId, String value) {
        prefs().edit().putString(brandKey(key, brandId), value).apply();
    }

    public static long getLongValue(String key, String brandId, long defaultValue) {
        return prefs().getLong(brandKey(key, brandId), defaultValue);
    }

    public static long getLongValue(String key, long defaultValue, String brandId) {
        return getLongValue(key, brandId, defaultValue);
    }

    public static void setLongValue(String key, String brandId, long value) {
        prefs().edit().putLong(brandKey(key, brandId), value).apply();
    }

    /**
     * A copy of the set is stored, so later changes to eventIds are not written through.
     */
    public static void setStringSet(String key, String brandId, Set<String> values) {
        prefs().edit().putStringSet(brandKey(key, brandId), values == null ? null : new HashSet<>(values)).apply();
    }

    public static void remove(String key, String brandId) {
        prefs().edit().remove(brandKey(key, brandId)).apply();
    }

    public String getStringPref(String key, String brandId, String defaultValue) {
        return getStringValue(key, brandId, defaultValue);
    }

    public void storeProp(String key, String brandId, boolean value) {
        prefs().edit().putBoolean(brandKey(key, brandId), value).apply();
    }

    public boolean getBooleanValue(String key, String brandId, boolean defaultValue) {
        return prefs().getBoolean(brandKey(key, brandId), defaultValue);
    }

    public void setBooleanValue(String key, String brandId, boolean value) {
        storeProp(key, brandId, value);
    }
}
