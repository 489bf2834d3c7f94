/*
 * Chain step that logs its start and reads the connectorId argument as a nullable String; a
 * non-String value there makes the cast throw.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler

class IdpTask : MonitoringTaskHandler {
    companion object {
        private const val TAG = "IdpTask"
    }

    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")
        val accountId = args["connectorId"] as String?
    }

}
