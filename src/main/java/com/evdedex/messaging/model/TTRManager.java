package com.evdedex.messaging.model;

import android.os.Bundle;

import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.utils.LocalBroadcast;

/**
 * Time-to-response of one conversation or dialog: the TTR the service gives (ttrValue, or the
 * agent's manual TTR), the off-hours delay, and the runnables that tell the UI when to show it.
 */
public class TTRManager {

    /** Shown TTR is limited to this much below the full value, once the display delay passed. */
    private static final long TTR_DISPLAY_DELAY_FACTOR = 2;

    public final String targetId;
    public long ttrValue = -1;
    public long manualTTR = -1;
    public long delayTillWhen = -1;
    public long clockDiff;
    public long effectiveTTR = -1;
    public Runnable updateTTRRunnable;
    /** Fires when the TTR passed with no answer. */
    public final Runnable timeoutRunnable;
    /** Fires when the off-hours period ends. */
    public final Runnable ttrRunnable;

    public TTRManager(String targetId) {
        this.targetId = targetId;
        this.timeoutRunnable = () -> broadcast("BROADCAST_TTR_TIMEOUT", effectiveTTR);
        this.ttrRunnable = () -> broadcast("BROADCAST_OFF_HOURS_ENDED", delayTillWhen);
    }

    /** TTR display is turned off for all conversations by the host (preference "TTR_DISABLED"). */
    public static boolean isTTRDisabled() {
        return PreferenceManager.getLongValue("TTR_DISABLED", "", 0L) != 0L;
    }

    /** The consumer hid the TTR of this target. */
    public boolean isTTRHidden(String targetId) {
        return PreferenceManager.getLongValue("TTR_HIDDEN", targetId, 0L) != 0L;
    }

    /** True while delayTillWhen (service time) lies in the future. */
    public boolean isOffHours(long delayTillWhen, String targetId) {
        return delayTillWhen > 0 && delayTillWhen - clockDiff > System.currentTimeMillis();
    }

    /** The manual TTR when the agent set one, otherwise the service's TTR, as an absolute time. */
    public long calculateEffectiveTTR() {
        long ttr = manualTTR > 0 ? manualTTR : ttrValue;
        if (ttr <= 0) {
            return -1;
        }
        return System.currentTimeMillis() + ttr;
    }

    /** How long to wait before showing the TTR: half of what is left, 0 when due, -1 when unknown. */
    public long getTTRDisplayDelay() {
        if (effectiveTTR <= 0) {
            return -1;
        }
        long left = effectiveTTR - System.currentTimeMillis();
        return left <= 0 ? 0 : left / TTR_DISPLAY_DELAY_FACTOR;
    }

    public void startOffHoursTimer(long tillWhen, String targetId) {
        delayTillWhen = tillWhen;
        if (isOffHours(tillWhen, targetId)) {
            broadcast("BROADCAST_OFF_HOURS", tillWhen);
        }
    }

    public void stopTtr() {
        effectiveTTR = -1;
        updateTTRRunnable = null;
    }

    public void reset() {
        stopTtr();
        ttrValue = -1;
        manualTTR = -1;
    }

    public void clear() {
        reset();
        delayTillWhen = -1;
        clockDiff = 0;
    }

    private void broadcast(String action, long value) {
        Bundle data = new Bundle();
        data.putString("KEY_TARGET_ID", targetId);
        data.putLong("KEY_TTR_VALUE", value);
        LocalBroadcast.sendWithExtras(data, action);
    }

    /** Tells the UI to show the TTR (effectiveTTR, service time corrected by clockDiff). */
    public class UpdateTTRRunnable implements Runnable {
        private final long effectiveTTR;
        private final long clockDiff;
        private final String targetId;

        public UpdateTTRRunnable(long effectiveTTR, long clockDiff, String targetId) {
            this.effectiveTTR = effectiveTTR;
            this.clockDiff = clockDiff;
            this.targetId = targetId;
        }

        @Override
        public void run() {
            Bundle data = new Bundle();
            data.putString("KEY_TARGET_ID", targetId);
            data.putLong("KEY_TTR_VALUE", effectiveTTR - clockDiff);
            LocalBroadcast.sendWithExtras(data, "BROADCAST_SHOW_TTR");
        }
    }
}
