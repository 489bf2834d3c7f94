/*
 * Describes the one navigation out of the full-screen image screen, to the video player, carrying
 * the video URL as its argument.
 */
package com.landelin.reusuableui.slider.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.reusuableui.R

/**
 * The private constructor leaves the companion factory as the only way to obtain the action.
 */
class ImageFullScreenFragmentDirections private constructor() {
    data class ActionMediaFullScreenFragmentToVideoPlayerFragment(
        val videoUrl: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_media_full_screen_fragment_to_videoPlayerFragment

        /**
         * A new Bundle is built on each read; its "videoUrl" key is the one
         * VideoPlayerFragmentArgs.fromBundle looks up.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("videoUrl", this.videoUrl)
                return result
            }
    }

    companion object {
        fun actionMediaFullScreenFragmentToVideoPlayerFragment(videoUrl: String):
            NavDirections = ActionMediaFullScreenFragmentToVideoPlayerFragment(videoUrl)
    }
}
