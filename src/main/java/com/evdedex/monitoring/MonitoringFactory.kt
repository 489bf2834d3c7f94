package com.evdedex.monitoring

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.monitoring.cache.MonitoringParamsCache
import java.util.Collections

/**
 * Entry to the monitoring part: the shared state its requests read ([dependencyContainer]), the
 * monitoring instance the messaging part asks for welcome messages, and the main-thread queue
 * through which results reach the host's callbacks.
 */
object MonitoringFactory {

    val dependencyContainer = MonitoringDependencyContainer()

    val monitoring = Monitoring(dependencyContainer)

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs [block] on the main thread, after whatever is already queued there.
     */
    fun queue(block: () -> Unit) {
        mainHandler.post(block)
    }
}

/**
 * State shared by the monitoring requests.
 */
class MonitoringDependencyContainer {

    /**
     * Null until monitoring is initialized for an account.
     */
    @Volatile
    var monitoringParamsCache: MonitoringParamsCache? = null

    /**
     * Welcome messages configured for each account id; a null value means the account has none
     * configured. Not a ConcurrentHashMap, since null values are stored.
     */
    val messageFromUser: MutableMap<String, LPWelcomeMessage?> = Collections.synchronizedMap(HashMap())
}

class Monitoring internal constructor(private val dependencyContainer: MonitoringDependencyContainer) {

    @Volatile
    var initialized: Boolean = false
        private set

    /**
     * Sets up monitoring for one account: its params cache, read back from what an earlier run
     * stored.
     */
    fun initialize(context: Context, accountId: String) {
        dependencyContainer.monitoringParamsCache = MonitoringParamsCache(context.applicationContext, accountId)
        initialized = true
    }

    /**
     * The welcome messages configured for each account, keyed by account id.
     */
    fun getWelcomeMessages(): Map<String, LPWelcomeMessage?> = dependencyContainer.messageFromUser
}
