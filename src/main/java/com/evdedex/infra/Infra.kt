package com.evdedex.infra

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.messaging.MessagingInitData

/**
 * Process-wide SDK infrastructure: the application context, the main-thread handler and the
 * consumer manager of the initialised brand.
 */
class Infra private constructor() {

    /** Set by [init]. */
    lateinit var applicationContext: Context

    /** The same application context, under the names callers use (fields, for the Java callers). */
    lateinit var context: Context

    lateinit var appContext: Context

    /** Handler of the main thread. */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The same main-thread handler, under the name the repositories use for timers. */
    @JvmField
    val applicationHandler: Handler = handler

    internal lateinit var consumerManager: ConsumerManager

    @Volatile
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    /**
     * Keeps the application context, restores the brand's consumer and reports the result to
     * [callback]. Calling it again re-initialises with the new data.
     */
    fun init(context: Context, initData: MessagingInitData, callback: InitEvdeDexCallBack) {
        try {
            applicationContext = context.applicationContext ?: context
            this.context = applicationContext
            appContext = applicationContext
            consumerManager = ConsumerManager(applicationContext, initData.brandId)
            initialized = true
            LPLog.i(TAG, "init: brand ${initData.brandId}")
            callback.onInitSucceed()
        } catch (e: Exception) {
            initialized = false
            callback.onInitFailed(e)
        }
    }

    /** Runs [runnable] on the main thread (at once when already there). */
    fun postOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /** Queues [runnable] on the main thread. */
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    companion object {
        private const val TAG = "Infra"

        @JvmField
        val instance = Infra()
    }
}
