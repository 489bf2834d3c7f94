package com.landelin.testing

import android.app.Application
import com.landelin.analytics.di.AnalyticsDependencyProvider
import com.landelin.core.di.CoreDependencyProvider
import com.landelin.core.di.CoreModule
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.repositories.di.RepositoriesDependencyProvider
import com.landelin.reusuableui.di.DaggerReusableUIComponent
import com.landelin.reusuableui.di.ReusableUIComponent
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers

/**
 * The shared UI component as the app's DaggerReusableUIComponent builds it, on dependency providers that
 * answer the core services the widgets inject (built as CoreModule provides them). A service the tests
 * never reach fails loudly instead of being faked.
 */
fun testReusableUIComponent(application: Application): ReusableUIComponent {
    val core = CoreModule()
    val services: Map<String, Any> = mapOf(
        "getApplication" to application,
        "getResourceProvider" to core.getResourceProvider(application),
        "getEmailUtils" to EmailUtils(),
        "getPhoneUtils" to PhoneUtilsImp(),
        "getIoDispatcher" to Dispatchers.IO,
        "getDefaultDispatcher" to Dispatchers.Default,
    )
    return DaggerReusableUIComponent.ReusableUIComponentImpl(
        provider<AnalyticsDependencyProvider>(services),
        provider<CoreDependencyProvider>(services),
        provider<RepositoriesDependencyProvider>(services),
    )
}

private inline fun <reified T> provider(services: Map<String, Any>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> "test ${T::class.java.simpleName}"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.firstOrNull()
            else -> services[method.name] ?: error("the tests' ${T::class.java.simpleName} has no ${method.name}")
        }
    } as T
