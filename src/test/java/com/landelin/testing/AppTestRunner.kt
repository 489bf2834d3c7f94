package com.landelin.testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the manifest's content providers created before the Application, as a device does (Firebase's
 * and ML Kit's among them). The libraries keep their first application in static fields, which outlive each test's
 * application in one test process: those are cleared first, as a new process would have them.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(Class.forName("com.google.firebase.FirebaseApp")).getMethod("clearInstancesForTest").invoke(null)
        sandbox.bootstrappedClass<Any>(Class.forName("com.google.mlkit.common.sdkinternal.MlKitContext")).declaredFields
            .filter { it.type.name == "com.google.mlkit.common.sdkinternal.MlKitContext" }.forEach { it.isAccessible = true; it.set(null, null) }
        // The outfit-data SDK keeps its configuration and application the same way (MelrifenData.initialize).
        sandbox.bootstrappedClass<Any>(Class.forName("com.melrifen.styliticsdata.config.ConfigManager")).declaredFields
            .filter { it.name == "config" || it.name == "application" }.forEach { it.isAccessible = true; it.set(null, null) }
        // So do the start-up library and WorkManager, which the manifest's start-up provider initializes.
        for (name in listOf("androidx.startup.AppInitializer", "androidx.work.impl.WorkManagerImpl"))
            sandbox.bootstrappedClass<Any>(Class.forName(name)).declaredFields.filter { it.type.name == name }.forEach { it.isAccessible = true; it.set(null, null) }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        val install = environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
        install.invoke(environment, true)
        try { super.beforeTest(sandbox, method, bootstrappedMethod) } finally { install.invoke(environment, false) }
    }
}
