/*
 * Chain step that builds a SendSdeRequest from the context, params, engagement callback and an
 * incoming token, then executes it.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.requests.SendSdeRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

class SendSDETask(
    val context: Context,
    val params: MonitoringParams?,
    val callback: EngagementCallback
) : MonitoringTaskHandler {
    companion object {
        private const val TAG = "SendSDETask"
    }

    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")
        val sdeRequestCallback = SendSdeRequest(
            context = context,
            params = params,
            token = args["token"] as String?,
            engagementCallback = callback
        )
        sdeRequestCallback.execute()

    }
}
