/*
 * Round-trips the onboarding flag, the cart item count and the cookie strings through the
 * datastore manager from CoreModule, reading each flow once with first().
 */
package com.landelin.core.preference

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.landelin.core.di.CoreModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatastoreManagerTest {
    private val store = CoreModule().getDatastoreManager(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun storedValuesReadBack() = runBlocking {
        // the onboarding flag that the splash screen routes on
        assertNull(store.isOnBoardingCompleted().first())
        store.setOnBoardingCompleted()
        assertEquals(true, store.isOnBoardingCompleted().first())

        // The cart count defaults to 0 rather than null.
        assertEquals(0, store.getCartItemCount().first())
        store.setCartItemCount(3)
        assertEquals(3, store.getCartItemCount().first())

        // cookies: only the values are sent, each later part follows "; "
        assertEquals("", store.fetchState())
        store.setCookies(hashMapOf("session" to "sid=9"))
        store.saveInStorePromoSchedules(hashMapOf("store" to "s=2"))
        // Only the map values are joined, so the key session never appears, and the promo schedule
        // stays out of fetchState.
        assertEquals("sid=9", store.fetchState())
        assertEquals("sid=9; s=2", store.getCookiesWithPromoSchedules())
        store.removeInStorePromoSchedules()
        assertEquals("sid=9", store.getCookiesWithPromoSchedules())
    }
}
