package com.evdedex.infra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Calls onHeadsetUnplugged when a wired headset is unplugged (ACTION_HEADSET_PLUG with state 0)
 * or audio is about to come out of the speaker (ACTION_AUDIO_BECOMING_NOISY, e.g. a Bluetooth
 * headset disconnected). Plugging a headset in is ignored.
 */
public abstract class DetectHeadsetUnpluggedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:
                if (intent.getIntExtra("state", -1) == 0) {
                    onHeadsetUnplugged();
                }
                break;
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                onHeadsetUnplugged();
                break;
            default:
                break;
        }
    }

    public abstract void onHeadsetUnplugged();
}
