/*
 * Task handler for connector lookup whose reportFailure logs a connector error twice: once
 * directly, and once from work queued through MonitoringFactory.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.connection.MonitoringTaskHandler

class ACCDNConnectorsTask : MonitoringTaskHandler {
    companion object {
        private const val TAG = "ACCDNConnectorsTask"
    }

    override fun execute(args: Map<String, Any?>) {
    }

    /**
     * Failure to get return the connectors.
     */
    fun reportFailure(e: Exception) {
        LPLog.e(TAG,ErrorCode.ERR_00000163, "Failed to get connector information: $e")
        // The queued entry carries the exception object itself rather than just its text.
        MonitoringFactory.queue {
            LPLog.e(TAG, ErrorCode.ERR_00000163, "Failed to get connector information", e)
        }
    }
}
