package com.obrito.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the store-credit-card issuer plugin: the app asks it for the intent that opens the
 * issuer's apply / account flow. The flow itself is the issuer's web experience at the given host,
 * told which merchant, program and account (or apply type and mode) it serves.
 */
public final class SynchronyPlugIn {

    private static SynchronyPlugIn instance;

    private boolean willRequestPermissionAutomatically = true;

    private SynchronyPlugIn() {
    }

    public static synchronized SynchronyPlugIn getInstance() {
        if (instance == null) {
            instance = new SynchronyPlugIn();
        }
        return instance;
    }

    public void setWillRequestPermissionAutomatically(boolean willRequest) {
        willRequestPermissionAutomatically = willRequest;
    }

    public boolean getWillRequestPermissionAutomatically() {
        return willRequestPermissionAutomatically;
    }

    /**
     * @param activity  the activity that will start the intent
     * @param clientId  the merchant id / request code the issuer knows this app by
     * @param first     the program id (or the apply type)
     * @param second    the account id (or the apply mode)
     * @param host      the issuer host or URL; https is assumed when no scheme is given
     */
    public Intent getActivityIntent(Activity activity, int clientId, String first, String second, String host) {
        String base = host.contains("://") ? host : "https://" + host;
        Uri uri = Uri.parse(base).buildUpon()
                .appendQueryParameter("clientId", String.valueOf(clientId))
                .appendQueryParameter("program", first)
                .appendQueryParameter("account", second)
                .appendQueryParameter("requestPermissions", String.valueOf(willRequestPermissionAutomatically))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("callerPackage", activity.getPackageName());
        return intent;
    }
}
