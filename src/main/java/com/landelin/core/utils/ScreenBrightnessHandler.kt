/*
 * Applies a fixed window brightness while the observed screen is resumed, and puts the earlier
 * value back on pause. onResume records the current brightness before overriding it. onPause
 * restores only once a value has been recorded.
 */
package com.landelin.core.utils

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Sets the window's screen brightness to the desired level (0 to 100) while the observed
 * lifecycle is resumed and restores the previous brightness when it is paused.
 */
class ScreenBrightnessHandler(
    private val activity: WeakReference<Activity>,
    private val desiredBrightnessLevel: Int
) : DefaultLifecycleObserver {

    private var savedBrightness: Float? = null

    init {
        if (desiredBrightnessLevel !in 0..100) {
            throw IllegalArgumentException("Brightness level needs to be between 0 and 100 inclusive")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        savedBrightness?.let { savedBrightness ->
            activity.get()?.window?.attributes?.let { lp ->
                lp.screenBrightness = savedBrightness
                // Reassigning attributes is what pushes the changed value to the window.
                activity.get()?.window?.let { it.attributes = lp }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // This is saved on every resume, so each pause restores the value seen just before that
        // resume.
        savedBrightness = activity.get()?.window?.attributes?.screenBrightness ?: 0f
        activity.get()?.window?.attributes?.let { lp ->
            lp.screenBrightness = desiredBrightnessLevel / 100f
            activity.get()?.window?.let { it.attributes = lp }
        }
    }
}
