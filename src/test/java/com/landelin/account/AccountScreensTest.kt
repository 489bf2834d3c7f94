/*
 * Drives the shop app's account tab under Robolectric, with native graphics on a 360x640 dp
 * screen, through both classic views and Compose semantics. Each test may set feature flags, then
 * starts the app as a returning user and opens the account tab; by default it also signs in
 * through the browser flow. A member, orders, addresses or a phone are first created with plain
 * HTTP calls to the app's test back end, authenticated with a member token that is made lazily.
 * The helpers poll: tap, type, shows and dialog retry every 200 ms while settle advances frames
 * and draws the window, and fail or give up after 15 seconds, so screens that load asynchronously
 * are waited for. Beyond navigation, the tests check what the back end stored and that chosen
 * texts reach a 4.5:1 contrast.
 */
package com.landelin.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import com.landelin.shop.ShopApp
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The account tab from the app's start, driven as a user drives it. Signed-in tests sign in through the tab's LOG IN
 * and the hosted page in the browser ([com.landelin.golfgalaxy.AppStart.signInInBrowser]). The member (with a name), the
 * orders and addresses a test needs beforehand are set up with plain calls to the back-end stand-in.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AccountScreensTest {
    /**
     * Owns the app's start, its server and the browser sign-in; it is closed after every test.
     */
    private val shop = ShopApp()
    private val start get() = shop.start
    /**
     * Reassigned after sign-in, because signInInBrowser returns the activity shown afterwards;
     * every lookup below goes through the current value.
     */
    private lateinit var home: Activity

    @After fun close() = shop.close()

    /**
     * Flags are applied before the app starts; a guest test stops on the tab before LOG IN, and
     * any email other than EMAIL signs in as an account the back end has not seen yet.
     */
    private fun accountTab(signedIn: Boolean = true, flags: String = "", email: String = EMAIL) {
        if (flags.isNotEmpty()) shop.flags(flags)
        start.returningUser()
        home = start.start()
        tap("navigation_account")
        if (!signedIn) return
        // Reading token forces the password grant, which creates the member with his name on the
        // back end before the app signs him in; other emails skip it and arrive unnamed.
        if (email == EMAIL) check(token.isNotEmpty())  // Sam Birdie is a member, with his name, before he signs in
        // The lambda is the tap that opens the browser sign-in; the button shows the log-in string
        // in upper case.
        home = start.signInInBrowser(email) { tap(s(R.string.log_in).uppercase()) }
        settle()
        // a new account is asked for more information first
        if (dialogTexts().contains(s(R.string.additional_info_skip))) dialog(s(R.string.additional_info_skip), tap = true)
    }

    /**
     * Strings are resolved through the running activity, so they match the texts the screens show
     * in the same configuration.
     */
    private fun s(id: Int, vararg args: Any): String = home.getString(id, *args)

    /**
     * The simple class name of the fragment on screen, or null when none is found; tests compare
     * it with fragment names.
     */
    private fun screen() = start.shownScreen(home)?.javaClass?.simpleName

    /**
     * Lazy, so the bitmap is sized from the decor view only at the first settle after the window
     * is laid out; the same bitmap is reused for every draw.
     */
    private val canvas by lazy { Canvas(Bitmap.createBitmap(home.window.decorView.width, home.window.decorView.height, Bitmap.Config.ARGB_8888)) }

    /** Frames and a draw: Compose lays out what changed size (a list that came in) when the window draws. */
    private fun settle(ms: Long = 1_500) {
        // The time is split around one draw: with ms = 1500, it runs 750 ms of frames, draws the
        // window once, then runs 750 ms more, so Compose lays out content that changed size.
        start.settle(ms / 2)
        home.window.decorView.draw(canvas)
        start.settle(ms / 2)
    }

    /**
     * Matches case-insensitively on any part of any shown text, and returns false rather than
     * failing, so callers assert with their own message.
     */
    private fun shows(text: String, ms: Long = 15_000): Boolean {
        val end = System.currentTimeMillis() + ms
        while (Screen.texts(home).none { it.contains(text, true) }) {
            if (System.currentTimeMillis() > end) return false
            settle(200)
        }
        return true
    }

    /** Taps what shows [text] (or has that id name) once it is shown. */
    private fun tap(text: String) {
        val end = System.currentTimeMillis() + 15_000
        // Screen.click returns false while nothing matches; each retry checks the 15-second limit
        // and names the screen and its texts in the failure.
        while (!Screen.click(home, text)) {
            assertTrue("'$text' is not shown on ${screen()}: ${Screen.texts(home)}", System.currentTimeMillis() < end)
            settle(200)
        }
        // A full settle after the tap lets the navigation or dialog it starts finish before the
        // next step.
        settle()
    }

    private fun type(field: String, value: String) {
        val end = System.currentTimeMillis() + 15_000
        // The same polling as tap, but settle is shortened to 300 ms after typing, since typing
        // does not navigate.
        while (!Screen.type(home, field, value)) {
            assertTrue("no field '$field' on ${screen()}: ${Screen.texts(home)}", System.currentTimeMillis() < end)
            settle(200)
        }
        settle(300)
    }

    /** Taps the Compose row tagged [tag] (the tab bar has views of the same names). */
    private fun tapRow(tag: String) {
        assertTrue(shows(tag))
        // Finds the node carrying the test tag, then walks up its parents to the first one with a
        // click action, because the tag can sit on a child of the clickable row.
        generateSequence(nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Scrolls to the settings row tagged [tag] and taps the first switch after it. */
    private fun toggle(tag: String) {
        scrollTo(tag)
        val shown = nodes(home.window.decorView)
        // Depends on semantics order: the switch is the first toggleable node after the tagged
        // row; if the tag is absent, indexOfFirst gives -1 and drop throws
        // IllegalArgumentException.
        shown.drop(shown.indexOfFirst { it.config.getOrNull(SemanticsProperties.TestTag) == tag })
            .first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Swipes the screen's list from its top until [text] is on screen. */
    private fun scrollTo(text: String) {
        // A lambda, so the list is looked up again before each scroll, as recomposition can
        // replace its node; the list is the first node that can scroll and has a vertical range.
        val list = { nodes(home.window.decorView).first { it.config.contains(SemanticsActions.ScrollBy) && it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }.config[SemanticsActions.ScrollBy].action!! }
        // A scroll of -100000 px clamps at the top, so every search starts from the same place.
        list()(0f, -100_000f); settle(300)
        // At most 30 steps of 100 px, 3000 px past the top; when the text never shows it returns
        // quietly, and the caller's own onScreen assertion reports it.
        repeat(30) { if (Windows.onScreen(text)) return; list()(0f, 100f); settle(300) }
    }

    private fun navigate(action: Int) {
        // Navigates by action id from the fragment on screen, reaching a screen that no tapped row
        // opens here.
        NavHostFragment.findNavController(start.shownScreen(home)!!).navigate(action)
        settle()
    }

    /**
     * Collects the nodes of every Compose root in the hierarchy, with merging on, so a row's texts
     * and its click action meet in one node.
     */
    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * A depth-first, pre-order list of the view and all its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches case-insensitively on text or content description; first() throws when nothing
     * matches.
     */
    private fun node(text: String) = nodes(home.window.decorView).first { n ->
        listOfNotNull(n.config.getOrNull(SemanticsProperties.Text), n.config.getOrNull(SemanticsProperties.ContentDescription)).flatten().any { it.toString().contains(text, true) }
    }

    /** The node drawing [text] itself (not the row that takes its taps). */
    private fun textNode(text: String) = views(home.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Whether [text] reads in a screenshot where it is drawn: its darkest and lightest pixel (its letters and what is behind them) WCAG's 4.5:1 for body text apart. */
    private fun readable(text: String): Boolean {
        // The screenshot is saved under a name built from the first 24 letters of the text, then
        // decoded into a bitmap to be read.
        val shot = start.screenshot(home, File("target/account-screens/${text.filter { it.isLetter() }.take(24)}.png")).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val b = textNode(text).boundsInWindow
        // The bounds are clipped to the bitmap, and the relative luminance of every pixel inside
        // them is collected.
        val l = (b.top.toInt().coerceAtLeast(0) until b.bottom.toInt().coerceAtMost(shot.height)).flatMap { y ->
            (b.left.toInt().coerceAtLeast(0) until b.right.toInt().coerceAtMost(shot.width)).map { x -> ColorUtils.calculateLuminance(shot.getPixel(x, y)) } }
        // WCAG's contrast formula: black letters on white give (1 + 0.05) / (0 + 0.05) = 21; an
        // empty pixel list (text off the shot) counts as unreadable.
        return l.isNotEmpty() && (l.max() + 0.05) / (l.min() + 0.05) >= 4.5
    }

    /**
     * Only the latest dialog, and only while it shows, so a dismissed one reads as no dialog.
     */
    private fun dialogRoot() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /**
     * Both TextViews and Compose texts are read, since dialogs here are built either way; the
     * result is empty when no dialog shows.
     */
    private fun dialogTexts() = dialogRoot()?.let { root ->
        views(root).mapNotNull { (it as? TextView)?.text?.toString() } + nodes(root).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
    }.orEmpty()

    /** Waits for the dialog shown last to show [text], then taps it when [tap]. */
    private fun dialog(text: String, tap: Boolean = false) {
        val end = System.currentTimeMillis() + 15_000
        while (dialogTexts().none { it.contains(text, true) }) {
            assertTrue("no '$text' in the dialog: ${dialogTexts()}", System.currentTimeMillis() < end)
            settle(200)
        }
        if (!tap) return
        val root = dialogRoot()!!
        // Tries a clickable TextView containing the text first; failing that, it taps the Compose
        // node whose text equals it (ignoring case) through its nearest clickable ancestor.
        views(root).firstOrNull { (it as? TextView)?.text?.contains(text, true) == true && it.isClickable }?.performClick()
            ?: generateSequence(nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, true) } == true }) { it.parent }
                .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** A browser on the device (this host has none), where the brand's sign-in page opens. */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // The browser is registered on the shadow package manager of the app under test, which has
        // no browser of its own.
        val pm = shadowOf(start.app.packageManager)
        // the browser the member signed in with is a package with a signature too, as a browser is
        for ((name, signature) in listOf(browser.packageName to "00", "com.android.browser" to "01")) pm.installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name }
            @Suppress("DEPRECATION") signatures = arrayOf(Signature(signature))
        })
        pm.addActivityIfNotPresent(browser)
        // A browsable VIEW filter for http and https lets the sign-in page's intent resolve to
        // this browser.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    /** The member Sam Birdie at the stand-in (made by a password sign-in, which names him), for setting up and reading back. */
    private val token by lazy {
        // A password grant that also carries first and last names, so the member exists with a
        // name before any test signs in.
        val body = """{"grant_type":"password","username":"$EMAIL","password":"fairway-42","given_name":"Sam","family_name":"Birdie"}"""
        // The empty cookie sends no Authorization header; the default would read token, which is
        // still being computed here.
        JsonParser.parseString(backend("POST", "oauth/token", body, cookie = "")).asJsonObject["access_token"].asString
    }

    /** A call to the back-end stand-in as the member, or as a guest with a cart [cookie]. */
    private fun backend(method: String, path: String, json: String? = null, cookie: String? = null): String {
        val request = Request.Builder().url(start.server.baseUrl() + path)
            .apply { if (cookie == null) header("Authorization", "Bearer $token") else if (cookie.isNotEmpty()) header("Cookie", cookie) }
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        // The body is read and the response closed through use; the HTTP status is not checked, so
        // callers assert on the body.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** An online order of [sku] paid by Visa ending in 1111, the member's or a guest's (with [cookie]); its number and total. */
    private fun placeOrder(sku: String = "60000052", cookie: String? = null): Pair<String, Double> {
        // Four calls in order: add the SKU to the cart, open a checkout for its order id, set the
        // address, then authorize the card.
        backend("POST", "api/v1/carts/current/items", """{"sku":"$sku","quantity":1}""", cookie)
        val id = JsonParser.parseString(backend("POST", "api/v1/checkouts", "{}", cookie)).asJsonObject["orderId"].asString
        backend("POST", "api/v1/checkouts/$id/addresses", """{"firstName":"Sam","lastName":"Birdie","address":"12 Fairway Ln","city":"Pittsburgh","state":"PA","zipcode":"15205","phone":"4125550100","email":"$EMAIL","country":"US"}""", cookie)
        val paid = backend("POST", "api/v1/payments/authorizations", """{"card":{"cardNumber":"4111111111111111","expirationMonth":"12","expirationYear":"2034","cvv":"123","cardHolderName":"Sam Birdie","emailAddress":"$EMAIL"}}""", cookie)
        val pricing = JsonParser.parseString(paid).asJsonObject.getAsJsonObject("pricing")
        // The number and total come from the payment answer's pricing, not from the checkout.
        return pricing["orderID"].asString to pricing["total"].asDouble
    }

    /**
     * The member's identity as the back end holds it, used to read saved addresses back.
     */
    private fun identity() = JsonParser.parseString(backend("GET", "api/athlete-management/v1/identity")).asJsonObject

    @Test
    fun settingsOpenForAGuest() {
        // A guest reaches Settings too, so no sign-in is needed.
        accountTab(signedIn = false)
        tapRow(s(R.string.guest_account_settings))
        assertEquals("SettingsAccountFragment", screen())
        assertTrue(shows(s(R.string.general_tab_settings_item_title)))
    }

    @Test
    fun aBrandIsConnectedAndUnlinkedFromSettings() {
        // The flags turn on the brand's membership settings and the scorecard.
        accountTab(flags = """{"nike":{"settings_nike_membership_enabled":true,"scorecard_enabled":true}}""")
        installBrowser()
        // Drains the activity starts already queued, such as the app's own sign-in, so the next
        // one read is the brand's sign-in.
        while (shadowOf(home).nextStartedActivityForResult != null) Unit  // the app's own sign-in, earlier
        tapRow(s(R.string.guest_account_settings))
        scrollTo(s(R.string.earnings_reward_title))
        // The section title has to read where it is drawn, not only exist.
        assertTrue(readable(s(R.string.earnings_reward_title)))
        // text alerts are off for a member who has not joined them (and has no phone number to join with)
        val alerts = s(R.string.text_alert_preference_title)
        assertTrue(shows(alerts)); scrollTo(alerts)
        assertTrue(Windows.onScreen(alerts))
        val shown = nodes(home.window.decorView)
        // The first toggleable node after the tagged alerts row is its switch, and it must read
        // Off.
        assertEquals(ToggleableState.Off, shown.drop(shown.indexOfFirst { it.config.getOrNull(SemanticsProperties.TestTag) == alerts })
            .first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsProperties.ToggleableState])
        scrollTo(s(R.string.nike_connect_subtitle_2))
        tap(s(R.string.nike_connect_subtitle_2))
        dialog("CONNECT NIKE MEMBERSHIP", tap = true)
        // the brand's sign-in page (outside the app) answers with a code
        val signIn = shadowOf(home).nextStartedActivityForResult
        // The AppAuth request travels in the started intent as JSON; it is rebuilt to answer it.
        val request = AuthorizationRequest.jsonDeserialize(signIn.intent.getStringExtra("authRequest")!!)
        // Returns an OK result carrying an authorization code, as the brand's page would after the
        // member signs in.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, AuthorizationResponse.Builder(request).setAuthorizationCode("nike-code-1").build().toIntent())
        // Header and subtitle joined by spaces, with a trailing space, as the merged row's text
        // reads once the brand is connected.
        assertTrue(shows("${s(R.string.brands_header)} ${s(R.string.nike_connect_subtitle)} "))
        // The back end's connected attribute must now read "true".
        assertTrue(backend("GET", NIKE_CONNECTED).contains("\"value\":\"true\""))
        tap(s(R.string.nike_connect_subtitle))
        tap("Unlink Nike Membership")
        dialog(s(R.string.brand_unlink_dialog_subtitle))
        assertTrue(Windows.contrast(s(R.string.brand_unlink_dialog_subtitle)) >= 4.5)
        dialog(s(R.string.brand_unlink_dialog_positive), tap = true)
        // the brand's transfer page, where the membership is unlinked, opens in the app's web view (no custom tabs here)
        val page = (home as FragmentActivity).supportFragmentManager.findFragmentByTag(CustomWebviewDialogFragment.TAG)
        val url = page?.arguments?.getString("url").orEmpty()
        // The page's URL must start with the transfer base URL as mapped onto this machine.
        assertTrue(page?.arguments.toString(), url.startsWith(com.landelin.core.network.NetworkClient.onThisMachine(s(R.string.tokens_connect_transfer_base_url))))
        // on the page the member signs in with his email and unlinks (a browser's part: the host's web view loads nothing)
        val answer = OkHttpClient().newCall(Request.Builder().url("$url&login_hint=$EMAIL").build()).execute().use { it.body!!.string() }
        assertTrue(answer, answer.contains("unlinked"))
        // After the page answers, the back end's connected attribute must read "false".
        assertTrue(backend("GET", NIKE_CONNECTED).contains("\"value\":\"false\""))
        // back from the page, Settings reads the brand as not connected and offers to connect it again
        ((page as CustomWebviewDialogFragment).dialog as ComponentDialog).onBackPressedDispatcher.onBackPressed(); settle()
        assertTrue(shows("${s(R.string.brands_header)} ${s(R.string.nike_connect_subtitle_2)} "))
        assertEquals("SettingsAccountFragment", screen())
    }

    @Test
    fun signedInLandingShowsTheCardAboveItsRowsAndSignsOut() {
        accountTab()
        assertTrue(shows("Sam Birdie") && shows(s(R.string.teambrands_points)))
        // The card's top must lie between the window's top and the first row's top, so the card is
        // drawn above its rows.
        val card = node("Score Card").positionInRoot.y
        val firstRow = node(s(R.string.authenticated_account_personal_information)).positionInRoot.y
        assertTrue("card at $card, first row at $firstRow", card in 0f..firstRow)
        scrollTo(s(R.string.authenticated_account_sign_out))  // the row below More (the tab bar has a More too)
        assertTrue(readable(s(R.string.more)))
        tapRow(s(R.string.more))
        assertTrue(shows(s(R.string.legal_and_privacy)))
        // its rows follow each other, a thin line apart
        scrollTo(s(R.string.legal_and_privacy))
        // The window bounds of the two tagged rows under More, read after both have been scrolled
        // into view.
        val (sports, legal) = listOf("SPORTS_MATTER", "LEGAL_AND_PRIVACY").map { tag -> nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInWindow }
        // The gap under 4 dp is converted with the screen density: at density 2 the rows may be at
        // most 8 px apart.
        assertTrue("$sports $legal", Windows.onScreen(s(R.string.legal_and_privacy)) && legal.top - sports.bottom < 4 * home.resources.displayMetrics.density)
        tapRow(s(R.string.authenticated_account_sign_out))
        assertTrue(shows(s(R.string.log_in).uppercase()))
        assertEquals("GuestAccountFragment", screen())
    }

    @Test
    fun pointsHistoryOpensFromTheCardWithItsDatesFormatted() {
        accountTab()
        // Placing an order gives the points history an online purchase to list.
        placeOrder()
        settle()
        tap(s(R.string.teambrands_points))
        assertEquals("PointsHistoryFragment", screen())
        assertTrue(Windows.contrast(s(R.string.points_history_title)) >= 4.5)
        assertTrue(shows("Online purchase"))
        // A three-letter month, a two-digit day, a comma and a four-digit year; the full text list
        // is shown on failure.
        assertTrue(Screen.texts(home).toString(), Screen.texts(home).any { it.matches(Regex("[A-Z][a-z]{2} \\d{2}, \\d{4}")) })
    }

    @Test
    fun orderDetailShowsTheEstimatedDeliveryAndTheCardsLastFour() {
        accountTab()
        // Only the order number is kept, as the text to tap in the history.
        val number = placeOrder().first
        tap(s(R.string.authenticated_account_orders_order_history))
        tap(number)
        assertTrue(Windows.contrast(s(R.string.order_details_title)) >= 4.5)
        // the bar holds no search field: the page takes no search
        assertFalse(Windows.onScreen(s(R.string.search)))
        // Formatted with an empty argument, so only the fixed part of the delivered line is
        // matched.
        assertTrue(shows(s(R.string.delivered_on, "")))
        // the tracking number's box stands beside its label, not over it
        val tracking = textNode(s(R.string.trackingNum)).boundsInWindow
        assertTrue(Windows.onScreen(s(R.string.trackingNum)) && readable(s(R.string.trackingNum)))
        assertTrue(nodes(home.window.decorView).filter { it.config.contains(SemanticsActions.OnClick) }.none { it.boundsInWindow.overlaps(tracking) })
        // the payment line is below the first screenful
        repeat(2) { nodes(home.window.decorView).first { it.config.contains(SemanticsActions.ScrollBy) }.config[SemanticsActions.ScrollBy].action!!(0f, 1500f); settle(500) }
        assertTrue(shows(s(R.string.visa_card_with_number, "1111")))
        // the card's logo and the tax's info icon stand beside the amounts they follow, not over them
        assertTrue(listOf(s(R.string.visa_card_with_number, "1111"), "$30.00").all { t -> nodes(home.window.decorView).filter { it.config.contains(SemanticsActions.OnClick) }.none { it.boundsInWindow.overlaps(textNode(t).boundsInWindow) } })
        // the phone of the delivery address
        scrollTo("4125550100")
        // The delivery address's phone must be reachable by scrolling.
        assertTrue(Windows.onScreen("4125550100"))
        // Start return reads on its green and opens the site's page where a return starts
        scrollTo(s(R.string.start_return))
        assertTrue(Windows.contrast(s(R.string.start_return)) >= 4.5)
        assertTrue(Windows.tap(s(R.string.start_return))); settle()
        val page = (home as FragmentActivity).supportFragmentManager.findFragmentByTag(CustomWebviewDialogFragment.TAG)
        // The URL handed to the in-app web page is fetched directly, and it must serve the
        // start-return page.
        assertTrue(java.net.URL(page?.arguments?.getString("url")).readText().contains("<h1>Start return</h1>"))
    }

    @Test
    fun orderHistoryOpenedOfflineSaysSoAndRetryListsTheOrdersOnceOnline() {
        accountTab()
        val number = placeOrder().first
        // Offline before the history opens, so its first load fails.
        start.online(false)
        tap(s(R.string.authenticated_account_orders_order_history))
        val retry = s(R.string.retry)
        // Retry still offline: the same page again
        repeat(2) {
            assertTrue(shows(retry))
            listOf(s(R.string.network_error_message), retry).forEach { t -> assertTrue(t, Windows.contrast(t) >= 4.5) }
            assertTrue(Windows.tap(retry)); settle()
        }
        start.online(true)
        // Online, one more Retry loads the list; the order shows and Retry is gone.
        assertTrue(Windows.tap(retry)); settle()
        assertTrue(shows(number))
        assertFalse(Windows.onScreen(retry))
    }

    @Test
    fun noOrdersOffersNoButtonAndAFailedOrderHistoryGoesBack() {
        accountTab()
        val history = s(R.string.authenticated_account_orders_order_history)
        tap(history)
        assertTrue(shows(s(R.string.err_no_orders_available_title)))
        // A member with no orders gets the empty message without Go back or Retry.
        assertTrue(listOf(s(R.string.go_back), s(R.string.retry)).none { Windows.onScreen(it) })
        (home as ComponentActivity).onBackPressedDispatcher.onBackPressed(); settle()
        // the back end answers every call with 503
        val down = start.backEndDown()
        try {
            tap(history)
            val goBack = s(R.string.go_back)
            listOf(s(R.string.service_unknown_error_message), goBack).forEach { t -> assertTrue(t, shows(t) && Windows.contrast(t) >= 4.5) }
            assertTrue(Windows.tap(goBack)); settle()
            // Go back leaves the failed history for the signed-in account screen.
            assertEquals("AuthenticatedAccountFragment", screen())
        } finally { down.stop(0) }
    }

    @Test
    fun settingsOpenedOfflineOfferTryAgainAfterEachTapAndTheirRowsOnceOnline() {
        accountTab()
        start.online(false)
        tapRow(s(R.string.guest_account_settings))
        val failed = s(2132017261)
        val again = s(R.string.accountSettingsErrorMsg)
        // Six checks with five taps between them: the error and its button must stay readable
        // after every offline retry.
        repeat(6) {
            assertTrue("after $it taps", shows(again) && listOf(failed, again).all { t -> Windows.contrast(t) >= 4.5 })
            if (it < 5) { assertTrue(Windows.tap(again)); settle() }
        }
        start.online(true)
        // Back online, one more tap must load the settings rows.
        assertTrue(Windows.tap(again)); settle()
        assertTrue(shows(s(R.string.ongoing_email_header_title)))
    }

    @Test
    fun anAddressIsDeletedOnceConfirmed() {
        accountTab()
        // A template filled with the first address line and whether the address is primary.
        val address = """{"firstName":"Sam","lastName":"Birdie","addressLine1":"%s","city":"Pittsburgh","state":"PA","zip":"15205","country":"US","phone":"4125550100","primary":%s}"""
        // Two addresses, primary first, created straight on the back end before the screens open.
        backend("PUT", "api/athlete-management/v1/address", address.format("1 Main St", true))
        backend("PUT", "api/athlete-management/v1/address", address.format("12 Fairway Ln", false))
        tap(s(R.string.authenticated_account_manage_address))
        tap("12 Fairway Ln")
        tap(s(R.string.delete_address))
        dialog(s(R.string.delete_address_confirm))
        dialog(s(R.string.delete_address_button_text), tap = true)
        // After the confirmed delete, the remaining primary address is shown.
        assertTrue(shows(s(R.string.address_detail_primary_label)))
        // Only the primary address remains on the back end.
        assertEquals(listOf("1 Main St"), identity().getAsJsonArray("addresses").map { it.asJsonObject["addressLine1"].asString })
    }

    @Test
    fun invalidAddressAndContactFieldsShowTheirMessages() {
        accountTab()
        tap(s(R.string.authenticated_account_manage_address))
        tap("addNewAddress")
        type(s(R.string.field_first_name), "Sam"); type(s(R.string.field_last_name), "Birdie"); type(s(R.string.field_street), "1 Main St")
        // A four-digit ZIP fails the form's check, so saving shows the ZIP error.
        type(s(R.string.field_zip_hint), "1522"); type(s(R.string.field_phone_number), "4125550100")
        tap(s(R.string.label_save_changes))
        assertTrue(shows(s(R.string.field_zip_code_error)))
        // The form's error stops the save, so the back end holds no address.
        assertEquals(0, identity().getAsJsonArray("addresses").size())
        (home as ComponentActivity).onBackPressedDispatcher.onBackPressed(); settle()
        // Leaving a filled-in form asks first; tapping the confirmation leaves it.
        dialog(s(R.string.website_confirm), tap = true)
        (home as ComponentActivity).onBackPressedDispatcher.onBackPressed(); settle()
        tap(s(R.string.authenticated_account_personal_information))
        assertTrue(Windows.contrast(s(R.string.str_personal_information)) >= 4.5)
        // A three-digit phone fails validation when saved.
        type(s(R.string.applicant_phone_number), "555")
        tap(s(R.string.str_save))
        assertTrue(shows(s(R.string.invalid_phone)))
        // the screen reads: its title, its labels (the phone's in its mistake colour) and the message
        for (text in listOf(R.string.str_personal_information, R.string.applicant_first_name_field_name_label, R.string.applicant_phone_number, R.string.invalid_phone))
            assertTrue(s(text), readable(s(text)))
    }

    @Test
    fun theMissingCreditFormIsSentOnlyWhenCompleteAndLeftOnlyWhenAsked() {
        // Flags that turn on the missing-credit form and the scorecard.
        accountTab(flags = """{"credit_my_account":true,"nike":{"scorecard_enabled":true}}""")
        tap(s(R.string.teambrands_points))
        tap(s(R.string.credit_my_account))
        assertTrue(shows(s(R.string.in_store_purchase)))
        assertTrue(Windows.contrast(s(R.string.account_credit_my_account)) >= 4.5)
        val submitText = s(R.string.submit_review_btn_caps).uppercase()
        // A lambda, so the submit button's clickable ancestor is found again each time, as its
        // Disabled state changes while the form is filled.
        val submit = { generateSequence(node(submitText)) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } }
        // Submit starts disabled while the form is empty.
        assertTrue(submit().config.contains(SemanticsProperties.Disabled))
        type("inStorePurchaseTransactionNumberView", "12345")
        type("inStorePurchaseStoreNumberView", "1101")
        type("inStorePurchaseRegisterNumberView", "3")
        tap(s(R.string.calendar))
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        type("inStorePurchaseSalesTotalView", "5000")
        // Submit enables only once every field is filled.
        assertFalse(submit().config.contains(SemanticsProperties.Disabled))
        submit().config[SemanticsActions.OnClick].action!!.invoke()
        // The back end knows no in-store purchase with these numbers, so the form answers with a
        // not-found dialog.
        dialog(s(R.string.order_not_found_message_title))
        dialog(s(R.string.general_error_message_cta), tap = true)
        // back with the form filled in asks first; Leave leaves
        tap(s(R.string.account_credit_my_account))
        dialog(s(R.string.button_leave), tap = true)
        settle(3000)
        assertEquals("PointsHistoryFragment", screen())
        // a purchase made signed out, claimed online with its number, the picker's date and its total
        val (order, total) = placeOrder(cookie = "DCSG-CART=CG-claim-${System.nanoTime() % 100000}")
        tap(s(R.string.credit_my_account))
        tap(s(R.string.online_purchase))
        type("onlinePurchaseOrderNumberView", order)
        tap(s(R.string.calendar))
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The total is typed as whole cents: a total of 12.34 becomes 1234.
        type("onlinePurchaseEstimatedTotalView", Math.round(total * 100).toString())
        scrollTo(submitText)
        assertTrue(Windows.onScreen(submitText))
        // Claiming the guest order by its number, date and total succeeds, and its dialog's button
        // returns to the points history.
        submit().config[SemanticsActions.OnClick].action!!.invoke()
        dialog(s(R.string.success_message_title))
        dialog(s(R.string.success_message_cta), tap = true)
        settle(3000)
        assertEquals("PointsHistoryFragment", screen())
    }

    @Test
    fun aGoldMembersCardShowsItsDateAndAnOfferItsCode() {
        check(token.isNotEmpty())
        // The order is placed before the app starts, so the tab opens with the tier already
        // earned.
        placeOrder("60000013")  // $549.99 this year: gold
        accountTab()
        // The tier expiry reads with a line break before the year, which is next year from the
        // test's clock.
        val until = s(R.string.tier_expiration, "Dec 31,\n${LocalDate.now().year + 1}")
        assertTrue(shows(until) && Windows.onScreen(until))
        val offer = "10% off orders of \$100 or more"
        assertTrue(shows(offer)); scrollTo(offer)
        assertTrue(Windows.onScreen(offer))
        tap(offer)
        assertEquals("OfferCodeFragment", screen())
        // The code's expiry is 30 days from today, formatted month/day/year.
        val expires = s(R.string.ui_expires, LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        dialog(expires)
        listOf(s(R.string.ui_code, "SWING10"), expires, s(R.string.registration_complete_header_text)).forEach { assertTrue(it, Windows.onScreen(it)) }
        // The error header must be absent; the dialog's texts are shown on failure.
        assertFalse(dialogTexts().toString(), dialogTexts().contains(s(R.string.offer_code_error_header_message)))
    }

    @Test
    fun aNewMemberWithNoNameIsCalledNewUser() {
        // A different email signs in as an account created without a name, and accountTab does not
        // touch token for it.
        accountTab(email = "new.member@example.com")
        assertTrue(shows(s(R.string.teambrands_points)) && shows(s(R.string.new_user)))
        assertTrue(Windows.onScreen(s(R.string.new_user)))
    }

    @Test
    fun anAddressTheCheckDoubtsIsSavedOnlyWhenKept() {
        accountTab()
        tap(s(R.string.authenticated_account_manage_address))
        tap("addNewAddress")
        type(s(R.string.field_first_name), "Sam"); type(s(R.string.field_last_name), "Birdie"); type(s(R.string.field_street), "12 Fairway Ln")
        // A ZIP the address check does not know, so saving brings up its doubt dialog.
        type(s(R.string.field_zip_hint), "15299"); type(s(R.string.field_phone_number), "4125550100")
        tap(s(R.string.label_save_changes))
        // the check doesn't know the ZIP: Close goes back to the form to try another, nothing is saved
        val keep = s(R.string.address_keep_label)
        dialog(s(R.string.not_valid_address))
        dialog("We could not find this ZIP code.")
        assertTrue(Windows.onScreen(keep) && Windows.onScreen(s(R.string.address_close_label)))
        dialog(s(R.string.address_close_label), tap = true)
        // Close returns to the form, and nothing has been saved on the back end.
        assertEquals("AddressDetailsFragment", screen())
        assertEquals(0, identity().getAsJsonArray("addresses").size())
        // asked again, the member keeps it as entered
        tap(s(R.string.label_save_changes))
        // Asked again, Keep saves the address as entered.
        dialog(keep, tap = true)
        assertTrue(shows("12 Fairway Ln"))
        // The back end holds the address with the ZIP exactly as typed.
        assertEquals(listOf("15299"), identity().getAsJsonArray("addresses").map { it.asJsonObject["zip"].asString })
    }

    @Test
    fun myStoreIsSetFromTheStoreLocator() {
        accountTab(signedIn = false)
        tap(s(R.string.guest_account_my_store))
        assertTrue(shows(s(R.string.enable_location)))
        // Opening the store locator must not have logged a NullPointerException.
        assertTrue(ShadowLog.getLogs().none { it.throwable is NullPointerException })
        type("zipcodeInput", "15205")
        tap("searchButton")
        // the store's radio button, in front of its name
        assertTrue(shows("Golf Galaxy Robinson"))
        val shown = nodes(home.window.decorView)
        // Among the nodes before the store's name, the last radio button is the one in front of
        // it.
        shown.take(shown.indexOfFirst { it.id == node("Golf Galaxy Robinson").id }).last { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        tap(s(R.string.set_my_store))
        // The tab's row then reads the chosen store's name after its label.
        assertTrue(shows("${s(R.string.guest_account_my_store)} Golf Galaxy Robinson"))
    }

    @Test
    fun theStoreCreditCardRowOpensTheIssuersPlugin() {
        // The flag shows the credit-card row to a guest.
        accountTab(signedIn = false, flags = """{"synchrony":true}""")
        tap(s(R.string.guest_account_credit_card))
        // The row starts an activity from the application context, so it is read from the
        // application's shadow.
        val intent = shadowOf(start.app).nextStartedActivity
        assertEquals("com.obrito.plugin.PluginActivity", intent.component?.className)
        // The intent is launched for real and set up through resume, so the plugin's own screen
        // can be read.
        val plugin = Robolectric.buildActivity(com.obrito.plugin.PluginActivity::class.java, intent).setup().get()
        assertTrue(views(plugin.window.decorView).any { (it as? TextView)?.text == s(R.string.account_activities_synchrony_account_id) })
    }

    @Test
    fun emailOffersAreTurnedOnAndTheirFrequencyPickedInADialogThatReads() {
        accountTab()
        tapRow(s(R.string.guest_account_settings))
        // Turning email offers on shows the frequency row tapped next.
        toggle(s(R.string.ongoing_email_header_title))
        tapRow(s(R.string.ongoing_email_frequency_header_title))
        dialog(s(R.string.account_settings_once_a_week))
        assertTrue("the dialog's title reads", Windows.contrast(s(R.string.email_frequency_title)) >= 4.5)
        dialog(s(R.string.account_settings_once_a_week), tap = true)
        dialog(s(R.string.done).uppercase(), tap = true)
        val stored = JsonParser.parseString(backend("GET", "api/v1/subscriptions")).asJsonObject.getAsJsonObject("subscriptionSettings")
        // The once-a-week choice must be stored on the back end as 4.
        assertEquals(4, stored["emailSubscription"].asInt)
    }

    @Test
    fun textAlertsJoinedStayOnWhenMailOffersAreTurnedOnNext() {
        // The member needs a phone on the back end before text alerts can be joined.
        backend("PATCH", "api/athlete-management/v1/phone", """{"phone":"4125550100"}""")
        accountTab()
        tapRow(s(R.string.guest_account_settings))
        toggle(s(R.string.text_alert_preference_title))
        toggle(s(R.string.settings_mail_header_title))
        val stored = JsonParser.parseString(backend("GET", "api/v1/subscriptions")).asJsonObject.getAsJsonObject("subscriptionSettings")
        // Both mail and text subscriptions must be stored as 2, so turning mail on did not change
        // the text alerts.
        assertEquals(listOf(2, 2), listOf(stored["mailSubscription"].asInt, stored["textSubscription"].asInt))
    }

    @Test
    fun aPreferenceIsChangedAndSaved() {
        accountTab()
        // The preferences screen is reached by its navigation action id.
        navigate(R.id.action_account_to_preferencesOverviewFragment)
        tap("Favorite Sports")
        tap("Competitive")
        tap(s(R.string.save_button_title).uppercase())
        // The stored preferences must include the new choice; the body is shown on failure.
        assertTrue(backend("GET", PREFERENCES), backend("GET", PREFERENCES).contains("Competitive"))
    }

    private companion object {
        /**
         * The member's email, used for every signed-in test unless another is given.
         */
        const val EMAIL = "shop.shopper@example.com"
        /**
         * The back-end path of the brand's connected attribute.
         */
        const val NIKE_CONNECTED = "myaccount/services/redirectingservice/partyquery/v1/attribute/nike_connected"
        /**
         * The back-end path of the member's stored preferences.
         */
        const val PREFERENCES = "myaccount/services/redirectingservice/loyaltygateway/partyservice/ecomm/v1/preference"
    }
}
