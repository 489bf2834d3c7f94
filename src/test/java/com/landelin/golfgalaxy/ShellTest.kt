/*
 * Drives the app through AppStart under AppTestRunner and checks what a user would meet: which
 * activity and innermost fragment are shown, which texts are on screen and readable, and what the
 * back end holds afterwards. Each test opens its own AppStart with use, so its server, activities
 * and static component are torn down even when an assertion fails. The helpers walk fragment trees
 * and view hierarchies to find the shown screen or the one web view, wait for the next started
 * activity, and read the back end with the signed-in user's token. Tests that change process-wide
 * state put it back in a finally block.
 */
package com.landelin.golfgalaxy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.activity.ComponentDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's shell as a user meets it: starts, the tab bar, onboarding, sign-in and the links it opens. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest {
    /**
     * Gives null when the activity hosts no fragments, so assertions compare plain class names
     * such as "CartFragment".
     */
    private fun screen(start: AppStart, activity: android.app.Activity) = start.shownScreen(activity)?.javaClass?.simpleName

    /** Runs [job], then fails if any exception went uncaught on a thread meanwhile. */
    private fun withNoUncaughtException(job: () -> Unit) {
        // Exceptions are gathered here so that the assertion after job reports them, instead of
        // leaving them to whatever handler was installed before.
        val uncaught = mutableListOf<Throwable>()
        // The default handler is global to the JVM, so the old one is kept and restored in
        // finally; otherwise it would stay replaced for later tests.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            job()
            // Comparing with an empty list makes a failure print the collected throwables
            // themselves.
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    /** The activity the app starts next, set up as the system does. */
    private fun nextActivity(start: AppStart): android.app.Activity {
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Each pass runs one frame, then takes (and removes) the next recorded start intent; the
        // 10-second limit is wall-clock time, so with 20 ms sleeps there are at most about 500
        // passes.
        while (next == null && System.currentTimeMillis() < end) { start.frame(); next = shadowOf(start.app).nextStartedActivity; Thread.sleep(20) }
        checkNotNull(next) { "the app started no activity" }
        // Unlike AppStart's own launch, the class comes from the intent's explicit component
        // rather than being resolved, and the controller is not added to AppStart's list, so
        // close() does not destroy this activity.
        return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
            .also { start.settle() }
    }

    /**
     * Home is recognized by three things together: the activity class, the account tab's id on
     * screen, and the shop tab as the innermost fragment.
     */
    private fun assertHome(start: AppStart, shown: android.app.Activity) {
        assertEquals(HomeActivity::class.java, shown.javaClass)
        assertTrue(Windows.onScreen("navigation_account"))
        assertEquals("ShopTabFragment", screen(start, shown))
    }

    /** The signed-in shopper's answer from the back-end stand-in at [path]. */
    private fun backend(start: AppStart, path: String): String {
        // The token comes from the app's own authentication repository, so the back end answers
        // for the account signed into the app.
        val token = runBlocking { start.app.getApplicationComponent().authenticationRepository.getAuthToken(null) }
        val call = URL(start.server.baseUrl() + path).openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        // HttpURLConnection throws on reading inputStream when the status is 400 or above, so a
        // refused token fails the test here.
        return call.inputStream.reader().readText()
    }

    private fun fragments(activity: android.app.Activity): List<Fragment> {
        // Depth first, each fragment before its children, and hidden fragments included, unlike
        // shownScreen, which follows only the last visible one.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /**
     * Flattens the view tree in pre-order; a null root, as for a fragment without a view, gives an
     * empty list.
     */
    private fun views(v: android.view.View?): List<android.view.View> =
        listOfNotNull(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The one web view the activity's screens show. */
    private fun webView(activity: android.app.Activity): WebView =
        fragments(activity).flatMap { views(it.view) }.filterIsInstance<WebView>().single()

    @Test
    fun aSecondStartFromTheLauncherAfterOnboardingReachesHome() = AppStart().use { start ->
        withNoUncaughtException {
            // Continuing as a guest finishes onboarding; the second start() sends the launcher
            // intent again in the same process, so only the stored flag can take it to home.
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
            // A new email creates the account on the sign-in page, which leads to the profile
            // sheet checked next.
            start.signInInBrowser("robin.fairway@example.com") { Screen.click(onboarding, "Join now") }
            assertTrue(Windows.onScreen("Tell us a little more about you"))
            // Each field is found by its label text.
            for ((field, value) in listOf("First name" to "Robin", "Last name" to "Fairway", "Mobile number" to "4125550188")) Windows.type(field, value)
            // Runs one frame so the screen takes the typed values before Save is looked up.
            start.frame()
            assertTrue(Windows.onScreen("Save"))
            Windows.click("Save")
            // Saving starts home as a new activity, picked up by nextActivity rather than by
            // AppStart.
            assertHome(start, nextActivity(start))
            // The phone is matched as a raw JSON fragment, so it must be stored as the bare digits
            // typed.
            assertTrue(backend(start, "api/athlete-management/v1/identity").contains("\"phone\":\"4125550188\""))
        }
    }

    @Test
    fun anExistingAccountSignedInFromOnboardingLandsOnHome() = AppStart().use { start ->
        withNoUncaughtException {
            // the account was made by an earlier sign-in
            val made = URL(start.server.baseUrl() + "oauth/token").openConnection() as HttpURLConnection
            // doOutput turns the connection into a POST carrying the body written next.
            made.doOutput = true
            made.outputStream.use { it.write("""{"grant_type":"password","username":"kim.fairway@example.com","password":"fairway-42"}""".toByteArray()) }
            // Reading responseCode sends the request and waits for the answer.
            assertEquals(200, made.responseCode)
            val onboarding = start.start()
            assertTrue(Windows.onScreen("Sign in"))
            // An existing account skips the profile sheet, so the activity signInInBrowser gives
            // is home itself.
            assertHome(start, start.signInInBrowser("kim.fairway@example.com") { Screen.click(onboarding, "onboardingSignInButton") })
        }
    }

    @Test
    fun tabsKeepTheirScreensAndReselectingATabGoesBackToItsFirstScreen() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        // Cart, home, cart: coming back to cart must show its own screen again, not a fresh one
        // from the home tab.
        for (tab in listOf("navigation_cart", "navigation_home", "navigation_cart")) { Screen.click(home, tab); start.settle() }
        assertEquals("CartFragment", screen(start, home))
        Screen.click(home, "navigation_home"); start.settle()
        // Favorites opens a screen inside the home tab; reselecting the tab must pop back to its
        // first screen.
        Screen.click(home, "favoritesButton"); start.settle()
        Screen.click(home, "navigation_home"); start.settle()
        assertEquals("ShopTabFragment", screen(start, home))
    }

    @Test
    fun configurableOnboardingPagesShowOneAtATime() = AppStart().use { start ->
        FirebaseRemoteConfig.getInstance().fetch(mapOf("onboarding_config_v3" to """{"dynamic_pages":[
            {"type":"location","title":"Find stores near you","description":"Stock nearby","allow_skip":true,"button_text":"Allow location"},
            {"type":"notification","title":"Never miss a tee time","description":"Order updates","allow_skip":true,"button_text":"Turn on notifications"}]}"""))
        // The remote config outlives the test, so finally empties it again whether or not the
        // assertions pass.
        try {
            val onboarding = start.start()
            assertTrue(Screen.texts(onboarding).contains("Find stores near you"))
            // Both pages allow skipping; after "Not now" only the second page's title may show.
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
        // LOG IN leaves the user on home, whose innermost screen then becomes the signed-in
        // account page.
        val shown = start.signInInBrowser("sam.birdie@example.com") { Screen.click(home, "LOG IN") }
        assertEquals("AuthenticatedAccountFragment", screen(start, shown))
    }

    @Test
    fun aRefusedSignInFromOnboardingShowsItsMessage() = AppStart().use { start ->
        val onboarding = start.start()
        // The sign-in page refuses a non-email, so the answer brings back onboarding, and the
        // message arrives as a toast.
        val shown = start.signInInBrowser("not an email") { Screen.click(onboarding, "onboardingSignInButton") }
        assertEquals(OnBoardingActivity::class.java, shown.javaClass)
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast())
    }

    /** Opens [link] as a returning user's tap on it: the screen [shown], whose bar's [titles] read on the bar, then [check]. */
    private fun opensTitled(link: String, shown: String, vararg titles: String, check: (android.app.Activity) -> Unit = {}) =
        AppStart("https://golfgalaxy.localhost$link").use { start ->
            start.returningUser()
            // The link is given to AppStart, so start() launches a VIEW intent into the app rather
            // than the launcher intent.
            val home = start.start()
            start.settle()
            assertEquals(shown, screen(start, home))
            check(home)
            // 4.5:1 is the usual minimum contrast for normal-size text; each title is checked
            // where it is drawn.
            for (title in titles) assertTrue(title, Windows.contrast(title) >= 4.5)
        }

    /**
     * The qualifiers fix a 360 by 640 dp screen, so what counts as on screen is judged at a
     * phone's size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aKeywordLinkListsItsProducts() =
        opensTitled("/f/putters", "ProductsListFragment", "putters", "Results") { assertTrue(Screen.texts(it).any { t -> t.contains(" Putter") }) }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aCategoryLinkShowsTheCategoryUnderItsTitle() = opensTitled("/c/drivers", "CategoryFragment", "Drivers")

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aLinkToAProductThatIsGoneSaysSoAndGoBackLeavesIt() = AppStart("https://golfgalaxy.localhost/p/no-such-product/99NONE000").use { start ->
        start.returningUser()
        val home = start.start()
        // An unknown product code still opens the product screen, which shows the error in place
        // of the product.
        assertEquals("ProductDetailsFragment", screen(start, home))
        for (text in listOf("We couldn't load this product. Please try again.", "Go Back")) assertTrue(text, Windows.contrast(text) >= 4.5)
        assertTrue(Windows.tap("Go Back"))
        start.settle()
        // Go Back returns to home's first screen in the same activity, not to a new one.
        assertHome(start, home)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aProductLinkOpenedWithoutTheNetworkLoadsOnRetryOnceOnline() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        // The network is cut before the link is opened, so the first load fails and shows the
        // offline message.
        start.online(false)
        start.openLink("https://golfgalaxy.localhost/p/taylormade-qi10-driver/24TQD001")
        assertTrue(Windows.contrast("No internet connection") >= 4.5)
        start.online(true)
        assertTrue(Windows.tap("Retry"))
        // A longer wait than the default gives the retried request time to answer and the product
        // time to render.
        start.settle(3000)
        assertEquals("ProductDetailsFragment", screen(start, home))
        assertTrue(Windows.onScreen("TaylorMade Qi10 Driver") && !Windows.onScreen("Retry"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aProductLinkOpenedWhileTheAppRunsOnAnotherTabShowsTheProduct() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        Screen.click(home, "navigation_account"); start.settle()
        // openLink gives the running controller's activity, so equality shows the link reached the
        // existing home and no new one was made.
        assertEquals(home, start.openLink("https://golfgalaxy.localhost/p/taylormade-qi10-driver/24TQD001"))
        assertEquals("ProductDetailsFragment", screen(start, home))
        assertTrue(Windows.onScreen("TaylorMade Qi10 Driver"))
    }

    @Test
    fun aWebPageLinkLoadsThePageFromThisMachinesBackEnd() = AppStart("https://golfgalaxy.localhost/s/returns").use { start ->
        start.returningUser()
        val web = webView(start.start())
        // The web link's host is replaced by the local server's address and port.
        assertEquals("http://127.0.0.1:${start.server.port()}/s/returns", shadowOf(web).lastLoadedUrl)
        // what the web view fetches there: the returns page
        val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        // The content type may carry a charset after it, hence startsWith.
        assertTrue(page.contentType.startsWith("text/html") && page.inputStream.reader().readText().contains("<h1>Returns</h1>"))
    }

    @Test
    fun theAccountTabsLegalPagesShowTheirPages() = AppStart().use { start ->
        start.returningUser()
        val home = start.start()
        // Compose lays out what came in when the window draws
        fun drawn() { start.settle(750); home.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }; start.settle(750) }
        // Searches every Compose root in the window's view tree; first throws when no node
        // matches.
        fun node(match: (SemanticsNode) -> Boolean) = views(home.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.first(match)
        // Climbs to the nearest ancestor with a click action, because a tag can sit on a child of
        // the clickable node.
        fun tap(node: SemanticsNode) = generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.click(home, "navigation_account"); drawn()
        // the account's "More" row (the tab bar's More is another; the row's tag is its title), then a swipe up to its rows
        tap(node { it.config.getOrNull(SemanticsProperties.TestTag) == "More" }); drawn()
        // The scrollable ancestor of the legal row is the list that gets scrolled.
        val list = generateSequence(node { it.config.getOrNull(SemanticsProperties.TestTag) == "LEGAL_AND_PRIVACY" }) { it.parent }.first { it.config.contains(SemanticsActions.ScrollBy) }
        // At most 8 scrolls of 100 px, 800 px in all, stopping once the row is on screen.
        repeat(8) { if (!Windows.onScreen("Legal and privacy")) { list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100f); drawn() } }
        assertTrue(Windows.onScreen("Legal and privacy"))
        Windows.click("Legal and privacy"); drawn()
        for ((row, title) in listOf("Terms of Use" to "Terms of use", "Privacy Policy" to "Privacy policy")) {
            assertTrue(Windows.onScreen(row))
            Windows.click(row); drawn()
            val web = webView(home)
            // the host's web view keeps no layout bounds: the size the dialog measures it to
            assertTrue(web.isShown && web.measuredWidth > 0 && web.measuredHeight > 0 && !Windows.onScreen("This page could not be loaded"))
            // The page is loaded as data with a base URL, not fetched from an address, so its HTML
            // is read from the shadow; row labels and page titles differ in case.
            assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<h1>$title</h1>"))
            (fragments(home).filterIsInstance<DialogFragment>().single().dialog as ComponentDialog).onBackPressedDispatcher.onBackPressed(); start.settle(500)
        }
        // the website row opens the site's home page, from this machine's back end
        assertTrue(Windows.onScreen("Golf Galaxy Website"))
        Windows.click("Golf Galaxy Website"); drawn()
        val site = shadowOf(webView(home)).lastLoadedUrl
        // The root path, opened on the local back end.
        assertEquals("http://127.0.0.1:${start.server.port()}/", site)
        assertTrue(URL(site).readText().contains("<h1>Home</h1>"))
    }
}
