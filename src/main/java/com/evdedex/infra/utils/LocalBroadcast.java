package com.evdedex.infra.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

/**
 * Utility class for Local Intent broadcasting.
 */
public class LocalBroadcast {

    /**
     * Send a local request with additional extras data
     *
     * @param extras           The data as Bundle
     * @param broadcastActions The broadcast's action to send
     */
    public static void sendWithExtras(Bundle extras, String broadcastActions) {
        Intent localIntent = new Intent(broadcastActions);
        localIntent.putExtras(extras);
        // Failures are logged, not thrown, so callers get no signal that delivery failed.
        try {
            // LocalBroadcastManager delivers only within this app's process.
            LocalBroadcastManager.getInstance(Infra.instance.applicationContext).sendBroadcast(localIntent);
        } catch (Exception e) {
            // Bundle contents pass through LPLog.mask before they are logged.
            LPLog.errorWithException("LocalBroadcast", ErrorCode.ERR_00000024, "Failed to send broadcast with action: " + broadcastActions + " and bundle: " + LPLog.mask(extras.toString()) + ". And Reason is: ", e);
        }
    }

    /**
     * Send a local request without additional extras data
     *
     * @param broadcastActions The broadcast's action to send
     */
    public static void send(String broadcastActions) {
        Intent localIntent = new Intent(broadcastActions);
        // Same as sendWithExtras but with no extras, and the same log-only failure handling.
        try {
            LocalBroadcastManager.getInstance(Infra.instance.applicationContext).sendBroadcast(localIntent);
        } catch (Exception e) {
            LPLog.errorWithException("LocalBroadcast", ErrorCode.ERR_00000023, "Failed to send broadcast with action: " + broadcastActions + ". And Reason is: ", e);
        }
    }
}
