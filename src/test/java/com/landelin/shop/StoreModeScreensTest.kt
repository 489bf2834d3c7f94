package com.landelin.shop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.database.db.AppDatabase
import com.landelin.device.camera.BarcodeFrameSource
import com.landelin.golfgalaxy.AppStart
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Store mode's jobs and the barcode scanner, from the app's start, driven as a shopper does. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoreModeScreensTest {

    /** As ShopScreensTest: each test's app with a new database (AppStart resets the frame clocks). */
    @After fun dropDatabase() { AppDatabase.instance?.close(); AppDatabase.instance = null; BarcodeFrameSource.removeBarcode() }

    private fun AppStart.home(): Activity { returningUser(); return start().also { settle(2500) } }

    private fun AppStart.tap(a: Activity, text: String, ms: Long = 2000) {
        assertTrue("no '$text' in ${Screen.texts(a)}", Screen.click(a, text)); settle(ms)
    }

    private fun AppStart.screen(a: Activity) = shownScreen(a)?.javaClass?.simpleName

    /** The shown dialog's window (the scanner is a full-screen dialog); Screen reads the activity's own window only. */
    private fun dialog(a: Activity): View? = generateSequence(listOf<Fragment>(*(a as FragmentActivity).supportFragmentManager.fragments.toTypedArray())) { level ->
        level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }.flatten()
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The dialog's Compose nodes whose text holds [text], waiting for them while the window draws as frames do. */
    private fun AppStart.dialogNode(a: Activity, text: String, timeoutMs: Long = 8_000) = run {
        val end = System.currentTimeMillis() + timeoutMs
        var hit: androidx.compose.ui.semantics.SemanticsNode? = null
        while (hit == null && System.currentTimeMillis() < end) {
            settle(200)
            val root = dialog(a) ?: continue
            if (root.width > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            hit = views(root).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
        }
        assertTrue("no '$text' in the dialog", hit != null)
        hit!!
    }

    /** The shopper holds [upc]'s barcode inside the scan window (its middle sits at 40 % of the scanner's height). */
    private fun hold(a: Activity, upc: String) {
        val scanner = dialog(a)!!.findViewById<View>(R.id.barcodeScanner)
        val middle = (scanner.height * 0.4f).toInt()
        BarcodeFrameSource.supplyBarcode(upc, Rect(scanner.width / 4, middle - 30, scanner.width * 3 / 4, middle + 30))
    }

    /** The search's Scan a Barcode, with the camera granted. */
    private fun AppStart.scanner(): Activity {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val a = home()
        tap(a, "searchBar")
        tap(a, "Scan a Barcode", 2000)
        assertEquals("BarcodeFragment", screen(a))
        return a
    }

    @Test
    fun theScannerReadsAUpcInViewAndOpensItsProduct(): Unit = AppStart().use { s ->
        val a = s.scanner()
        hold(a, "885583123465")
        val card = s.dialogNode(a, "TaylorMade Qi10 Driver")
        generateSequence(card) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        s.settle(3000)
        assertEquals("ProductDetailsFragment", s.screen(a))
        assertTrue(Screen.texts(a).any { it.contains("TaylorMade Qi10 Driver") })
    }

    @Test
    fun anUnknownBarcodeSaysSoAboveItsOk(): Unit = AppStart().use { s ->
        val a = s.scanner()
        hold(a, "012345678905")
        val message = a.getString(R.string.shop_scan_barcode_error)
        val end = System.currentTimeMillis() + 8_000
        while (Windows.drawnOver(message) == null && System.currentTimeMillis() < end) s.settle(200)
        Windows.assertDrawnClear(message)
        s.tapShown("OK", 1000)
    }

    /** Runs [test] on the app started with store mode's flags on (store mode and its map). */
    private fun withStoreMode(test: (AppStart, Activity) -> Unit) = AppStart().use { s ->
        FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to """{"store_mode":true,"store_maps_enabled":true}"""))
        FirebaseRemoteConfig.getInstance().activate()
        try {
            test(s, s.home())
        } finally {
            FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to "")); FirebaseRemoteConfig.getInstance().activate()
        }
    }

    /** Draws the window (Compose lays out what came in when it draws) and checks that what holds [text] is on screen. */
    private fun AppStart.assertOnScreen(a: Activity, text: String) {
        settle(300); a.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        assertTrue("'$text' is not on screen", Windows.onScreen(text))
    }

    private fun back(a: Activity) = (a as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()

    /** A finger's tap on what reads [text]: it must be on screen and enabled. */
    private fun AppStart.tapShown(text: String, ms: Long = 2500) { assertTrue("'$text' not on screen or disabled: ${Windows.texts()}", Windows.tap(text)); settle(ms) }


    /**
     * Out of a store, the shop tab's "Learn more" opens the store-mode landing: its entries, each labelled in a place of
     * its own, open the search, the store's details, the map (which says it is unavailable: Close shuts the notice, Back
     * and Ok bring the landing back) and the scanner, and Back leaves the landing for the shop tab.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun storeModesEntriesOpenTheStoreDetailsTheStoreMapAndTheScanner(): Unit = withStoreMode { s, a ->
        shadowOf(s.app).grantPermissions(android.Manifest.permission.CAMERA)
        a.findViewById<View>(R.id.storeModeCtaView).run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        s.assertOnScreen(a, "Learn more")
        s.tapShown("Learn more")
        assertEquals("StoreModeLandingFragment", s.screen(a))
        Windows.assertDrawnClear("Search", "Email", "Store details", "Store map", "Scan a Barcode")
        s.tapShown("Search")
        assertEquals("SearchProductFragment", s.screen(a))
        back(a); s.settle(1500)
        s.tapShown("Store details")
        assertEquals("StoreInfoFragment", s.screen(a))
        back(a); s.settle(1500)
        s.tapShown("Store map")
        assertEquals("StoreMapFragment", s.screen(a))
        for (text in listOf(a.getString(R.string.map_unavailable_title), a.getString(R.string.map_unavailable_description), "Close")) assertTrue(text, Windows.contrast(text) >= 4.5)
        s.tapShown("Close", 1500)
        assertFalse(Windows.texts().contains("Map unavailable"))
        back(a); s.settle(1500)
        s.tapShown("Store map")
        s.tapShown("Ok", 1500)
        s.tapShown("Scan a Barcode")
        assertEquals("BarcodeFragment", s.screen(a))
        back(a); s.settle(1500)
        assertEquals("StoreModeLandingFragment", s.screen(a))
        back(a); s.settle(2500)
        assertEquals("ShopTabFragment", s.screen(a))
        s.assertOnScreen(a, "navigation_home")
    }

    /**
     * Inside a store (what Radar's geofence check reports, put into the app's tracker: Radar gets no fix on this host),
     * the shop's store-mode button turns store mode on and opens its landing for that store; Back leaves store mode.
     */
    @Test
    fun insideAStoreTheStoreModeButtonOpensTheStoreModeLanding(): Unit = withStoreMode { s, a ->
        val tracker = s.app.getApplicationComponent().inStoreTracker
        @Suppress("UNCHECKED_CAST")
        (tracker.javaClass.getDeclaredField("locationInfo").apply { isAccessible = true }.get(tracker) as kotlinx.coroutines.flow.MutableStateFlow<Any>)
            .value = com.landelin.core.models.StoreLocationInfo.CurrentlyInsideStore("1101")
        s.settle(1500)
        s.assertOnScreen(a, "storeModeButton")
        s.tap(a, "storeModeButton", 4000)
        assertEquals("StoreModeLandingFragment", s.screen(a))
        s.assertOnScreen(a, "Golf Galaxy Robinson")
        back(a); s.settle(3000)
        assertEquals("ShopTabFragment", s.screen(a))
        s.assertOnScreen(a, "storeModeButton")
        // The banner's Shop in store, drawn clear of its title, opens the landing too.
        a.findViewById<View>(R.id.storeModeCtaView).run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        s.assertOnScreen(a, "Shop in store")
        Windows.assertDrawnClear("Shop in store")
        s.tapShown("Shop in store", 4000)
        assertEquals("StoreModeLandingFragment", s.screen(a))
    }
}
