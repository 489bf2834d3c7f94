/*
 * Checks that the device-registration repository sends a registration only when what it would
 * register has changed. The repository is built from the backend's datastore, the session's device
 * information and authentication, a registration service and a push manager. Repeat calls with
 * nothing changed report the device as already registered, while signing in causes a fresh
 * registration. A push manager with no token makes registration fail.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.landelin.repositories.registration.models.DeviceRegistrationResult

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DeviceRegistrationRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    /**
     * Builds a new repository each call over the same datastore and session. The push manager can
     * be swapped, and it defaults to the session's one.
     */
    private fun repository(push: PlainPushManager = session.push) = session.module.providesDeviceRegistrationRepository(
        backend.datastore, session.deviceInformation, session.authentication,
        session.module.providesDeviceRegistrationService(backend.resources, backend.networkClient), push
    )

    @After fun close() = session.close()

    @Test
    fun deviceIsRegisteredOnceUntilItsDetailsChange() = runBlocking(Dispatchers.IO) {
        val repository = repository()
        assertEquals(DeviceRegistrationResult.DeviceSuccessfullyRegistered, repository.registerDevice())
        // A second call with nothing changed is not sent again.
        assertEquals(DeviceRegistrationResult.DeviceAlreadyRegistered, repository.registerDevice())
        // signing in changes what was registered: the device is registered again, with the member's token
        session.signIn()
        assertEquals(DeviceRegistrationResult.DeviceSuccessfullyRegistered, repository.registerDevice())
        // After the post-sign-in registration, a repeat is again reported as already registered.
        assertEquals(DeviceRegistrationResult.DeviceAlreadyRegistered, repository.registerDevice())

        // An anonymous subclass that overrides only the token lookup to return null.
        val noToken = object : PlainPushManager() { override suspend fun getPushToken(): String? = null }
        // With no push token, registration reports an error variant, not either success.
        assertTrue(repository(noToken).registerDevice() is DeviceRegistrationResult.DeviceRegistrationError)
    }
}
