/*
 * Drives the rewards snapshot, an offer's code and the account card's code screen through the
 * running app. Setup talks to the back end directly over HTTP, getting a password-grant token and
 * then building a cart, checkout, address and payment so the account has a paid order. The app is
 * then started and signed in through the browser flow. Helpers poll shown texts and dialog texts
 * against fifteen-second deadlines, drawing the home window between frames. The shown screen is
 * identified by its class's simple name.
 */
package com.landelin.reusuableui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.landelin.shop.ShopApp
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import com.google.gson.JsonParser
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The rewards snapshot and the offer code screen, from the app's start, driven as a signed-in shopper drives them. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffersScreensTest {
    private val shop = ShopApp()
    private val start get() = shop.start
    private lateinit var home: Activity

    @After fun close() = shop.close()

    /**
     * Null when no screen is shown, which a screen-name assertion then reports as a mismatch.
     */
    private fun screen() = start.shownScreen(home)?.javaClass?.simpleName

    private val canvas by lazy { Canvas(Bitmap.createBitmap(home.window.decorView.width, home.window.decorView.height, Bitmap.Config.ARGB_8888)) }

    /**
     * The window is drawn between the two halves of the wait, so Compose content that arrived in
     * the first half is laid out before the second half runs.
     */
    private fun settle(ms: Long = 1_500) {
        start.settle(ms / 2)
        home.window.decorView.draw(canvas)
        start.settle(ms / 2)
    }

    /**
     * Returns false instead of failing when the text does not appear in time, so callers can join
     * several checks in one assertion.
     */
    private fun shows(text: String, ms: Long = 15_000): Boolean {
        val end = System.currentTimeMillis() + ms
        while (Screen.texts(home).none { it.contains(text, true) }) {
            if (System.currentTimeMillis() > end) return false
            settle(200)
        }
        return true
    }

    /**
     * Retries the click every 200 ms for up to fifteen seconds and fails with the current screen's
     * name and texts; after a click it settles for the default time.
     */
    private fun tap(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (!Screen.click(home, text)) {
            assertTrue("'$text' is not shown on ${screen()}: ${Screen.texts(home)}", System.currentTimeMillis() < end)
            settle(200)
        }
        settle()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only the most recently created dialog is looked at, and only while it is showing; otherwise
     * there is no root, and the node and text lists below come back empty.
     */
    private fun dialogRoot() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    private fun dialogNodes() = dialogRoot()?.let { root -> views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) } }.orEmpty()

    /**
     * Classic TextView texts and Compose text nodes are merged into one list.
     */
    private fun dialogTexts() = dialogRoot()?.let { root -> views(root).mapNotNull { (it as? TextView)?.text?.toString() } }.orEmpty() +
        dialogNodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }

    private fun dialogShows(text: String): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (dialogTexts().none { it.contains(text, true) }) {
            if (System.currentTimeMillis() > end) return false
            settle(200)
        }
        return true
    }

    /** A call to the back-end stand-in with [token], for setting up. */
    private fun backend(token: String?, path: String, json: String): String {
        // A null token sends the request without an Authorization header, which the token call
        // itself needs; every call is a JSON POST.
        val request = Request.Builder().url(start.server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        // execute() runs synchronously, and use closes the response once the body has been read.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** The shopper's account at the back end has a $1099.98 order this year: three rewards, and gold (offers are for gold members). */
    private fun goldShopper() {
        // The password-grant call creates or signs in the account with its names, and the
        // access_token in its JSON reply authorizes each later call.
        val token = JsonParser.parseString(backend(null, "oauth/token", """{"grant_type":"password","username":"shop.shopper@example.com","password":"fairway-42","given_name":"Sam","family_name":"Birdie"}""")).asJsonObject["access_token"].asString
        backend(token, "api/v1/carts/current/items", """{"sku":"60000013","quantity":2}""")
        // The checkout reply's orderId is needed to build the address path that follows.
        val id = JsonParser.parseString(backend(token, "api/v1/checkouts", "{}")).asJsonObject["orderId"].asString
        backend(token, "api/v1/checkouts/$id/addresses", """{"firstName":"Sam","lastName":"Birdie","address":"12 Fairway Ln","city":"Pittsburgh","state":"PA","zipcode":"15205","phone":"4125550100","email":"shop.shopper@example.com","country":"US"}""")
        backend(token, "api/v1/payments/authorizations", """{"card":{"cardNumber":"4111111111111111","expirationMonth":"12","expirationYear":"2034","cvv":"123","cardHolderName":"Sam Birdie","emailAddress":"shop.shopper@example.com"}}""")
    }

    /** The shop home of a shopper who signs in on it (a new account's additional-information sheet skipped). */
    private fun signedInHome() {
        start.returningUser()
        home = start.start()
        // signInInBrowser returns a new activity, so home is replaced; the lambda taps the sign-in
        // button that starts the browser step.
        home = start.signInInBrowser("shop.shopper@example.com") { tap("signInButton") }
        settle()
        // The skip button is matched on its exact text and its nearest clickable ancestor is
        // clicked; when the sheet is not shown, nothing is tapped.
        val skip = dialogNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == home.getString(R.string.additional_info_skip) } == true }
        skip?.let { n -> generateSequence(n) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke(); settle() }
    }

    @Test
    fun theHomeSnapshotShowsTheYearsSalesAndAnOfferOpensItsCode() {
        goldShopper()
        signedInHome()
        // a tap on the snapshot's points opens it: the gold bar shows this year's sales (points are the stand-in's to count)
        assertTrue(shows("rewards available") && Windows.onScreen("pointsText"))
        tap("pointsText")
        // 1099 is the whole-dollar part of the order's 1099.98.
        assertTrue(Windows.onScreen(home.getString(R.string.snap_shot_gold_sales, 1099, 500)))
        assertFalse(Windows.onScreen(home.getString(R.string.instruction_no_rewards)))
        // the offers follow the three rewards along the list: the page swiped up to it, then the list swiped along
        val offer = "10% off orders of \$100 or more"
        // The list is found among the home window's views by id, and requestRectangleOnScreen with
        // immediate set scrolls its parents until the whole list is shown.
        val list = views(home.window.decorView).first { it.id == R.id.rewardsList }
        list.requestRectangleOnScreen(Rect(0, 0, list.width, list.height), true)
        // The offer sits after the three rewards, so the list is swiped by half its width at most
        // three times, stopping as soon as the offer is on screen.
        repeat(3) { if (!Windows.onScreen(offer)) { list.scrollBy(list.width / 2, 0); settle() } }
        assertTrue(Windows.onScreen(offer))
        tap(offer)
        assertEquals("OfferCodeFragment", screen())
        // The dialog's texts are the failure message, so a missing code shows what the dialog held
        // instead.
        assertTrue(dialogTexts().toString(), dialogShows(home.getString(R.string.ui_code, "SWING10")))
    }

    @Test
    fun theAccountCardsCodeOpensTheScoreDetail() {
        start.returningUser()
        shop.signIn()
        home = start.start()
        // The account tab is reached by its text or tag through the same retrying tap helper.
        tap("navigation_account")
        tap("QR Code")
        assertEquals("ScoreCardFragment", screen())
        assertTrue(shows("Sam Birdie") && shows(home.getString(R.string.sc_scoreCardID, "")))
    }
}
