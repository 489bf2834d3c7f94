/*
 * Stamps every request that passes through an OkHttp client with a User-Agent built from the host
 * app and the device. intercept builds a copy of the incoming request, sets the header from
 * getUserAgent, and passes that copy down the chain. The string is rebuilt on every request from
 * AppInfo lookups, so nothing is cached between calls.
 */
package com.jalnera.androidsdk.internal.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.jalnera.androidsdk.internal.util.AppInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Inserts a custom user agent header into outgoing web requests.
 * The user agent has the form:
 * "appName/appVersion (packageName; Android androidVersion; Android API Level apiLevel) sdkName/sdkVersion"
 */
public class UserAgentInterceptor implements Interceptor {
    /**
     * Static but not final, so any code in the package can change the header name, and every
     * instance uses the new value.
     */
    static String USER_AGENT_HEADER_NAME = "User-Agent";
    private final Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }

    @VisibleForTesting
    public String getUserAgent() {
        // Define each component of the user agent
        final String appNameNoSpaces = AppInfo.getApplicationName(context) == null ? null : AppInfo.getApplicationName(context).replace(" ", "-");
        final String appVersion = AppInfo.getApplicationVersion(context);
        final String appPackageName = AppInfo.getApplicationPackageName(context);
        final String androidVersion = AppInfo.getAndroidVersion();
        final String androidApiLevel = AppInfo.getAndroidLevel();
        final String attentiveAndroidSdkName = AppInfo.getAttentiveSDKName();
        final String attentiveAndroidSdkVersion = AppInfo.getAttentiveSDKVersion();

        // Java concatenation writes any null part as the text "null", for example "null/1.0 (...)"
        // when the app name is missing.
        return appNameNoSpaces
                + "/" + appVersion
                + " (" + appPackageName
                + "; Android "
                + androidVersion
                + "; Android API Level "
                + androidApiLevel
                + ")"
                + " " + attentiveAndroidSdkName + "/" + attentiveAndroidSdkVersion;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final Request original = chain.request();
        final Request.Builder requestBuilder = original.newBuilder();
        // header() replaces any User-Agent the request already carried rather than adding a second
        // one.
        requestBuilder.header(USER_AGENT_HEADER_NAME, getUserAgent());

        // The original request is left untouched. Only the rebuilt copy travels on.
        return chain.proceed(requestBuilder.build());
    }
}
