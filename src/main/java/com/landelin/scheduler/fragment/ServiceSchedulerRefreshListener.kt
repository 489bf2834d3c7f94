/*
 * Applies a fragment result by copying its store-refresh flag into shouldForwardLocation; a
 * missing key yields false.
 */
package com.landelin.scheduler.fragment

import android.os.Bundle

internal class ServiceSchedulerRefreshListener(private val fragment: ServiceSchedulerFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        fragment.shouldForwardLocation = bundle.getBoolean("is_store_refresh_required")
    }
}
