package com.landelin.reusuableui

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelin.cart.CartApp
import com.landelin.testing.Windows
import com.landelin.device.camera.CardScanDevice
import com.landelin.device.camera.ScannedCardDetails
import com.landelin.testing.AppTestRunner
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import com.landelin.golfgalaxy.SplashActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Shared screens that other parts open (partner-brand connect, favourites sheets, offer code and rewards, card scan),
 * run from the app's start through the screens that open them. Dialogs and sheets have windows of their own: read and
 * driven through [Windows].
 */
@RunWith(AppTestRunner::class)
class SharedAccountScreensTest {
    private val cart = CartApp()
    private val shop get() = cart.shop
    private val start get() = shop.start

    @After fun close() = cart.close()

    private val JSON = "application/json".toMediaType()

    private fun screen(home: Activity) = start.shownScreen(home)?.javaClass?.simpleName

    private fun until(what: String, ms: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what; shown: ${Windows.texts()}" }
            start.frame()
            Thread.sleep(20)
        }
    }

    private fun waitFor(text: String) = until("'$text' not shown") { Windows.texts().any { it.contains(text, true) } }

    private fun click(text: String) {
        until("nothing to click: $text") { Windows.click(text) }
        start.settle(300)
    }

    /** Taps the Compose node tagged [tag] in the top-most window that has it (a sheet's button whose label other texts hold too). */
    private fun tapTag(tag: String) {
        until("nothing tagged $tag") {
            val global = Class.forName("android.view.WindowManagerGlobal")
            @Suppress("UNCHECKED_CAST") val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
            val node = roots.reversed().flatMap { views(it) }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        start.settle(300)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun type(field: String, value: String) = until("no field $field") { Windows.type(field, value) }

    @Test
    fun aScannedCardFillsTheCheckoutCardFields() {
        start.returningUser()
        shop.signIn()
        cart.add("60000013")
        val home = start.start()
        home.findViewById<BottomNavigationView>(com.landelin.golfgalaxy.R.id.bottom_nav).selectedItemId = com.landelin.golfgalaxy.R.id.navigation_cart
        click("checkoutButton")
        waitFor("Standard Shipping")
        click("contactWidget")
        type("firstNameContainer", "Ann")
        type("lastNameContainer", "Lee")
        type("emailContainer", "ann.lee@example.com")
        type("phoneNumberContainer", "4125550100")
        click("continueButton")
        click("deliveryWidget")
        type("nameInfo", "Ann Lee")
        type("streetInfo", "1000 Settlers Ridge Center Dr")
        type("zipCodeInfo", "15205")
        click("save_button")
        waitFor("Pittsburgh, PA 15205")
        click("continueButton")
        click("checkoutPaymentMethodContainer")
        click("scanCardButton")
        assertEquals("ScanCreditCardBottomSheetFragment", screen(home))
        // the card held up to the camera is read, and the sheet hands its number and expiry to the card form
        CardScanDevice.supplyCard(ScannedCardDetails("4111111111111111", 7, 2031, "Ann Lee"))
        waitFor("07/31")
        assertEquals("CreditCardBottomSheetFragment", screen(home))
        assertTrue(Windows.texts().contains("4111111111111111"))
    }

    /** A call to the back-end stand-in as [email], for setting up and reading back. */
    private fun backend(email: String, method: String, path: String, json: String? = null): String {
        val form = """{"grant_type":"password","username":"$email","password":"fairway-42","given_name":"Kim","family_name":"Fairway"}"""
        val http = OkHttpClient()
        val token = http.newCall(Request.Builder().url(start.server.baseUrl() + "oauth/token").post(form.toRequestBody(JSON)).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        val request = Request.Builder().url(start.server.baseUrl() + path).header("Authorization", "Bearer $token").method(method, json?.toRequestBody(JSON)).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    /** Opens [link] as a tap on it outside the app does: the launcher's splash with the link, then the activities it starts. */
    private fun openLink(link: String): Activity {
        var shown: Activity = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(start.app.packageName)).setup().get()
        until("the link's screen") {
            shadowOf(start.app).nextStartedActivity?.let { next ->
                shown = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
            shown !is SplashActivity
        }
        start.settle()
        return shown
    }

    @Test
    fun aSharedListsProductIsSavedToANewListAndRemovedFromOne() {
        // a friend's public list with the driver in it; the shopper has a list besides the default one
        val friend = "kim.fairway@example.com"
        val list = JsonParser.parseString(backend(friend, "POST", "api/v1/favorites/lists", """{"name":"Kim's bag","listVisibility":true}""")).asJsonObject["id"].asString
        backend(friend, "POST", "api/v1/favorites", """{"listIds":["$list"],"productsList":[{"eCode":"24TQD001"}]}""")
        val token = JsonParser.parseString(backend(friend, "POST", "api/v1/favorites/lists/$list/share", "{}")).asJsonObject["accessToken"].asString
        val shopper = "shop.shopper@example.com"
        backend(shopper, "POST", "api/v1/favorites/lists", """{"name":"Range Day","listVisibility":false}""")
        start.returningUser()
        shop.signIn(shopper)
        start.start()
        // the friend's share link (the form FavoriteListShareViewModel builds, without its campaign tag) opens the public list
        val home = openLink("https://golfgalaxy.localhost/Favorites/shared/$token")
        waitFor("Kim's bag")
        click("Add to favorites")
        waitFor("Range Day")
        click("Create a new list")
        type("Enter list name", "Weekend Bag")
        click("SAVE NEW LIST")
        waitFor("Weekend Bag")
        tapTag("checklistSheetButton")
        waitFor(home.resources.getQuantityString(R.plurals.feature_favorites_plural_added_to_favorites_snack_bar_message, 3, 3))
        val counts = { JsonParser.parseString(backend(shopper, "GET", "api/v1/favorites/lists")).asJsonObject["lists"].asJsonArray.associate { it.asJsonObject["displayName"].asString to it.asJsonObject["productCount"].asInt } }
        assertEquals(mapOf("My Favorites" to 1, "Range Day" to 1, "Weekend Bag" to 1), counts())
        // the heart of a product in several lists asks which lists to take it out of
        click("Remove from favorites")
        waitFor("Choose the lists to remove this item from.")
        click("Weekend Bag")
        tapTag("checklistSheetButton")
        until("removed from Weekend Bag") { counts()["Weekend Bag"] == 0 }
        assertEquals(mapOf("My Favorites" to 1, "Range Day" to 1, "Weekend Bag" to 0), counts())
    }
}
