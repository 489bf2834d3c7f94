package com.evdedex.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.api.sdk.PermissionType;
import com.evdedex.infra.Infra;

/**
 * Broadcasts, as a local intent, that the user tried an action whose permission is not granted
 * (taking a photo, recording a voice message).
 */
public final class PermissionEventBroadcastTask implements Runnable {

    public final EvdeDexEventsProxy proxy;
    public final PermissionType permissionType;

    public PermissionEventBroadcastTask(EvdeDexEventsProxy proxy, PermissionType permissionType) {
        this.proxy = proxy;
        this.permissionType = permissionType;
    }

    @Override
    public void run() {
        Context context = Infra.instance.context;
        Intent intent = new Intent("LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION");
        // The ordinal is sent, so receivers must decode it with the same PermissionType constant
        // order.
        intent.putExtra("LP_PERMISSION_TYPE_EXTRA", permissionType.ordinal());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
