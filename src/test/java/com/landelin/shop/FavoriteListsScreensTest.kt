/*
 * Drives the favourite lists as a shopper does under Robolectric, then checks both the windows'
 * texts and the back end's own data. Every wait goes through until, which settles the app and
 * draws each attached window so Compose lays out grown content. It fails after 15 seconds with the
 * texts then shown. The field home follows the activity on top, so string lookups and Back reach
 * it; openLink replaces home as each activity starts. The helpers backend and list read the
 * server's state with a fresh token on each call.
 */
package com.landelin.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.landelin.golfgalaxy.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.graphics.Canvas
import com.google.gson.JsonParser
import com.landelin.testing.Windows
import com.landelin.testing.AppTestRunner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The favourite lists from the shop tab's heart, driven as a user drives them; sheets are read through [Windows]. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteListsScreensTest {
    private val shop = ShopApp()
    private val start get() = shop.start
    /**
     * One full-screen bitmap canvas is reused for every draw; this file never reads its pixels,
     * only the layout the draw triggers.
     */
    private val canvas = Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888))
    private lateinit var home: Activity

    @After fun close() = shop.close()

    /** Draws every window the app shows (both activities: the start's and the product link's). */
    private fun draw() {
        // Reflection reads the list of root views kept by WindowManagerGlobal, so windows of any
        // activity or dialog are drawn, not one activity's decor view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<android.view.View>)
            .filter { it.isAttachedToWindow }.forEach { it.draw(canvas) }
    }

    /** Runs the app and draws the window (Compose lays out a grown list when the window draws). */
    private fun until(what: String, done: () -> Boolean) {
        // The wait is measured in wall-clock time, so a slow host reaches the limit after fewer
        // rounds.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what; shown: ${Windows.texts()}" }
            // The first settle runs posted work, the draw lays out, and the second settle runs
            // what that layout posted.
            start.settle(100)
            draw()
            start.settle(100)
        }
    }

    private fun click(text: String) {
        until("nothing to click: $text") { Windows.click(text) }
        // Once the click lands, five more rounds of settling and drawing let the opened screen lay
        // out before the next check.
        repeat(5) { start.settle(100); draw() }
    }

    private fun backend(method: String, path: String, json: String? = null): String {
        val http = OkHttpClient(); val type = "application/json".toMediaType()
        val form = """{"grant_type":"password","username":"shop.shopper@example.com","password":"fairway-42"}"""
        // Each call gets a new token by the password grant, for the same shopper that
        // ShopApp.signIn signs in by default.
        val token = http.newCall(Request.Builder().url(start.server.baseUrl() + "oauth/token").post(form.toRequestBody(type)).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        // With no json the request has no body, as GET needs.
        val request = Request.Builder().url(start.server.baseUrl() + path).header("Authorization", "Bearer $token").method(method, json?.toRequestBody(type)).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    /** Opens [link] as a tap on it outside the app does: the launcher's splash with the link, then the activities it starts. */
    private fun openLink(link: String): Activity {
        // The splash gets a VIEW intent limited to the app's package, as a tapped link brings, and
        // setup takes it to resumed.
        var shown: Activity = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(start.app.packageName)).setup().get()
        home = shown
        until("the link's screen") {
            // Reading nextStartedActivity takes it off the queue, so each started activity is
            // built once; the wait ends at the first one that is not the splash.
            shadowOf(start.app).nextStartedActivity?.let { next ->
                shown = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                home = shown
            }
            shown !is SplashActivity
        }
        return shown
    }

    /**
     * Looks the list up by displayName; first throws if no list has that name, which ends the wait
     * at once instead of retrying.
     */
    private fun list(name: String) = JsonParser.parseString(backend("GET", "api/v1/favorites/lists")).asJsonObject["lists"].asJsonArray
        .map { it.asJsonObject }.first { it["displayName"].asString == name }

    @Test
    fun aNewListIsCreatedAndAListsProductRemoved() {
        // The shopper must be signed in before start so the app opens with those credentials.
        start.returningUser()
        shop.signIn()
        home = start.start()
        // the shopper hearts the driver on its product page: it goes into the default list
        home = openLink("https://golfgalaxy.localhost/p/taylormade-qi10-driver/24TQD001")
        click("favoriteView")
        until("not added") { Windows.texts().contains(home.getString(R.string.snackbar_pdp_item_added_to_favorites)) }
        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        click("favoritesButton")
        until("no intro sheet") { Windows.texts().contains(home.getString(R.string.why_do_we_need_it)) }
        click(home.getString(R.string.close_sign))
        until("the intro sheet stays") { !Windows.texts().contains(home.getString(R.string.why_do_we_need_it)) }
        click("Create a New List")
        until("no List field") { Windows.type("List", "Range day") }
        click("SAVE NEW LIST")
        // A new list's row starts with its name and its product count, here 0.
        until("Range day not listed") { Windows.texts().any { it.startsWith("Range day 0") } }
        click("My Favorites")
        until("the list's product not shown") { Windows.texts().any { it.startsWith("TaylorMade Qi10 Driver $") } }
        click(home.getString(R.string.favorite_selected_description))
        // The server must drop the product first; only then is the screen checked for the message
        // and the gone tile.
        until("not removed") { list("My Favorites")["productCount"].asInt == 0 }
        until("the list still shows the driver") { Windows.texts().contains(home.getString(R.string.removed_from_favorites_message)) && Windows.texts().none { it.startsWith("TaylorMade Qi10 Driver $") } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aSharedLinkToAListThatIsGoneSaysSoInTextThatReads() {
        start.returningUser()
        home = openLink("https://golfgalaxy.localhost/Favorites/shared/no-such-token")
        val gone = home.getString(R.string.ios_without_action_product_list_exist_anymore)
        until("the sheet does not say why") { Windows.onScreen(gone) }
        // 4.5:1 is the WCAG contrast minimum for normal text, checked on the small w360dp window.
        assertTrue(Windows.contrast(gone) >= 4.5)
    }
}
