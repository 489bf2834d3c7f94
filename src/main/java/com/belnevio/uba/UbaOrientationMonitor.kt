package com.belnevio.uba

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper

import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * One shared monitor, driven by a single polling task.
 */
object UbaOrientationMonitor {
    private val LOCK = Any()

    // Currently monitor every second if the screen is rotated
    private const val POLL_INTERVAL = 1000

    // Single thread executor runs one task at a time
    private val exec = ScheduledThreadPoolExecutor(1)

    /**
     * A weak reference keeps the monitor from holding an Activity alive. Once it is collected,
     * polls return early.
     */
    private var activityWeakReference: WeakReference<Activity>? = null

    private var currentOrientation = Configuration.ORIENTATION_UNDEFINED

    /**
     * Polls the tracked activity's orientation and records it when it differs from the
     * previously seen one.
     */
    private val orientationMonitor = Runnable {
        // A periodic task on ScheduledThreadPoolExecutor stops running for good if it throws, so
        // errors are caught here.
        try {
            val context = activityWeakReference?.get() ?: return@Runnable

            val orientation = context.resources.configuration.orientation

            // Check if the current is the new orientation
            if (currentOrientation == orientation) return@Runnable

            currentOrientation = orientation

            recordOrientation()
        } catch (ex: Exception) {
            UbaManager.checkedInstance().errorEvent(
                ErrorCodes.ORIENTATION_MONITOR.code,
                ex.message
            )
        }
    }

    /**
     * If we caught an orientation we handle here
     */
    fun recordOrientation() {
        // Anything other than portrait, including undefined, is reported as landscape.
        val orientation = when (currentOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> DeviceOrientation.PORTRAIT
            else -> DeviceOrientation.LANDSCAPE
        }

        val uba = UbaManager.checkedInstance()
        uba.orientationEvent(
            uba.getPageIdForMainThread(Looper.getMainLooper().thread.id),
            orientation
        )
    }

    /**
     * Tracks the given Activity and starts polling its orientation if not already running
     */
    fun startMonitor(activity : Activity) {
        synchronized(LOCK) {
            try {
                this.activityWeakReference = WeakReference(activity)
                // taskCount includes the scheduled periodic task, so later calls only swap the
                // tracked Activity.
                if (exec.taskCount < 1) {
                    // Seeding with the current value keeps the first poll from reporting the
                    // orientation at start.
                    currentOrientation = activity.resources.configuration.orientation
                    exec.scheduleAtFixedRate(orientationMonitor, POLL_INTERVAL.toLong(),
                        POLL_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
                }
            } catch (ex: Exception) {
                UbaManager.checkedInstance().errorEvent(
                    ErrorCodes.START_ORIENTATION_MONITOR.code,
                    ex.message
                )
            }
        }
    }
}
