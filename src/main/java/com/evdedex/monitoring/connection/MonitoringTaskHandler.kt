package com.evdedex.monitoring.connection

/**
 * Tasks form a chain: each handler may call the next one's execute and pass values such as a token
 * in args.
 */
interface MonitoringTaskHandler {
    /**
     * Defaults to an empty map, so a caller with nothing to pass can omit it.
     */
    fun execute(args: Map<String, Any?> = HashMap()) // arg - is a map of arguments received from the previous MonitoringTaskHandler
}
