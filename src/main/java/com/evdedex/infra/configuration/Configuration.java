package com.evdedex.infra.configuration;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

/**
 * Reads the SDK's settings from the app's resources (bools, integers, strings, colours, dimens),
 * so a host app configures the SDK by overriding those resources.
 */
public final class Configuration {

    private static final String TAG = "Configuration";

    private Configuration() {
    }

    private static Resources resources() {
        return Infra.instance.getApplicationContext().getResources();
    }

    public static boolean getBoolean(int resId) {
        return resources().getBoolean(resId);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    /** The colour, or defaultColor when the resource does not exist. */
    public static int getColor(int resId, int defaultColor) {
        try {
            return ContextCompat.getColor(Infra.instance.getApplicationContext(), resId);
        } catch (Resources.NotFoundException e) {
            LPLog.error(TAG, ErrorCode.ERR_00000010, "color resource not found: " + resId, e);
            return defaultColor;
        }
    }

    /**
     * The dimension converted to the given unit: {@link TypedValue#COMPLEX_UNIT_PX} gives pixels,
     * {@link TypedValue#COMPLEX_UNIT_SP} scaled pixels, {@link TypedValue#COMPLEX_UNIT_DIP} dp.
     */
    public static float getDimension(int resId, int unit) {
        Resources res = resources();
        float px = res.getDimension(resId);
        DisplayMetrics metrics = res.getDisplayMetrics();
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_SP:
                return px / metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_DIP:
                return px / metrics.density;
            default:
                return px;
        }
    }
}
