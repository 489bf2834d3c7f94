package com.obrito.plugin;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point of the store-credit-card issuer plugin: the app asks it for the intent that opens the
 * plugin's own screens (its activity, on the account screen), told which merchant, program and
 * account (or apply type and mode) and which issuer host it serves.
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
     * @param host      the issuer host
     */
    public Intent getActivityIntent(Activity activity, int clientId, String first, String second, String host) {
        return new Intent(activity, PluginActivity.class)
                .putExtra("clientId", clientId)
                .putExtra("program", first)
                .putExtra("account", second)
                .putExtra("host", host)
                .putExtra("requestPermissions", willRequestPermissionAutomatically);
    }
}
