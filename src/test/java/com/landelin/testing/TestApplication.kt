package com.landelin.testing

import com.landelin.core.base.BaseApplication
import com.landelin.core.di.CoreModule
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.di.ReusableUIComponent
import com.landelin.reusuableui.di.ReusableUIComponentProvider

/**
 * A BaseApplication for tests of base and data classes that need the running application. Like the
 * app's Application, it hands the shared UI widgets their component (see [testReusableUIComponent]).
 */
class TestApplication : BaseApplication(), ReusableUIComponentProvider {
    private val monitor by lazy { CoreModule().let { it.getPerformanceMonitor(this, it.getResourceProvider(this)) } }

    private val reusableUi by lazy { testReusableUIComponent(this) }

    override fun getPerformanceMonitor(): ApplicationPerformanceMonitor = monitor

    override suspend fun fetchDeviceInformation(): Any? = null

    override fun initializeTracker() = Unit

    override fun getReusableUiComponent(): ReusableUIComponent = reusableUi
}
