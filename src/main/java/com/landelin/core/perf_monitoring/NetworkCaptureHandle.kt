package com.landelin.core.perf_monitoring

import com.instana.android.instrumentation.HTTPMarker

/**
 * An opaque object to be used to track performance statistics of network activity
 */
data class NetworkCaptureHandle internal constructor(
    internal val marker: HTTPMarker?
)
