package com.evdedex.infra.controller;

import android.media.MediaPlayer;

/**
 * Keeps the audio player that is playing now (with the key of the item it plays), so it can be
 * stopped from anywhere, e.g. when a headset is unplugged.
 */
public class PlayingAudioManager {

    private MediaPlayer player;
    private String playingKey;

    /** The player now playing the item of the given key; any earlier one is stopped first. */
    public synchronized void setPlaying(String key, MediaPlayer mediaPlayer) {
        if (player != null && player != mediaPlayer) {
            stop();
        }
        player = mediaPlayer;
        playingKey = key;
    }

    public synchronized String getPlayingKey() {
        return playingKey;
    }

    /** Stops and releases the player now playing, if any. */
    public synchronized void stop() {
        MediaPlayer current = player;
        player = null;
        playingKey = null;
        if (current != null) {
            try {
                if (current.isPlaying()) {
                    current.stop();
                }
            } catch (IllegalStateException ignored) {
                // A player that was never prepared has nothing to stop.
            }
            current.release();
        }
    }
}
