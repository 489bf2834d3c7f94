package com.evdedex.monitoring.connection

/**
 * Helper class used to hold a [MonitoringTaskHolder] instance
 */
internal class MonitoringTasksExecutor {

    /**
     * Holds a [MonitoringTaskHolder] object
     */
    lateinit var taskHolder: MonitoringTaskHolder
}
