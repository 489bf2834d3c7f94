package com.landelin.shop

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import com.landelin.golfgalaxy.AppStart
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import android.graphics.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.auth0.android.result.Credentials
import com.google.gson.JsonParser
import com.landelin.core.di.CoreModule
import com.landelin.repositories.SoftwareKeyStore
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.landelin.database.db.AppDatabase
import android.graphics.Bitmap
import coil.Coil
import coil.ImageLoader
import android.graphics.Canvas
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.runBlocking

/** The shop tab's jobs, from the app's start (launcher or a link), driven as a shopper does, on a phone-sized window. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ShopScreensTest {

    /** The app's database is a static instance: each test's app starts with a new one, as ShopApp.close does. */
    @After fun dropDatabase() { AppDatabase.instance?.close(); AppDatabase.instance = null }

    private fun AppStart.home(): Activity { returningUser(); return start().also { settle(2500) } }

    private fun AppStart.tap(a: Activity, text: String, ms: Long = 2000) {
        assertTrue("no '$text' in ${Screen.texts(a)}", Screen.click(a, text)); settle(ms)
    }

    private fun AppStart.shows(a: Activity, text: String, timeoutMs: Long = 8_000): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) { if (Screen.texts(a).any { it.contains(text, true) }) return true; settle(200); draw(a) }
        return false
    }

    /** Compose lays out content that changed size (a list that came in) when the window draws, as a device's frames do. */
    private fun draw(a: Activity) = a.window.decorView.let { if (it.width > 0) it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    private fun AppStart.assertShows(a: Activity, text: String) = assertTrue("'$text' not in ${Screen.texts(a)}", shows(a, text))

    /** The topmost dialog or bottom sheet shown over [a]; Screen reads the activity's own window only. */
    private fun sheet(a: Activity): View? = generateSequence(listOf<Fragment>(*(a as FragmentActivity).supportFragmentManager.fragments.toTypedArray())) { level ->
        level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }.flatten()
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(v: View) = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    private fun sheetTexts(a: Activity) = sheet(a)?.let { r -> views(r).filter { shown(it) }.mapNotNull { (it as? TextView)?.text?.toString() } }.orEmpty()

    /**
     * Clicks the first shown view of the sheet whose text holds [text] (or its clickable parent); with [near], the
     * view of that id name in the same row instead (an icon beside the text).
     */
    private fun AppStart.tapInSheet(a: Activity, text: String, near: String? = null, ms: Long = 1500) {
        fun find() = sheet(a)?.let { r -> views(r).firstOrNull { shown(it) && (it as? TextView)?.text?.contains(text, true) == true } }
        // Scrolls the sheet's list from its top, as a user would, until the text shows.
        val list = sheet(a)?.let { r -> views(r).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull() }
        var hit = find()
        if (hit == null && list != null) { list.scrollToPosition(0); settle(300) }
        while (hit == null && list != null && list.canScrollVertically(1)) { list.scrollBy(0, 150); settle(300); hit = find() }
        assertTrue("no '$text' in ${sheetTexts(a)}", hit != null)
        if (near != null) hit = generateSequence(hit) { it.parent as? View }.firstNotNullOf { row -> views(row).firstOrNull { it.id > 0 && it.resources.getResourceEntryName(it.id) == near } }
        (generateSequence(hit) { it.parent as? View }.firstOrNull { it.isClickable } ?: hit!!).performClick(); settle(ms)
    }

    private fun AppStart.screen(a: Activity) = shownScreen(a)?.javaClass?.simpleName

    private fun back(a: Activity) = (a as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()

    /** A finger's tap on what reads [text]: it must be on screen and enabled. */
    private fun AppStart.tapShown(text: String, ms: Long = 2000) { assertTrue("'$text' not on screen or disabled: ${Windows.texts()}", Windows.tap(text)); settle(ms) }


    /** Types [text] in the search field and presses the keyboard's search key. */
    private fun AppStart.search(a: Activity, text: String) {
        Screen.type(a, "searchEditText", text)
        a.findViewById<EditText>(R.id.searchEditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle(3000)
    }

    /** The shop home's Search, then [text] searched. */
    private fun AppStart.searchFromHome(text: String): Activity = home().also { tap(it, "searchBar"); search(it, text) }

    @Test
    fun discoverTabShowsItsContent(): Unit = AppStart().use { s ->
        val a = s.home()
        s.tap(a, "Discover", 3000)
        s.assertShows(a, "On sale")
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun searchShowsSuggestionsAndRecentSearches(): Unit = AppStart().use { s ->
        val a = s.home()
        s.tap(a, "searchBar")
        Screen.type(a, "searchEditText", "putter"); s.settle(2500)
        s.assertShows(a, "Suggestions"); s.assertShows(a, "TaylorMade Spider Tour X Putter"); s.assertShows(a, "Putters")
        s.search(a, "putter")
        assertEquals("ProductsListFragment", s.screen(a))
        back(a); s.settle(2000)
        assertEquals("SearchProductFragment", s.screen(a))
        s.tap(a, "clearButton")
        s.assertShows(a, "History")
        // each row is as tall as its text: the third recent search and the second suggestion are reached and tapped
        for (term in listOf("driver", "glove")) { s.search(a, term); back(a); s.settle(2000); s.tap(a, "clearButton") }
        assertTrue(Windows.click("putter", asUser = true)); s.settle(3000)
        assertEquals("ProductsListFragment", s.screen(a)); assertTrue(Screen.texts(a).toString(), "putter" in Screen.texts(a))
        back(a); s.settle(2000)
        Screen.type(a, "searchEditText", "tou"); s.settle(2500)
        s.assertShows(a, "tour360")
        // the Popular Categories card's title reads on the card: its letters and the card behind them 4.5:1 apart
        val title = views(a.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.first { it.config.getOrNull(SemanticsProperties.TestTag) == "recommendedProductsCardTitle" }.boundsInWindow
        val shot = Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888).also { a.window.decorView.draw(Canvas(it)) }
        val light = (title.top.toInt() until title.bottom.toInt()).flatMap { y -> (title.left.toInt() until title.right.toInt()).map { x -> androidx.core.graphics.ColorUtils.calculateLuminance(shot.getPixel(x, y)) } }
        assertTrue((light.max() + 0.05) / (light.min() + 0.05) >= 4.5)
        assertTrue(Windows.click("tour360", asUser = true)); s.settle(3000)
        // its one product opens
        assertEquals("ProductDetailsFragment", s.screen(a)); assertTrue(Screen.texts(a).toString(), Screen.texts(a).any { it.contains("Adidas Tour360 24 Golf Shoes") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSearchWithNoResultsSaysSoInTextThatReads(): Unit = AppStart().use { s ->
        val a = s.searchFromHome("zzqx")
        assertTrue(s.shows(a, a.getString(R.string.search_no_data_description)))
        assertTrue(Windows.contrast(a.getString(R.string.search_no_data_description)) >= 4.5)
    }

    @Test
    fun aSubCategoryOpensItsProductListAndTheHeadersSearchOpensSearch(): Unit = AppStart("https://golfgalaxy.localhost/c/golf-clubs").use { s ->
        val a = s.home()
        // The header's Search field opens the search, on the category page and on its product list.
        s.tapShown("Search")
        assertEquals("SearchProductFragment", s.screen(a))
        back(a); s.settle()
        s.tapShown("Drivers", 3500)
        assertEquals("ProductsListFragment", s.screen(a))
        s.tapShown("Search")
        assertEquals("SearchProductFragment", s.screen(a))
    }

    @Test
    fun backLeavesAProductThatAOneResultSearchOpened(): Unit = AppStart().use { s ->
        val a = s.searchFromHome("Victory Polo")
        assertEquals("ProductDetailsFragment", s.screen(a))
        // Back steps back through the shop: the search, then the shop home.
        back(a); s.settle(2500)
        assertEquals("SearchProductFragment", s.screen(a))
        back(a); s.settle(2500)
        assertEquals("ShopTabFragment", s.screen(a))
    }

    @Test
    fun aGuestsHeartOnAListTileSavesTheProductOnceSignedIn(): Unit = AppStart().use { s ->
        val a = s.searchFromHome("putter")
        s.tapShown("Add to favorites")
        assertEquals("FavoritesGuestBottomSheetFragment", s.screen(a))
        s.signInInBrowser("list.guest@example.com") { assertTrue(Windows.tap("SIGN IN")) }
        s.settle(3000)
        assertTrue(runBlocking { s.app.getApplicationComponent().favoritesRepository.isFavorite("23TSTXP014") })
    }

    @Test
    fun filterAndSortChangeTheProductList(): Unit = AppStart().use { s ->
        val a = s.home()
        s.tap(a, "searchBar")
        s.search(a, "putter")
        s.tap(a, "productFilterButton", 2500)
        // Each group opens and closes by its arrow; a sort, then two filters.
        for ((group, choice) in listOf("Sort By" to "Price: Low to High", "Color" to "Black", "Category" to "Putters")) {
            s.tapInSheet(a, group, near = "collapsLayout"); s.tapInSheet(a, choice); s.tapInSheet(a, group, near = "collapsLayout")
        }
        s.tapInSheet(a, "See 2 Results", ms = 3000)
        s.assertShows(a, "2 Results")
        // Cheapest first (the list's first tile was TaylorMade's before).
        assertTrue(Screen.texts(a).first { it.contains("Putter $") }.startsWith("Odyssey"))
        s.tap(a, "productFilterButton", 2500)
        s.tapInSheet(a, "Clear All"); s.tapInSheet(a, "See 3 Results", ms = 3000)
        s.assertShows(a, "3 Results")
    }

    /** Swiped down a long result list, each tile shows its own product's picture, not the one its reused tile showed before. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSwipedDownProductListShowsEachTilesOwnPicture(): Unit = AppStart().use { s ->
        // The picture CDN's stand-in: the back end's pictures, one colour each (the Sun Mountain bag's black, 222222).
        Coil.setImageLoader(ImageLoader.Builder(s.app).okHttpClient(OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().url(s.server.baseUrl() + "images" + it.request().url.encodedPath).build()) }.build()).build())
        try {
            val a = s.searchFromHome("golf")
            val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.productsList)
            while (list.canScrollVertically(1)) { list.scrollBy(0, 200); s.settle(300) }
            s.settle(2000)
            val tile = views(list).filterIsInstance<RootForTest>().map { it.semanticsOwner.getAllSemanticsNodes(false) }
                .first { tile -> tile.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Sun Mountain C-130 Cart Bag" } }
            val image = tile.first { it.config.getOrNull(SemanticsProperties.TestTag) == "productImage" }.boundsInWindow
            val shot = Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888).also { a.window.decorView.draw(Canvas(it)) }
            assertEquals("the Sun Mountain bag's picture", "ff222222", Integer.toHexString(shot.getPixel(image.center.x.toInt(), image.center.y.toInt())))
        } finally { Coil.reset() }
    }

    @Test
    fun shopByCategoryLinkListsTheCategories(): Unit = AppStart("https://golfgalaxy.localhost/c/shop-by-category").use { s ->
        val a = s.home()
        assertEquals("ExpandedTaxonomyFragment", s.screen(a))
        s.tapShown("Search")
        assertEquals("SearchProductFragment", s.screen(a))
        back(a); s.settle()
        s.assertShows(a, "Golf Apparel")
        assertTrue(Windows.onScreen("Golf Clubs"))
        s.tap(a, "Golf Clubs")
        s.assertShows(a, "Drivers")
        // A category with none below it opens its product list.
        assertTrue(Windows.onScreen("Drivers"))
        s.tap(a, "Drivers", 3500)
        assertEquals("ProductsListFragment", s.screen(a))
        // The device's Back steps back through the categories (the shop tab's own host takes it).
        for (level in listOf("Drivers", "Golf Apparel")) {
            back(a); s.settle(1500)
            assertEquals("ExpandedTaxonomyFragment", s.screen(a)); s.assertShows(a, level)
        }
    }

    @Test
    fun theTeasersShopNowOpensItsProduct(): Unit = AppStart().use { s ->
        val a = s.home()
        val teaser = a.findViewById<View>(R.id.teaserWidget)
        teaser.requestRectangleOnScreen(Rect(0, 0, teaser.width, teaser.height), true); s.settle(300); draw(a)
        // The teaser's own Shop Now (the carousel below has one too).
        val shopNow = views(teaser).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Shop Now" }
        assertTrue(shopNow.boundsInWindow.height > 0 && shopNow.boundsInWindow.bottom <= a.window.decorView.height)
        shopNow.config[SemanticsActions.OnClick].action!!.invoke(); s.settle(3000)
        assertEquals("ProductDetailsFragment", s.screen(a))
        s.assertShows(a, "Callaway Paradym Ai Smoke Fairway")
    }

    @Test
    fun theCarouselsShopNowOpensItsProduct(): Unit = AppStart().use { s ->
        val a = s.home()
        s.tap(a, "Shop Now", 3000)
        assertEquals("ProductDetailsFragment", s.screen(a))
        s.assertShows(a, "Adidas Ultimate365 Solid Polo")
    }

    @Test
    fun findAStoreOpensTheStoreLocator(): Unit = AppStart().use { s ->
        val a = s.home()
        s.tap(a, "storeRadioButton", 2500)
        s.assertShows(a, "Find a store")
        s.tap(a, "Find a store", 2500)
        assertEquals("StoreLocatorFragment", s.screen(a))
        s.assertShows(a, "Select a store")
    }

    /** Signs [email] in as ShopApp.signIn does (token from the stand-in, kept by the app's Auth0 manager). */
    private fun AppStart.signIn(email: String) {
        SoftwareKeyStore.install()
        val body = """{"grant_type":"password","username":"$email","password":"fairway-42","given_name":"Sam","family_name":"Birdie"}"""
        val request = Request.Builder().url(server.baseUrl() + "oauth/token").post(body.toRequestBody("application/json".toMediaType())).build()
        val reply = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val core = app.getApplicationComponent()
        CoreModule().getAuth0Manager(app, core.resourceProvider, core.datastoreManager, core.botProtectionManager).saveCredentials(
            Credentials(reply["id_token"].asString, reply["access_token"].asString, reply["token_type"].asString, reply["refresh_token"].asString,
                Date(System.currentTimeMillis() + reply["expires_in"].asLong * 1000), reply["scope"].asString))
    }

    @Test
    fun thePickUpLinkOpensCheckIn(): Unit = AppStart("https://golfgalaxy.localhost/nav/checkin?orderNumber=700123&storeId=1101").use { s ->
        s.returningUser(); s.signIn("pickup.shopper@example.com")
        val a = s.start(); s.settle(3000)
        assertEquals("CurbsideTabFragment", s.screen(a))
        s.assertShows(a, "Order #700123"); s.assertShows(a, "Golf Galaxy Robinson")
        Windows.assertDrawnClear("1 item")
        s.tap(a, "inStoreRadioButton")
        assertEquals("InStoreTabFragment", s.screen(a))
        s.tap(a, "curbsideRadioButton")
        // The vehicle and the drop-off door come from picker dialogs; Done keeps the first choice of each.
        for (field in listOf("vehicleInput", "dropOffDoorInput")) {
            s.tap(a, field)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneAction).performClick(); s.settle(500)
        }
        s.tap(a, "checkInButton", 3000)
        assertEquals("BopisHangTightFragment", s.screen(a))
        s.assertShows(a, "Hang tight!")
        Windows.assertDrawnClear("Order #700123", "Golf Galaxy Robinson", "Hang tight!", "I'm ready", "Not ready yet")
        s.tapShown("I'm ready")
        assertEquals("CurbsideTabFragment", s.screen(a))
    }

    @Test
    fun theSearchScanEntryOpensTheScanner(): Unit = AppStart().use { s ->
        shadowOf(s.app).grantPermissions(android.Manifest.permission.CAMERA)
        val a = s.home()
        s.tap(a, "searchBar")
        s.tap(a, "Scan a Barcode", 3000)
        assertEquals("BarcodeFragment", s.screen(a))
        // With the camera granted, the "Go to Settings" card is put away.
        assertEquals(View.GONE, sheet(a)!!.findViewById<View>(R.id.permissionLayout).visibility)
    }
}
