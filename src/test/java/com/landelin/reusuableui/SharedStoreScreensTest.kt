package com.landelin.reusuableui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.database.db.AppDatabase
import com.landelin.golfgalaxy.AppStart
import com.landelin.reusuableui.slider.activity.MediaFullScreenActivity
import com.landelin.shop.R
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The shared store screens and the media viewer, from the product page a shopper opens by its link: the store locator
 * (search by ZIP, set my store), a store's details, and a product image full screen.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class SharedStoreScreensTest {
    private val polo = "https://golfgalaxy.localhost/p/nike-dri-fit-victory-polo/24NDVP029"

    private fun flags(json: String) = FirebaseRemoteConfig.getInstance().run { fetch(mapOf("app_feature_flags_v3" to json)); activate() }

    /** The shopper's store is kept in the app's database, a static instance: each test starts with a new one. */
    @After fun reset() { flags(""); AppDatabase.instance?.close(); AppDatabase.instance = null }

    private fun open(s: AppStart): Activity { flags("""{"bopis_enabled":true}"""); s.returningUser(); return s.start().also { settle(s, it, 3000) } }

    /** Frames and a draw: Compose lays out what changed size (rows that came in) when the window draws. */
    private fun settle(s: AppStart, a: Activity, ms: Long = 1500) {
        s.settle(ms / 2)
        a.window.decorView.let { if (it.width > 0) it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        s.settle(ms / 2)
    }

    private fun screen(s: AppStart, a: Activity) = s.shownScreen(a)?.javaClass?.simpleName

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The windows shown (a dialog has its own), topmost last. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val all = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (all as List<*>).filterIsInstance<View>().filter { it.isShown }
    }

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun texts(root: View) = views(root).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() } +
        nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }

    /** Searches the store locator by [zip] as typed in its search field. */
    private fun searchStores(s: AppStart, a: Activity, zip: String) {
        assertTrue(Screen.type(a, "zipcodeInput", zip))
        assertTrue(Windows.contrast(zip) >= 4.5)
        assertTrue(Windows.onScreen("searchButton"))
        assertTrue(Screen.click(a, "searchButton"))
        settle(s, a, 3000)
    }

    /** Taps the radio button in front of the store named [name]. */
    private fun pickStore(s: AppStart, a: Activity, name: String) {
        val shown = nodes(a.window.decorView)
        shown.take(shown.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == name } == true })
            .last { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(s, a)
    }

    @Test
    fun aStoreFoundByZipOnTheProductPagesLocatorBecomesThePickUpStore() = AppStart(polo).use { s ->
        val a = open(s)
        assertTrue(Screen.click(a, a.getString(R.string.str_change_store)))
        settle(s, a)
        assertEquals("StoreLocatorFragment", screen(s, a))
        assertTrue(Windows.contrast(a.getString(com.landelin.reusuableui.R.string.select_a_store)) >= 4.5)
        assertTrue(Windows.contrast(a.getString(com.landelin.reusuableui.R.string.empty_store_locator_location_disabled_no_stores_found_title)) >= 4.5)
        // the empty ZIP field, tapped: its hint against the ground drawn beside it
        val zip = views(a.window.decorView).filterIsInstance<EditText>().single { it.id == com.landelin.reusuableui.R.id.zipcodeInput }
        zip.requestFocus(); settle(s, a)
        val drawn = Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888).also { a.window.decorView.draw(Canvas(it)) }
        val at = IntArray(2).also { zip.getLocationInWindow(it) }
        assertTrue(ColorUtils.calculateContrast(zip.currentHintTextColor, drawn.getPixel(at[0] + zip.width - 2, at[1] + zip.height / 2) or 0xFF000000.toInt()) >= 4.5)
        searchStores(s, a, "15205")
        assertTrue(Screen.texts(a).containsAll(listOf("Golf Galaxy Robinson", "Golf Galaxy Cranberry")))
        // the nearby stores stand under one heading
        assertEquals(1, Screen.texts(a).count { it == a.getString(com.landelin.reusuableui.R.string.other_stores_near) })
        pickStore(s, a, "Golf Galaxy Cranberry")
        assertTrue(Screen.click(a, a.getString(R.string.set_my_store)))
        settle(s, a, 3000)
        // Back on the product page, whose pick-up tile now offers the store the shopper set.
        assertEquals("ProductDetailsFragment", screen(s, a))
        assertTrue(Screen.texts(a).any { it.contains(a.getString(R.string.str_pick_up_title)) })
        assertEquals("1102", page(s, a).productDeliveryViewModel.selectedStore?.storeId)
    }

    private fun page(s: AppStart, a: Activity) = s.shownScreen(a) as com.landelin.shop.pdp.fragment.ProductDetailsFragment

    @Test
    fun aStoreRowsArrowOpensItsDetailsWithHoursAndPhone() = AppStart(polo).use { s ->
        val a = open(s)
        assertTrue(Screen.click(a, a.getString(R.string.str_change_store)))
        settle(s, a)
        searchStores(s, a, "15205")
        assertTrue(Screen.click(a, a.getString(com.landelin.reusuableui.R.string.store_details_arrow_content_description)))
        settle(s, a)
        assertEquals("StoreInfoFragment", screen(s, a))
        val details = texts(windows().last())
        for (shown in listOf("Golf Galaxy Robinson", "1000 Settlers Ridge Center Dr", "(412) 787-1234", "9AM - 9PM", "10AM - 6PM"))
            assertTrue("'$shown' not in $details", details.any { it.contains(shown) })
        // the store's name, which only the bar shows here, reads there whole
        assertTrue(Windows.contrast("Golf Galaxy Robinson") >= 4.5)
        for (row in listOf("Pittsburgh, PA, 15205", "(412) 787-1234", "9AM - 9PM")) assertTrue(row, Windows.reveal(row) && Windows.contrast(row) >= 4.5)
        val name = nodes(windows().last()).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Golf Galaxy Robinson" } == true }
        val drawn = mutableListOf<TextLayoutResult>().also { name.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        assertTrue((0 until drawn.lineCount).none { drawn.isLineEllipsized(it) })
    }

    @Test
    fun aProductImageOpensFullScreenAndCloses() = AppStart(polo).use { s ->
        val a = open(s)
        assertTrue(Screen.click(a, a.getString(com.landelin.reusuableui.R.string.stromode_image_item) + "1"))
        val opened = shadowOf(s.app).nextStartedActivity
        assertEquals(MediaFullScreenActivity::class.java.name, opened?.component?.className)
        val viewer = Robolectric.buildActivity(MediaFullScreenActivity::class.java, opened).setup().get()
        settle(s, viewer)
        assertEquals("ImageFullScreenFragment", screen(s, viewer))
        assertTrue(Screen.texts(viewer).toString(), Screen.texts(viewer).contains(viewer.getString(com.landelin.reusuableui.R.string.gallery_thumbnail_item, 1)))
        assertTrue(Windows.onScreen("ivCloseFullScreen"))
        assertTrue(Screen.click(viewer, "ivCloseFullScreen"))
        assertTrue(viewer.isFinishing)
    }

    /** Whether what holds [text] is on screen with a size once the page is swiped up to it (Windows.reveal finds no bounds for a row scrolled wholly away). */
    private fun onScreen(s: AppStart, a: Activity, text: String): Boolean {
        repeat(3) {
            if (Windows.onScreen(text)) return true
            val page = nodes(a.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            page?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, page.boundsInWindow.height / 2)
            settle(s, a, 500)
        }
        return Windows.onScreen(text)
    }

    private fun tap(s: AppStart, a: Activity, text: String) {
        assertTrue("'$text' is not on screen", onScreen(s, a, text))
        assertTrue(Screen.click(a, text))
        settle(s, a, 3000)
    }

    /**
     * My Store: the locator while none is set, then (the same session) its details, whose Change store opens the locator
     * again; the details of a store with a second address line show its street, then that line.
     */
    @Test
    fun myStoresDetailsChangeTheStoreThroughTheLocator() = AppStart().use { s ->
        s.returningUser()
        val a = s.start()
        settle(s, a, 2500)
        val myStore = a.getString(com.landelin.account.R.string.guest_account_my_store)
        tap(s, a, "navigation_account")
        tap(s, a, myStore)
        assertEquals("AccountStoreLocatorFragment", screen(s, a))
        searchStores(s, a, "15205")
        pickStore(s, a, "Golf Galaxy Robinson")
        tap(s, a, a.getString(R.string.set_my_store))
        tap(s, a, "$myStore Golf Galaxy Robinson")
        assertEquals("StoreInfoFragment", screen(s, a))
        assertTrue(onScreen(s, a, "Golf Galaxy Robinson"))
        // the details (a page of their own) start under the bar with the store's name, not over it
        val shown = nodes(a.window.decorView)
        val name = shown.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Golf Galaxy Robinson" } == true }
        assertTrue(shown.first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.boundsInWindow.top >= name.boundsInWindow.bottom)
        tap(s, a, a.getString(com.landelin.reusuableui.R.string.store_change_title))
        assertEquals("AccountStoreLocatorFragment", screen(s, a))
        searchStores(s, a, "75254")
        pickStore(s, a, "Golf Galaxy Dallas")
        tap(s, a, a.getString(R.string.set_my_store))
        tap(s, a, "$myStore Golf Galaxy Dallas")
        assertTrue(Windows.contrast("Golf Galaxy Dallas") >= 4.5)
        assertTrue(Screen.texts(a).toString(), onScreen(s, a, "5301 Belt Line Rd, Suite 100"))
    }
}
