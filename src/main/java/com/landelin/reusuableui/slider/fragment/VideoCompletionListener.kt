/*
 * Rewinds a finished video to defaultPosition without restarting it; once the fragment's binding
 * is null, nothing happens.
 */
package com.landelin.reusuableui.slider.fragment

import android.media.MediaPlayer

class VideoCompletionListener(private val fragment: VideoPlayerFragment) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        fragment.binding?.videoView?.seekTo(VideoPlayerFragment.defaultPosition)
    }
}
