package com.landelin.testing

import com.landelin.core.base.BaseApplication
import com.landelin.core.di.CoreModule
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor

/** A BaseApplication for tests of base and data classes that need the running application. */
class TestApplication : BaseApplication() {
    private val monitor by lazy { CoreModule().let { it.getPerformanceMonitor(this, it.getResourceProvider(this)) } }

    override fun getPerformanceMonitor(): ApplicationPerformanceMonitor = monitor

    override suspend fun fetchDeviceInformation(): Any? = null

    override fun initializeTracker() = Unit
}
