package com.landelin.core.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Application base of the app. It keeps a weak reference to the activity in front (for SDKs that
 * need one, such as 3-DS challenges), the activity class that push notifications open, and an
 * anonymous id that stays the same for the life of the installation.
 *
 * Subclasses supply the performance monitor and two start-up hooks: [fetchDeviceInformation] runs
 * once, in the background, when the first activity is created, and [initializeTracker] runs each
 * time the app comes to the foreground.
 */
abstract class BaseApplication : Application() {

    /**
     * The activity most recently created or resumed, cleared when that activity is destroyed.
     */
    @Volatile
    var currentActivity: WeakReference<Activity>? = null
        private set

    /**
     * What [fetchDeviceInformation] returned, or null until it has finished.
     */
    @Volatile
    var deviceInformation: Any? = null
        private set

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The application-wide scope, handed to Dagger's application module. */
    @JvmField
    val applicationScopeProvider = com.landelin.core.utils.ApplicationScopeProviderImp(applicationScope)

    private var startedActivities = 0

    private var deviceInformationRequested = false

    abstract fun getPerformanceMonitor(): ApplicationPerformanceMonitor

    /**
     * Loads the device information the subclass needs; called off the main thread.
     */
    abstract suspend fun fetchDeviceInformation(): Any?

    /**
     * Starts location tracking relative to nearby stores; called on the main thread whenever the
     * app comes to the foreground.
     */
    abstract fun initializeTracker()

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * Random id made on first use and kept in private preferences, so it survives restarts but
     * not a reinstall or a data wipe.
     */
    fun getAnonymousId(): String {
        val preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        synchronized(this) {
            preferences.getString(KEY_ANONYMOUS_ID, null)?.let { return it }
            val id = UUID.randomUUID().toString()
            preferences.edit().putString(KEY_ANONYMOUS_ID, id).apply()
            return id
        }
    }

    /**
     * Visitor id for personalisation calls made without a signed-in athlete: the anonymous id,
     * read off the main thread.
     */
    suspend fun fetchVisitorId(): String = withContext(Dispatchers.IO) { getAnonymousId() }

    private fun requestDeviceInformation() {
        if (deviceInformationRequested) return
        deviceInformationRequested = true
        applicationScope.launch {
            runCatching { fetchDeviceInformation() }
                .onSuccess { deviceInformation = it }
                .onFailure { Logger.error(TAG, "Unable to fetch device information: ${it.message}") }
        }
    }

    private inner class ActivityTracker : ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = WeakReference(activity)
            requestDeviceInformation()
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            if (startedActivities == 1) {
                runCatching { initializeTracker() }
                    .onFailure { Logger.error(TAG, "Unable to start the tracker: ${it.message}") }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) {
            if (startedActivities > 0) startedActivities--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity?.get() === activity) {
                currentActivity = null
            }
        }
    }

    companion object {
        private const val TAG = "BaseApplication"
        private const val PREFERENCES_NAME = "base_application"
        private const val KEY_ANONYMOUS_ID = "anonymous_id"

        /**
         * The running application, set in onCreate.
         */
        @JvmStatic
        @Volatile
        var instance: BaseApplication? = null

        /**
         * Activity that notifications and restarts open (the splash screen), set by the subclass.
         */
        @JvmStatic
        @Volatile
        var splashActivityClass: Class<out Activity>? = null

        /**
         * The activity a tapped notification launches, or null before the subclass has set it.
         */
        @JvmStatic
        val launchActivity: Class<out Activity>?
            get() = splashActivityClass
    }
}
