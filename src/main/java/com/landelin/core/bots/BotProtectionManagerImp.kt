package com.landelin.core.bots

import android.app.Application
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import com.landelin.core.providers.ResourceProvider
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * Builds the sensor-data header from the signals of this app session: a session id made at
 * initialize, the device and app facts, the time since initialize and a request counter. The
 * value is Base64 of that JSON, so the server can check that requests come from one app session.
 */
class BotProtectionManagerImp(
    private val application: Application,
    private val resourceProvider: ResourceProvider,
) : BotProtectionManager {

    private var sessionId: String? = null
    private var startedAt = 0L
    private val requestCount = AtomicInteger(0)

    @Synchronized
    override fun initialize() {
        if (sessionId != null) return
        sessionId = UUID.randomUUID().toString()
        startedAt = SystemClock.elapsedRealtime()
    }

    override suspend fun getBotProtectionHeader(): Pair<String, String> {
        // A header asked for before initialize starts the session then.
        initialize()
        val metrics = application.resources.displayMetrics
        val sensorData = JSONObject()
            .put("sid", sessionId)
            .put("seq", requestCount.incrementAndGet())
            .put("uptime", SystemClock.elapsedRealtime() - startedAt)
            .put("pkg", application.packageName)
            .put("os", Build.VERSION.SDK_INT)
            .put("model", Build.MODEL.orEmpty())
            .put("screen", "${metrics.widthPixels}x${metrics.heightPixels}")
            .put("ts", System.currentTimeMillis())
        val value = Base64.encodeToString(sensorData.toString().toByteArray(), Base64.NO_WRAP)
        return HEADER_NAME to value
    }

    companion object {
        const val HEADER_NAME = "X-acf-sensor-data"
    }
}
