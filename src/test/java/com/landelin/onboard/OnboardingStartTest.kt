package com.landelin.onboard

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.landelin.golfgalaxy.GolfGalaxyApplication
import com.landelin.onboard.fragment.OnBoardingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Under the manifest's application, whose onboarding component injects the fragment. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {
    private val app = ApplicationProvider.getApplicationContext<GolfGalaxyApplication>()
    private val datastore by lazy { app.getApplicationComponent().datastoreManager }

    /**
     * The application keeps its component in a static field, which would outlive this test's
     * application (and its data folder): drop it so the next test's application builds its own.
     */
    @After fun dropComponent() {
        GolfGalaxyApplication::class.java.getDeclaredField("sharedApplicationComponent").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun startingOnboardingMarksItShownButSplashStillRoutesToIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OnBoardingFragment()).commitNow()

        val end = System.currentTimeMillis() + 10_000
        while (runBlocking(Dispatchers.IO) { datastore.observeOnboardingShown().first() } != true) {
            check(System.currentTimeMillis() < end) { "onboarding never marked shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // not completed until an account choice is made (OnboardingChoiceTest)
        assertNull(runBlocking(Dispatchers.IO) { datastore.observeOnboardingCompleted().first() })
    }
}
