package com.landelin.scheduler

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.landelin.scheduler.fragment.SchedulerConfirmationFragment
import com.landelin.scheduler.fragment.SchedulerDetailFragment
import com.landelin.scheduler.fragment.SchedulerQuestionFragment
import com.landelin.scheduler.fragment.SchedulerReviewFragment
import com.landelin.scheduler.fragment.SchedulerStoreServiceFragment
import com.landelin.scheduler.fragment.ServiceSchedulerFragment
import com.landelin.shop.ShopApp
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendServer

/**
 * The service scheduler as a shopper uses it, from the More tab (remote flag scheduler_feature_enabled on):
 * find a store, pick a service (and a pro), a day and a time, give contact details, answer the questions,
 * review, book and see the confirmation.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class SchedulerScreensTest {

    @Test
    fun theMoreTabSaysBookingIsOffInTextThatReadsAndLeadsBackToShop() = ShopApp().use { shop ->
        shop.start.returningUser()
        val home = shop.start.start()
        Screen.click(home, "More")
        shop.start.settle()
        for (text in listOf("Booking services is unavailable", "Booking services is not available right now.", "Back to shop"))
            assertTrue(text, Windows.contrast(text) >= 4.5)
        assertTrue(Windows.tap("Back to shop"))
        shop.start.settle()
        assertEquals("ShopTabFragment", shop.start.shownScreen(home)?.javaClass?.simpleName)
    }

    @Test
    fun aZipWithNoStoresSaysSoAndASearchWithoutTheNetworkTriesAgainOnline() = ShopApp().use { shop ->
        val a = shop.more()
        shop.searchZip(a, "99999")
        assertTrue(shop.reads(a, a.getString(R.string.zero_stores_header_text)))
        shop.start.online(false)
        shop.searchZip(a, "15205")
        listOf("No internet connection", "Try again").forEach { assertTrue(it, shop.reads(a, it)) }
        shop.start.online(true)
        assertTrue(Windows.tap("Try again"))
        shop.start.settle(3000)
        assertTrue(Screen.texts(a).containsAll(listOf("Results for 15205", "Golf Galaxy Robinson")))
    }

    @Test
    fun aZipSearchListsTheStoresNearItAndExitLeadsBackToIt() = ShopApp().use { shop ->
        val a = shop.more()
        assertTrue(Windows.contrast("Book a service") >= 4.5)
        Screen.type(a, "zipcodeInput", "1523")
        assertTrue(Windows.contrast("1523") >= 4.5)
        Screen.click(a, "searchButton")
        shop.start.settle()
        assertEquals(a.getString(com.landelin.scheduler.R.string.store_zip_invalid), views(a).filterIsInstance<EditText>().single { idName(it) == "zipcodeInput" }.error?.toString())
        assertFalse(Screen.texts(a).any { it.startsWith("Golf Galaxy ") })

        shop.searchZip(a, "15205")
        val texts = Screen.texts(a)
        assertTrue(texts.contains("Results for 15205"))
        assertTrue(texts.containsAll(listOf("Golf Galaxy Robinson", "Golf Galaxy Cranberry", "Golf Galaxy Mayfield Heights")))
        // each store listed can be picked, the last one too
        val radios = views(a).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        assertTrue(radios.size >= 3 && radios.none { SemanticsProperties.Disabled in it.config })

        shop.pickStore(a, "Golf Galaxy Robinson")
        assertTrue(shop.start.shownScreen(a) is SchedulerStoreServiceFragment)
        shop.tap(a, "Club Repair")
        assertTrue(shop.start.shownScreen(a) is SchedulerDetailFragment)
        // The bar's title and Cancel read on the bar.
        assertTrue(Windows.onScreen("Club Repair") && Windows.onScreen("Cancel"))
        listOf("appToolbarTitle", "appToolbarAction").forEach { assertTrue(it, readsOnItsBar(views(a).single { v -> idName(v) == it } as TextView)) }
        // Cancel asks first, its texts and buttons each in its own place; a finger on Exit leaves the booking for the store search.
        Screen.click(a, "Cancel")
        shop.start.settle(500)
        val places = views(dialogRoot()).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.associate { it.text.toString() to Rect().also { r -> it.getGlobalVisibleRect(r) } }
        assertTrue(places.keys.toString(), places.keys.containsAll(listOf("Exit", "Cancel")) && places.size == 4)
        places.values.forEachIndexed { i, r -> places.values.drop(i + 1).forEach { assertFalse("$places", Rect.intersects(r, it)) } }
        assertEquals("Exit without saving?", places.minBy { it.value.top }.key)
        val exit = places.getValue("Exit")
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dialogRoot().dispatchTouchEvent(MotionEvent.obtain(0, 0, it, exit.exactCenterX(), exit.exactCenterY(), 0)) }
        shop.start.settle()
        assertTrue(shop.start.shownScreen(a) is ServiceSchedulerFragment)
    }

    @Test
    fun aGuestBooksAFittingWithAProThroughTheScreens() = ShopApp().use { shop ->
        val a = shop.more()
        shop.searchZip(a, "15205")
        shop.pickStore(a, "Golf Galaxy Robinson")
        shop.tap(a, "Club Fitting", 3000)
        assertTrue(Screen.texts(a).containsAll(listOf("Driver Fitting", "Iron Fitting", "Putter Fitting")))
        // A service that needs a pro brings its pros in place of the options.
        shop.tap(a, "Driver Fitting", 3000)
        assertTrue(Screen.texts(a).containsAll(listOf("Dan Kowalski", "Maria Chen")))
        shop.tap(a, "Maria Chen", 3000)
        shop.pickDayAndTime(a)

        // Continue needs contact details: a guest gives them in the sheet (the phone too), from the box that says so.
        Windows.reveal("Contact information")
        shop.start.settle(500)
        listOf("Contact information", "Add").forEach { assertTrue(it, Windows.onScreen(it) && Windows.contrast(it) >= 4.5) }
        Screen.click(a, "contact_information_widget")
        shop.start.settle()
        listOf("firstNameContainer" to "Ada", "lastNameContainer" to "Lane", "emailContainer" to "ada.lane@example.com",
            "phoneNumberContainer" to "4125550100").forEach { (field, value) -> dialogType(field, value) }
        clickExact(dialogRoot(), "Save")
        shop.start.settle()
        assertTrue(Screen.texts(a).contains("Ada Lane\nada.lane@example.com\n(412) 555-0100"))

        shop.answerReviewAndBook(a)
        val shown = Screen.texts(a)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lane", "Driver Fitting", "99.99", "Golf Galaxy Robinson")))
        assertTrue(shown.any { it.startsWith("11:00 AM, ") })
    }

    @Test
    fun aSignedInShopperWithoutASavedAddressBooksARepair() = ShopApp().use { shop ->
        shop.signIn("sam.birdie@example.com")
        val a = shop.more()
        shop.searchZip(a, "15222")
        shop.pickStore(a, "Golf Galaxy Robinson")
        shop.tap(a, "Club Repair", 3000)
        shop.pickDayAndTime(a)
        // The account's name and email fill the contact details; the sheet adds the phone the account lacks.
        assertTrue(Screen.texts(a).any { it.startsWith("Sam Birdie\nsam.birdie@example.com") })
        Screen.click(a, "contact_information_widget")
        shop.start.settle()
        dialogType("phoneNumberContainer", "4125550123")
        clickExact(dialogRoot(), "Save")
        shop.start.settle()

        shop.answerReviewAndBook(a)
        assertTrue(Screen.texts(a).containsAll(listOf("Sam Birdie", "Regrip Consultation", "(412) 555-0123")))
    }

    @Test
    @Config(shadows = [PittsburghGeocoder::class])
    fun theStoresNearTheDeviceShowWithLocationAllowed() = ShopApp().use { shop ->
        shop.inPittsburgh()
        val a = shop.more()
        shop.start.settle(2000)
        assertTrue(Screen.texts(a).containsAll(listOf("Stores near 15222", "Golf Galaxy Robinson")))
    }

    @Test
    @Config(shadows = [PittsburghGeocoder::class])
    fun aStoreSearchTheBackEndFailsShowsTheStoresNearTheDeviceOnTryAgain() = ShopApp().use { shop ->
        shop.inPittsburgh()
        shop.start.returningUser()
        shop.flags("""{"scheduler_feature_enabled":true}""")
        val a = shop.start.start()
        // The back end answers every call with 503 while the shopper opens the scheduler.
        val down = shop.start.backEndDown()
        Screen.click(a, "More")
        shop.start.settle(2000)
        listOf(a.getString(R.string.scheduler_service_error), a.getString(R.string.scheduler_try_again)).forEach { assertTrue(it, shop.reads(a, it)) }
        assertFalse(Screen.texts(a).contains("Golf Galaxy Robinson"))
        val port = down.address.port
        down.stop(0)
        val up = BackendServer.start(port)
        try {
            assertTrue(Windows.tap(a.getString(R.string.scheduler_try_again)))
            shop.start.settle(3000)
            assertTrue(Screen.texts(a).containsAll(listOf("Stores near 15222", "Golf Galaxy Robinson")))
        } finally { up.stop() }
    }

    // --- driving the screens ---

    /** Location allowed and on, the device in Pittsburgh. */
    private fun ShopApp.inPittsburgh() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = app.getSystemService(LocationManager::class.java)
        shadowOf(location).setLocationEnabled(true)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(location).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4406; longitude = -80.0025 })
    }

    private fun ShopApp.more(): Activity {
        start.returningUser()
        flags("""{"scheduler_feature_enabled":true}""")
        val home = start.start()
        Screen.click(home, "More")
        start.settle()
        return home
    }

    /**
     * Scrolled to as a shopper's swipe does, [text] reads where it is drawn. The window is drawn first: a device draws
     * every frame, and Compose lays out what changed when its window draws.
     */
    private fun ShopApp.reads(a: Activity, text: String): Boolean {
        a.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        Windows.reveal(text)
        start.settle(300)
        // A view inside the Compose page moves only with the page: the shopper swipes up until it shows.
        repeat(3) { if (Windows.contrast(text) < 4.5) swipeUp(a) }
        return Windows.contrast(text) >= 4.5
    }

    /** A finger drawn up the middle of the window. */
    private fun ShopApp.swipeUp(a: Activity) {
        val root = a.window.decorView
        val (x, from, to) = Triple(root.width / 2f, root.height * 0.7f, root.height * 0.3f)
        val t0 = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, t: Long) = root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + t, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, from, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, i * 16L)
        send(MotionEvent.ACTION_UP, to, 176)
        start.settle(500)
    }

    private fun ShopApp.tap(a: Activity, text: String, ms: Long = 2000) {
        assertTrue(text, Screen.click(a, text))
        start.settle(ms)
    }

    private fun ShopApp.searchZip(a: Activity, zip: String) {
        Screen.type(a, "zipcodeInput", zip)
        assertTrue(Windows.onScreen("searchButton"))
        tap(a, "searchButton", 3000)
    }

    /** Taps the radio button beside a store's name in the list. */
    private fun ShopApp.pickStore(a: Activity, name: String) {
        val nodes = views(a).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true }
        val radio = nodes.take(at).last { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        radio.config[SemanticsActions.OnClick].action!!.invoke()
        start.settle(3000)
    }

    /** The first open day after the first one shown (tomorrow or later), its date on one line that reads on the tile, then its 11:00 AM slot. */
    private fun ShopApp.pickDayAndTime(a: Activity) {
        val days = views(a).single { idName(it) == "date_slots_recycler" } as ViewGroup
        // the list may open scrolled to any day, and a closed day (Sunday) has no times
        val day = (1 until days.childCount).map { days.getChildAt(it) }.first { it.isEnabled }
        val date = views(day).single { idName(it) == "item_scheduler_time_text" } as TextView
        assertTrue(date.lineCount == 1 && Windows.contrast(date.text.toString()) >= 4.5)
        day.performClick()
        start.settle(3000)
        tap(a, "11:00AM", 1500)
    }

    /** Continue, the questions (one of each kind), the review's terms, then the booking. */
    private fun ShopApp.answerReviewAndBook(a: Activity) {
        Screen.type(a, "comment_edit_text", "Bring my 7 iron")
        tap(a, "scheduler_detail_continue_button")
        assertTrue(start.shownScreen(a) is SchedulerQuestionFragment)
        val submit = views(a).single { idName(it) == "btn_submit" }
        assertFalse(submit.isEnabled)
        tap(a, "What is your handicap", 800) // opens its choices
        tap(a, "6-12", 800)
        tap(a, "What is your handicap", 800) // closes them
        clickExact(a.window.decorView, "Left")
        (views(a).single { idName(it) == "recycleview" } as RecyclerView).scrollToPosition(2) // a swipe up
        start.settle(500)
        assertTrue(Screen.type(a, "field_input", "Sore wrist"))
        assertTrue(submit.isEnabled)
        tap(a, "btn_submit")

        assertTrue(start.shownScreen(a) is SchedulerReviewFragment)
        assertFalse(views(a).single { idName(it) == "confirm_button" }.isEnabled)
        tap(a, "terms_checkbox", 500)
        tap(a, "confirm_button", 3000)
        assertTrue(start.shownScreen(a) is SchedulerConfirmationFragment)
    }

    /** Whether [text]'s colour stands out from the app bar it is on (WCAG's 4.5:1 for body text). */
    private fun readsOnItsBar(text: TextView): Boolean {
        val bar = generateSequence(text.parent as View) { it.parent as? View }.first { it is AppBarLayout }
        return ColorUtils.calculateContrast(text.currentTextColor, (bar.background as MaterialShapeDrawable).fillColor!!.defaultColor) >= 4.5
    }

    // --- what Screen does not reach: dialogs' own windows, exact texts ---

    private fun views(a: Activity) = views(a.window.decorView).filter { it.isShown }

    private fun views(root: View): List<View> = buildList {
        fun walk(v: View) { add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(root)
    }

    private fun idName(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** The window of the dialog or sheet on top (Screen reads the activity's own window). */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Types into the shown field with id name [id] of the dialog on top (the sheet's EditTextWidget boxes). */
    private fun dialogType(id: String, value: String) =
        views(views(dialogRoot()).first { idName(it) == id && it.isShown }).filterIsInstance<EditText>().first().setText(value)

    /** Clicks the shown view under [root] whose text is exactly [text] (Screen.click matches parts of texts). */
    private fun clickExact(root: View, text: String) {
        val hit = views(root).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        (generateSequence(hit) { it.parent as? View }.firstOrNull { it.isClickable } ?: hit).performClick()
    }
}

/** The geocoder's answer near the simulated position (Robolectric's own shadow answers nothing unless told per instance). */
@Implements(Geocoder::class)
class PittsburghGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(listOf(Address(Locale.US).apply { this.latitude = latitude; this.longitude = longitude; postalCode = "15222" }))
}
