/*
 * Plays one audio file at a time, pausing other apps' media while its own audio plays and resuming
 * that media afterwards. play creates a single LPMediaPlayer and stores the caller's
 * PlaybackCallback under a key in callbacks. Once the player is prepared, play starts it and
 * registers headsetReceiver. Completion and headset unplugging both end in cleanupPlayback, which
 * releases the player, resumes external audio and unregisters the receiver. play itself releases
 * any previous player, and stops an active recording, before loading a new file. getDuration
 * prepares a separate MediaPlayer asynchronously and hands its callback to a prepared listener.
 */
package com.evdedex.infra.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.controller.PlayingAudioManager;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import listeners.BooleanCheckListener;

/**
 * This class handles all the audio operations in the Messaging library
 */
public class LPAudioUtils {

    private final static String LOG_TAG = "LPAudioUtils";
    /**
     * Registered when a player finishes preparing and unregistered in cleanupPlayback; on an
     * unplug it stops playingAudioManager, then notifies the playing file's callback and releases
     * the player.
     */
    public final DetectHeadsetUnpluggedBroadcastReceiver headsetReceiver = new DetectHeadsetUnpluggedBroadcastReceiver() {
        @Override
        public final void onHeadsetUnplugged() {
            playingAudioManager.stop();
            notifyAndStopPlayback();
        }
    };
    public final File filesDir;
    /**
     * Maps a playback key to the callback waiting on that playback; entries are removed before
     * onPlaybackCompleted is called, so no path reports completion twice for one entry.
     */
    public final HashMap<String, PlaybackCallback> callbacks = new HashMap<>();
    /**
     * stopRecording needs both recorder and recordingFile, treats either being null as no
     * recording, and clears both, along with recordingCallback, once done.
     */
    public MediaRecorder recorder;
    public File recordingFile;
    public RecordingResultCallback recordingCallback;
    /**
     * The only player this class drives; null whenever nothing is loaded or preparing.
     */
    public LPMediaPlayer currentPlayer;
    public final PlayingAudioManager playingAudioManager;
    public final AudioManager audioManager;
    /**
     * True only between a pauseExternalAudio call that found other music active and the next
     * continueExternalAudio, so other apps receive at most one play key per pause.
     */
    public boolean pausedExternalAudio;

    /**
     * Infra.instance and its applicationContext must already be set, since both the files
     * directory and the AudioManager come from it.
     */
    public LPAudioUtils() {
        Infra instance = Infra.instance;
        filesDir = instance.applicationContext.getFilesDir();
        playingAudioManager = new PlayingAudioManager();
        audioManager = (AudioManager) instance.applicationContext.getSystemService(Context.AUDIO_SERVICE);
        pausedExternalAudio = false;
    }

    public final void continueExternalAudio() {
        // Clears the flag, then sends a down and up KEYCODE_MEDIA_PLAY pair mirroring the pause
        // pair, so a second call sends nothing.
        if (pausedExternalAudio) {
            pausedExternalAudio = false;
            LPLog.debug(LOG_TAG, "continueExternalAudio: Replaying other audi");
            KeyEvent downYourKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
            audioManager.dispatchMediaKeyEvent(downYourKeyEvent);
            KeyEvent upYourKeyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
            audioManager.dispatchMediaKeyEvent(upYourKeyEvent);
        }
    }

    public final void cleanupPlayback() {
        // The field is cleared before stop and release, so a repeated call finds null and does
        // nothing.
        final LPMediaPlayer player = currentPlayer;
        currentPlayer = null;

        if (player != null) {
            player.stop();
            player.release();
            continueExternalAudio();
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, as when the player is released before preparation finished; that case is
            // only logged.
            try {
                Infra.instance.applicationContext.unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException ex) {
                LPLog.warn(LOG_TAG, "cleanupPlayback: receiver is not registered", ex);
            }
            // The callback is dropped without hearing of completion; notifyAndStopPlayback is the
            // path that notifies first.
            callbacks.remove(player.playbackKey);
        }
    }

    public final void notifyAndStopPlayback() {
        if (currentPlayer != null) {
            // Only a player that is actually playing and has a path and key reports completion; a
            // paused or still-preparing player is cleaned up silently.
            if (currentPlayer.isPlaying() && (currentPlayer.filePath!=null) && (currentPlayer.playbackKey!=null)) {
                if (callbacks.containsKey(currentPlayer.playbackKey)) {
                    final PlaybackCallback oldCallback = callbacks.remove(currentPlayer.playbackKey);
                    if (oldCallback != null) {
                        oldCallback.onPlaybackCompleted();
                    }
                }
            }
            cleanupPlayback();
        }
    }

    /**
     * Get path to the folder where voice messages are saved
     */
    public final String getVoiceFolder() {
        // Returns null when the folder is missing and mkdirs fails, so callers must check the
        // result before building a path from it.
        final File folder = new File(filesDir + "/voice/");
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                LPLog.error(LOG_TAG, ErrorCode.ERR_00000028, "getVoiceFolder: Audio folder could not be created");
                return null;
            }
        }
        return folder.getPath();
    }

    /**
     * Get the length of an audio file
     *
     * @param filePath file path
     * @param callback completion callback
     */

    public static void getDuration(String filePath, final ICallback callback) {
        // An empty or null path fails at once without creating a MediaPlayer.
        if (TextUtils.isEmpty(filePath)) {
            callback.onError(new Exception("file path is empty"));
            return;
        }

        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            // Preparation is asynchronous, so the result reaches callback through the prepared
            // listener rather than from this method.
            mediaPlayer.setOnPreparedListener(new BooleanCheckListener(callback, 2));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LPLog.warn(LOG_TAG, "getDuration: error getting duration of file " + filePath, e);
            // The player never reached its listener, so it is released here before the error is
            // reported.
            mediaPlayer.release();
            callback.onError(e);
        }
    }

    /**
     * Check if the player is currently playing a specific file
     */
    public final boolean isPlayingFile(String filePath) {
        // False for a paused player or an empty path, even when that path belongs to the current
        // player.
        return currentPlayer != null && (currentPlayer.isPlaying() && !TextUtils.isEmpty(filePath) && filePath.equals(currentPlayer.filePath));
    }

    public final void pauseExternalAudio()
    {
        // Only when other music is active is a down and up KEYCODE_MEDIA_PAUSE pair sent and the
        // flag set; otherwise the flag is reset so continueExternalAudio later sends no play key.
        if (audioManager.isMusicActive()) {
            pausedExternalAudio = true;
            LPLog.debug(LOG_TAG, "pauseExternalAudio: other audio is playing. Pausing it...");
            KeyEvent downYourKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
            audioManager.dispatchMediaKeyEvent(downYourKeyEvent);
            KeyEvent upYourKeyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
            audioManager.dispatchMediaKeyEvent(upYourKeyEvent);
        }
        else
            pausedExternalAudio = false;
    }

    /**
     * Play an audio file
     */
    public final void play(String filePath, String key, final PlaybackCallback callback) {

        // With a player present there are three cases. If the same file is playing, nothing
        // happens. If the same file is loaded but not playing, it resumes or waits for
        // preparation. If a different file is loaded, its callback is told of completion before
        // that player is released.
        if (currentPlayer != null) {
            if (currentPlayer.isPlaying() && (!TextUtils.isEmpty(filePath)) && filePath.equals(currentPlayer.filePath)) {
                // Trying to play the same file.
                return;
            } else if (currentPlayer.filePath.equals(filePath))
            {
                if (!currentPlayer.prepared) {
                    // Still preparing: playback starts once preparation finishes.
                    return;
                }
                // restore paused file
                pauseExternalAudio();
                // Resuming reports the whole file's duration from getDuration, not the remaining
                // time.
                currentPlayer.start();
                callback.onPlaybackStarted(currentPlayer.getDuration());
                return;
            } else if (!currentPlayer.filePath.equals(filePath) && callbacks.containsKey(currentPlayer.playbackKey)) {
                final PlaybackCallback oldCallback = callbacks.remove(currentPlayer.playbackKey);
                if (oldCallback != null) {
                    final String oldFile = currentPlayer.filePath;
                    oldCallback.onPlaybackCompleted();
                }
            }

            // Every path that did not return above releases the old player here and resumes
            // external audio before a new player is set up.
            currentPlayer.release();
            continueExternalAudio();
            currentPlayer = null;
        }

        // A recording in progress is stopped with no callback; recordingCallback still hears that
        // it stopped.
        if (recordingFile != null && recorder != null) {
            stopRecording(null);
        }

        // An empty path is reported as an immediate completion, so the caller is not left waiting
        // for a start.
        if (TextUtils.isEmpty(filePath)) {
            callback.onPlaybackCompleted();
            return;
        }

        final File file = new File(filePath);
        // If the file does not exist, no callback fires and currentPlayer stays null.
        if (file.exists()) {
            // A later play with the same key replaces the stored callback.
            callbacks.put(key, callback);

            final MediaPlayer.OnCompletionListener playbackCompletionCallback = mp -> {
                // The file played to its end: its callback hears completion, then the player is
                // cleaned up.
                final PlaybackCallback completedCallback = callbacks.remove(key);
                if (completedCallback != null) {
                    completedCallback.onPlaybackCompleted();
                }
                cleanupPlayback();
            };
            if (currentPlayer != null) {
                currentPlayer.release();
            }
            // The key and path travel with the player, so cleanupPlayback, isPlayingFile and the
            // next play call can match against them.
            currentPlayer = new LPMediaPlayer(key, filePath);
            currentPlayer.setOnCompletionListener(playbackCompletionCallback);

            try {
                currentPlayer.setDataSource(filePath);
                // Setting prepared in this listener lets the resume branch of play tell a loaded
                // player from one still preparing; the started callback is looked up by key and
                // skipped if it was removed meanwhile.
                currentPlayer.setOnPreparedListener(mp -> {
                    // Other apps' audio is paused and unplugging a headset stops playback while
                    // this file plays; cleanupPlayback undoes both.
                    ((LPMediaPlayer) mp).prepared = true;
                    pauseExternalAudio();
                    // Both ACTION_AUDIO_BECOMING_NOISY and ACTION_HEADSET_PLUG are delivered to
                    // headsetReceiver.
                    IntentFilter headsetFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                    headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                    Infra.instance.applicationContext.registerReceiver(headsetReceiver, headsetFilter);
                    mp.start();
                    final PlaybackCallback startedCallback = callbacks.get(key);
                    if (startedCallback != null) {
                        startedCallback.onPlaybackStarted(mp.getDuration());
                    }
                });
                currentPlayer.prepareAsync();

            } catch (IOException exception) {
                // On an unreadable data source, the stored callback is removed, the player is
                // discarded and the caller is told playback completed, leaving no player behind.
                LPLog.errorWithException(LOG_TAG, ErrorCode.ERR_00000027, "Exception while opening data source with media player.", exception);
                callbacks.remove(key);
                currentPlayer.release();
                currentPlayer = null;
                callback.onPlaybackCompleted();
            }
        }
    }

    /**
     * Stop audio recording
     */
    public final void stopRecording(final ICallback callback) {
        LPLog.debug(LOG_TAG, "stopRecording: stop recording");
        // Without both a recorder and a file there is nothing to stop; the error is reported only
        // when a callback was passed, and play passes none.
        if ((recordingFile == null) || (recorder == null)) {
            if (callback != null) {
                callback.onError(new Exception("missing recorded file"));
            }
            return;
        }

        String path = recordingFile.getPath();
        LPLog.debug(LOG_TAG, "stopRecording: recording file path: " + path);
        try {
            // MediaRecorder.stop throws IllegalStateException when called in the wrong state.
            // External audio resumes and the broadcast is sent only on success, while
            // recordingCallback hears onRecordingStopped either way.
            recorder.stop();
            continueExternalAudio();
            if (callback != null) {
                callback.onSuccess(path);
            }
            if (recordingCallback != null) {
                recordingCallback.onRecordingStopped(path);
            }
            LocalBroadcast.send("AUDIO_RECORDING_STOPPED_BROADCAST");
        } catch (IllegalStateException ex) {
            LPLog.errorWithException(LOG_TAG, ErrorCode.ERR_00000026, "failed to stop audio record", ex);
            if (callback != null) {
                callback.onError(ex);
            }
            if (recordingCallback != null) {
                recordingCallback.onRecordingStopped(path);
            }
        } finally {
            // In every case the recorder is released and all recording fields are cleared, so a
            // later stopRecording without a new recording reports the missing file.
            recorder.release();
            recorder = null;
            recordingFile = null;
            recordingCallback = null;
        }
    }

    /**
     * A MediaPlayer tagged with the key and path it was created for; prepared stays false until
     * the prepared listener in play sets it.
     */
    public class LPMediaPlayer extends MediaPlayer {
        public final String filePath;
        public final String playbackKey;
        public boolean prepared;

        public LPMediaPlayer(String playbackKey, String filePath) {
            super();
            this.playbackKey = playbackKey;
            this.filePath = filePath;
        }
    }

    public interface PlaybackCallback {
        /**
         * duration is the value of MediaPlayer.getDuration, in milliseconds.
         */
        void onPlaybackStarted(int duration);

        void onPlaybackCompleted();
    }

    public interface RecordingResultCallback {
        void onRecordingReady(String filePath);

        void onRecordingStopped(String filePath);
    }
}
