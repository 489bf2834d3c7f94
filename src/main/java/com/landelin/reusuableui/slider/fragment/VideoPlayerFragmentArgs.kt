/*
 * Rebuilds the video player's argument from a Bundle. A missing "videoUrl" key yields the default
 * empty string, while a key present with a null value throws.
 */
package com.landelin.reusuableui.slider.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoPlayerFragmentArgs(
    val videoUrl: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            // Lets the bundle unmarshal its contents with this module's class loader.
            bundle.setClassLoader(VideoPlayerFragmentArgs::class.java.classLoader)
            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
                if (__videoUrl == null) {
                    throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                __videoUrl = ""
            }
            return VideoPlayerFragmentArgs(__videoUrl)
        }
    }
}
