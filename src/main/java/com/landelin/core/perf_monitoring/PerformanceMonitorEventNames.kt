/*
 * Declares no members of its own, only an empty companion object.
 */
package com.landelin.core.perf_monitoring

class PerformanceMonitorEventNames {
    companion object
}
