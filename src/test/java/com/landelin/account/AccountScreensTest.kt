package com.landelin.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import com.landelin.shop.ShopApp
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The account tab from the app's start, driven as a user drives it. Signed-in tests store the stand-in's credentials
 * through the app's Auth0 manager ([ShopApp.signIn]), as the app's login would: sign-in through the screens is another
 * part's job. Orders and addresses a test needs beforehand are set up with plain calls to the back-end stand-in.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    private val shop = ShopApp()
    private val start get() = shop.start
    private lateinit var home: Activity

    @After fun close() = shop.close()

    private fun accountTab(signedIn: Boolean = true, flags: String = "") {
        if (flags.isNotEmpty()) shop.flags(flags)
        start.returningUser()
        if (signedIn) shop.signIn()
        home = start.start()
        tap("navigation_account")
    }

    private fun screen() = start.shownScreen(home)?.javaClass?.simpleName

    private val canvas by lazy { Canvas(Bitmap.createBitmap(home.window.decorView.width, home.window.decorView.height, Bitmap.Config.ARGB_8888)) }

    /** Frames and a draw: Compose lays out what changed size (a list that came in) when the window draws. */
    private fun settle(ms: Long = 1_500) {
        start.settle(ms / 2)
        home.window.decorView.draw(canvas)
        start.settle(ms / 2)
    }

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
        while (!Screen.click(home, text)) {
            assertTrue("'$text' is not shown on ${screen()}: ${Screen.texts(home)}", System.currentTimeMillis() < end)
            settle(200)
        }
        settle()
    }

    private fun type(field: String, value: String) {
        val end = System.currentTimeMillis() + 15_000
        while (!Screen.type(home, field, value)) {
            assertTrue("no field '$field' on ${screen()}: ${Screen.texts(home)}", System.currentTimeMillis() < end)
            settle(200)
        }
        settle(300)
    }

    /** Taps the Compose row tagged [tag] (the tab bar has views of the same names). */
    private fun tapRow(tag: String) {
        assertTrue(shows(tag))
        generateSequence(nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun navigate(action: Int) {
        NavHostFragment.findNavController(start.shownScreen(home)!!).navigate(action)
        settle()
    }

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun node(text: String) = nodes(home.window.decorView).first { n ->
        listOfNotNull(n.config.getOrNull(SemanticsProperties.Text), n.config.getOrNull(SemanticsProperties.ContentDescription)).flatten().any { it.toString().contains(text, true) }
    }

    private fun dialogRoot() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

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
        views(root).firstOrNull { (it as? TextView)?.text?.contains(text, true) == true && it.isClickable }?.performClick()
            ?: generateSequence(nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text, true) } == true }) { it.parent }
                .first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** A browser on the device (this host has none), where the brand's sign-in page opens. */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val pm = shadowOf(start.app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION") signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    /** A call to the back-end stand-in as the signed-in user, for setting up and reading back. */
    private fun backend(method: String, path: String, json: String? = null): String {
        val token = runBlocking { start.app.getApplicationComponent().authenticationRepository.getAuthToken(null) }
        val request = Request.Builder().url(start.server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** An online order of [sku] paid by Visa ending in 1111; its number. */
    private fun placeOrder(sku: String = "60000052"): String {
        backend("POST", "api/v1/carts/current/items", """{"sku":"$sku","quantity":1}""")
        val id = JsonParser.parseString(backend("POST", "api/v1/checkouts", "{}")).asJsonObject["orderId"].asString
        backend("POST", "api/v1/checkouts/$id/addresses", """{"firstName":"Sam","lastName":"Birdie","address":"12 Fairway Ln","city":"Pittsburgh","state":"PA","zipcode":"15205","phone":"4125550100","email":"shop.shopper@example.com","country":"US"}""")
        val paid = backend("POST", "api/v1/payments/authorizations", """{"card":{"cardNumber":"4111111111111111","expirationMonth":"12","expirationYear":"2034","cvv":"123","cardHolderName":"Sam Birdie","emailAddress":"shop.shopper@example.com"}}""")
        return JsonParser.parseString(paid).asJsonObject.getAsJsonObject("pricing")["orderID"].asString
    }

    private fun identity() = JsonParser.parseString(backend("GET", "api/athlete-management/v1/identity")).asJsonObject

    @Test
    fun settingsOpenForAGuest() {
        accountTab(signedIn = false)
        tap("Settings")
        assertEquals("SettingsAccountFragment", screen())
        assertTrue(shows("General tab settings item title"))
    }

    @Test
    fun aBrandIsConnectedAndUnlinkedFromSettings() {
        accountTab(flags = """{"nike":{"settings_nike_membership_enabled":true,"scorecard_enabled":true}}""")
        installBrowser()
        tapRow("Settings")
        tap("Nike connect subtitle 2")
        dialog("CONNECT NIKE MEMBERSHIP", tap = true)
        // the brand's sign-in page (outside the app) answers with a code
        val signIn = shadowOf(home).nextStartedActivityForResult
        val request = AuthorizationRequest.jsonDeserialize(signIn.intent.getStringExtra("authRequest")!!)
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, AuthorizationResponse.Builder(request).setAuthorizationCode("nike-code-1").build().toIntent())
        assertTrue(shows("Brands header Nike connect subtitle Brand"))
        assertTrue(backend("GET", NIKE_CONNECTED).contains("\"value\":\"true\""))
        tap("Nike connect subtitle")
        tap("Unlink Nike Membership")
        dialog("Brand unlink dialog positive", tap = true)
        // the brand's transfer page, where the membership is unlinked, opens in the app's web view (no custom tabs here)
        val page = (home as FragmentActivity).supportFragmentManager.findFragmentByTag(CustomWebviewDialogFragment.TAG)
        assertTrue(page?.arguments.toString(), page?.arguments?.getString("url")?.startsWith(home.getString(R.string.tokens_connect_transfer_base_url)) == true)
    }

    @Test
    fun signedInLandingShowsTheCardAboveItsRowsAndSignsOut() {
        accountTab()
        assertTrue(Screen.texts(home).toString(), shows("Sam Birdie") && shows("Teambrands points"))
        val card = node("Score Card").positionInRoot.y
        val firstRow = node("Authenticated account personal information").positionInRoot.y
        assertTrue("card at $card, first row at $firstRow", card in 0f..firstRow)
        tapRow("More")
        assertTrue(shows("Legal and privacy"))
        tap("Sign out")
        assertTrue(shows("LOG IN"))
        assertEquals("GuestAccountFragment", screen())
    }

    @Test
    fun pointsHistoryOpensFromTheCardWithItsDatesFormatted() {
        accountTab()
        placeOrder()
        settle()
        tap("Teambrands points")
        assertEquals("PointsHistoryFragment", screen())
        assertTrue(shows("Online purchase"))
        assertTrue(Screen.texts(home).toString(), Screen.texts(home).any { it.matches(Regex("[A-Z][a-z]{2} \\d{2}, \\d{4}")) })
    }

    @Test
    fun orderDetailShowsTheEstimatedDeliveryAndTheCardsLastFour() {
        accountTab()
        val number = placeOrder()
        tap("order history")
        tap(number)
        assertTrue(shows("Estimated delivery"))
        assertFalse(Screen.texts(home).any { it.contains("Delivered on") })
        // the payment line is below the first screenful
        repeat(2) { nodes(home.window.decorView).first { it.config.contains(SemanticsActions.ScrollBy) }.config[SemanticsActions.ScrollBy].action!!(0f, 1500f); settle(500) }
        assertTrue(shows("Visa card ending in 1111"))
    }

    @Test
    fun anAddressIsDeletedOnceConfirmed() {
        accountTab()
        val address = """{"firstName":"Sam","lastName":"Birdie","addressLine1":"%s","city":"Pittsburgh","state":"PA","zip":"15205","country":"US","phone":"4125550100","primary":%s}"""
        backend("PUT", "api/athlete-management/v1/address", address.format("1 Main St", true))
        backend("PUT", "api/athlete-management/v1/address", address.format("12 Fairway Ln", false))
        tap("manage address")
        tap("12 Fairway Ln")
        tap("Delete address")
        dialog("Delete this address?")
        dialog("Delete address button text", tap = true)
        assertTrue(shows("Primary Address"))
        assertEquals(listOf("1 Main St"), identity().getAsJsonArray("addresses").map { it.asJsonObject["addressLine1"].asString })
    }

    @Test
    fun invalidAddressAndContactFieldsShowTheirMessages() {
        accountTab()
        tap("manage address")
        tap("addNewAddress")
        type("Field first name", "Sam"); type("Field last name", "Birdie"); type("Field street", "1 Main St")
        type("Field zip", "1522"); type("Field phone number", "4125550100")
        tap("Label save changes")
        assertTrue(shows("Enter a valid ZIP code"))
        assertEquals(0, identity().getAsJsonArray("addresses").size())
        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); settle()
        dialog("Website confirm", tap = true)
        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); settle()
        tap("personal information")
        type("Applicant phone number", "555")
        tap("Str save")
        assertTrue(shows("Invalid phone"))
    }

    @Test
    fun theMissingCreditFormIsSentOnlyWhenComplete() {
        accountTab(flags = """{"credit_my_account":true,"nike":{"scorecard_enabled":true}}""")
        tap("Teambrands points")
        tap("Credit my account")
        assertTrue(shows("In store purchase"))
        val submit = { node("SUBMIT").let { n -> generateSequence(n) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } } }
        assertTrue(submit().config.contains(SemanticsProperties.Disabled))
        type("inStorePurchaseTransactionNumberView", "12345")
        type("inStorePurchaseStoreNumberView", "1101")
        type("inStorePurchaseRegisterNumberView", "3")
        tap("Calendar")
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        type("inStorePurchaseSalesTotalView", "5000")
        assertFalse(submit().config.contains(SemanticsProperties.Disabled))
        tap("REVIEW BTN")
        dialog("Order not found message title")
    }

    @Test
    fun myStoreIsSetFromTheStoreLocator() {
        accountTab(signedIn = false)
        tap("My Store")
        assertTrue(shows("Enable location"))
        assertTrue(ShadowLog.getLogs().none { it.throwable is NullPointerException })
        type("zipcodeInput", "15205")
        tap("searchButton")
        // the store's radio button, in front of its name
        val shown = nodes(home.window.decorView)
        shown.take(shown.indexOfFirst { it.id == node("Golf Galaxy Robinson").id }).last { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.RadioButton }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        tap("Set my store")
        assertTrue(shows("My Store Golf Galaxy Robinson"))
        assertEquals("GuestAccountFragment", screen())
    }

    @Test
    fun theStoreCreditCardRowOpensTheIssuersPlugin() {
        accountTab(signedIn = false, flags = """{"synchrony":true}""")
        tap("ScoreRewards credit card")
        val intent = shadowOf(start.app).nextStartedActivity
        assertEquals("com.obrito.plugin.PluginActivity", intent.component?.className)
        val plugin = Robolectric.buildActivity(com.obrito.plugin.PluginActivity::class.java, intent).setup().get()
        assertTrue(views(plugin.window.decorView).any { (it as? TextView)?.text == "Account activities synchrony account id" })
    }

    @Test
    fun aPreferenceIsChangedAndSaved() {
        accountTab()
        navigate(R.id.action_account_to_preferencesOverviewFragment)
        tap("Favorite Sports")
        tap("Competitive")
        tap("SAVE BUTTON TITLE")
        assertTrue(backend("GET", PREFERENCES), backend("GET", PREFERENCES).contains("Competitive"))
    }

    private companion object {
        const val NIKE_CONNECTED = "myaccount/services/redirectingservice/partyquery/v1/attribute/nike_connected"
        const val PREFERENCES = "myaccount/services/redirectingservice/loyaltygateway/partyservice/ecomm/v1/preference"
    }
}
