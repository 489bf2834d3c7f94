/*
 * Checks the remote config manager that CoreModule builds over a performance monitor. Its typed
 * properties are parsed from JSON string values in FirebaseRemoteConfig, first from the in-app
 * defaults and then from fetched values.
 */
package com.landelin.core.remote_config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.core.di.CoreModule
import com.landelin.core.remote_config.model.FeedbackConfigModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val module = CoreModule()
    private val manager = module.getRemoteConfigProvider(
        module.getPerformanceMonitor(app, module.getResourceProvider(app))
    )

    @Test
    fun readsInAppDefaultsThenActivatesUpdates() {
        // No fetch has run yet, so this value can come only from the defaults. The ?. chain turns
        // any missing level into a failed comparison rather than an exception.
        assertEquals("Connect Nike Membership", manager.shopConfig?.brandOnboard?.nike?.ctaConnectNike)
        FirebaseRemoteConfig.getInstance().fetch(
            mapOf("feedback_config_v3" to """{"form_id":"F-12","feedback_message":"Tell us"}""")
        )
        // the update listener that the manager registers activates what was fetched
        assertEquals(FeedbackConfigModel(formId = "F-12", feedbackMessage = "Tell us"), manager.feedbackConfig)
    }

    @Test
    fun unreadableJsonGivesNoConfig() {
        FirebaseRemoteConfig.getInstance().fetch(mapOf("store_mode_config_v3" to "{not json"))
        // Malformed JSON under the key yields null instead of throwing.
        assertNull(manager.storeModeConfig)
    }
}
