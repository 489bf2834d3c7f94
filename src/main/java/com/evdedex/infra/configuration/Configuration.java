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

    /**
     * The service URL with its scheme for the host: https/wss unless the host is one of
     * R.string.evdedex_plain_transport_hosts (reached as http/ws, e.g. a service on this machine).
     */
    public static String serviceUrl(String url) {
        int hostStart = url.indexOf("://") + 3;
        if (hostStart < 3 || !Infra.instance.isInitialized()) {
            return url;
        }
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String hostAndPort = url.substring(hostStart, hostEnd);
        String host = hostAndPort.contains(":") ? hostAndPort.substring(0, hostAndPort.lastIndexOf(':')) : hostAndPort;
        for (String plain : getString(com.evdedex.infra.R.string.evdedex_plain_transport_hosts).split(",")) {
            String entry = plain.trim();
            if (!entry.isEmpty() && (entry.equals(host) || entry.equals(hostAndPort))) {
                return url.startsWith("https://") ? "http://" + url.substring(8) : url.startsWith("wss://") ? "ws://" + url.substring(6) : url;
            }
        }
        return url;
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
