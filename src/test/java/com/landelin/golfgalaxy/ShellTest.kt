package com.landelin.golfgalaxy

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's shell as a user meets it: starts, the tab bar, onboarding, sign-in and the links it opens. */
@RunWith(AppTestRunner::class)
class ShellTest {
    private fun screen(start: AppStart, activity: android.app.Activity) = start.shownScreen(activity)?.javaClass?.simpleName

    /** Runs [job], then fails if any exception went uncaught on a thread meanwhile. */
    private fun withNoUncaughtException(job: () -> Unit) {
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            job()
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    /** The activity the app starts next, set up as the system does. */
    private fun nextActivity(start: AppStart): android.app.Activity {
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) { start.frame(); next = shadowOf(start.app).nextStartedActivity; Thread.sleep(20) }
        checkNotNull(next) { "the app started no activity" }
        return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
            .also { start.settle() }
    }

    private fun assertHome(start: AppStart, shown: android.app.Activity) {
        assertEquals(HomeActivity::class.java, shown.javaClass)
        assertTrue(Windows.onScreen("navigation_account"))
        assertEquals("ShopTabFragment", screen(start, shown))
    }

    /** The signed-in shopper's answer from the back-end stand-in at [path]. */
    private fun backend(start: AppStart, path: String): String {
        val token = runBlocking { start.app.getApplicationComponent().authenticationRepository.getAuthToken(null) }
        val call = URL(start.server.baseUrl() + path).openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        return call.inputStream.reader().readText()
    }

    @Test
    fun aSecondStartFromTheLauncherAfterOnboardingReachesHome() = AppStart().use { start ->
        withNoUncaughtException {
            Screen.click(start.start(), "onBoardingContinueAsAGuestButton")
            start.settle()
            val home = start.start()
            assertEquals(HomeActivity::class.java, home.javaClass)
            assertEquals("ShopTabFragment", screen(start, home))
        }
    }

    @Test
    fun aNewAccountJoinedFromOnboardingSavesItsPhoneOnTheSheetAndLandsOnHome() = AppStart().use { start ->
        withNoUncaughtException {
            val onboarding = start.start()
            assertTrue(Windows.onScreen("Join now"))
            start.signInInBrowser("robin.fairway@example.com") { Screen.click(onboarding, "Join now") }
            assertTrue(Windows.onScreen("Tell us a little more about you"))
            for ((field, value) in listOf("First name" to "Robin", "Last name" to "Fairway", "Mobile number" to "4125550188")) Windows.type(field, value)
            start.frame()
            assertTrue(Windows.onScreen("Save"))
            Windows.click("Save")
            assertHome(start, nextActivity(start))
            assertTrue(backend(start, "api/athlete-management/v1/identity").contains("\"phone\":\"4125550188\""))
        }
    }

    @Test
    fun anExistingAccountSignedInFromOnboardingLandsOnHome() = AppStart().use { start ->
        withNoUncaughtException {
            // the account was made by an earlier sign-in
            val made = URL(start.server.baseUrl() + "oauth/token").openConnection() as HttpURLConnection
            made.doOutput = true
            made.outputStream.use { it.write("""{"grant_type":"password","username":"kim.fairway@example.com","password":"fairway-42"}""".toByteArray()) }
            assertEquals(200, made.responseCode)
            val onboarding = start.start()
            assertTrue(Windows.onScreen("Sign in"))
            assertHome(start, start.signInInBrowser("kim.fairway@example.com") { Screen.click(onboarding, "onboardingSignInButton") })
        }
    }

    @Test
    fun tabsKeepTheirScreensAndReselectingATabGoesBackToItsFirstScreen() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        for (tab in listOf("navigation_cart", "navigation_home", "navigation_cart")) { Screen.click(home, tab); start.settle() }
        assertEquals("CartFragment", screen(start, home))
        Screen.click(home, "navigation_home"); start.settle()
        Screen.click(home, "favoritesButton"); start.settle()
        Screen.click(home, "navigation_home"); start.settle()
        assertEquals("ShopTabFragment", screen(start, home))
    }

    @Test
    fun configurableOnboardingPagesShowOneAtATime() = AppStart().use { start ->
        FirebaseRemoteConfig.getInstance().fetch(mapOf("onboarding_config_v3" to """{"dynamic_pages":[
            {"type":"location","title":"Find stores near you","description":"Stock nearby","allow_skip":true,"button_text":"Allow location"},
            {"type":"notification","title":"Never miss a tee time","description":"Order updates","allow_skip":true,"button_text":"Turn on notifications"}]}"""))
        try {
            val onboarding = start.start()
            assertTrue(Screen.texts(onboarding).contains("Find stores near you"))
            Screen.click(onboarding, "Not now"); start.settle()
            val texts = Screen.texts(onboarding)
            assertTrue(texts.contains("Never miss a tee time"))
            assertFalse(texts.contains("Find stores near you"))
        } finally {
            FirebaseRemoteConfig.getInstance().fetch(emptyMap()); FirebaseRemoteConfig.getInstance().activate()
        }
    }

    @Test
    fun signingInFromTheAccountTabLandsOnTheSignedInAccountPage() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        Screen.click(home, "navigation_account"); start.settle()
        val shown = start.signInInBrowser("sam.birdie@example.com") { Screen.click(home, "LOG IN") }
        assertEquals("AuthenticatedAccountFragment", screen(start, shown))
    }

    @Test
    fun aRefusedSignInFromOnboardingShowsItsMessage() = AppStart().use { start ->
        val onboarding = start.start()
        val shown = start.signInInBrowser("not an email") { Screen.click(onboarding, "onboardingSignInButton") }
        assertEquals(OnBoardingActivity::class.java, shown.javaClass)
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aKeywordLinkListsItsProducts() = AppStart("https://golfgalaxy.localhost/f/putters").use { start ->
        start.returningUser()
        val home = start.start()
        start.settle()
        assertEquals("ProductsListFragment", screen(start, home))
        assertTrue(Screen.texts(home).any { it.contains(" Putter") })
    }

    @Test
    fun aWebPageLinkLoadsThePageFromThisMachinesBackEnd() = AppStart("https://golfgalaxy.localhost/s/returns").use { start ->
        start.returningUser()
        val home = start.start() as FragmentActivity
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun webViews(v: android.view.View?): List<WebView> = when (v) {
            is WebView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
            else -> emptyList()
        }
        val web = all(home.supportFragmentManager.fragments).flatMap { webViews(it.view) }.single()
        assertEquals("http://127.0.0.1:${start.server.port()}/s/returns", shadowOf(web).lastLoadedUrl)
    }
}
