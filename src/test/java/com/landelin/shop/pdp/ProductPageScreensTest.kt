package com.landelin.shop.pdp

import com.landelin.shop.signInWithStoredCredentials
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import com.auth0.android.result.Credentials
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.database.db.AppDatabase
import com.landelin.golfgalaxy.AppStart
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.shop.R
import com.landelin.reusuableui.storelocator.view.StoreLocatorFragment
import com.landelin.shop.pdp.fragment.ProductDetailsFragment
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The product page's jobs, from a product link as a shopper opens it: the page body, colour and size, quantity, pick-up and
 * add to cart, the heart, the size chart, reviews and questions, the draw section and complete the set.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ProductPageScreensTest {
    private val polo = "https://golfgalaxy.localhost/p/nike-dri-fit-victory-polo/24NDVP029"

    /** Served remote feature flags (app_feature_flags_v3), activated as the app's start does. */
    private fun flags(json: String) {
        FirebaseRemoteConfig.getInstance().run { fetch(mapOf("app_feature_flags_v3" to json)); activate() }
    }

    /**
     * Each test's app with its own database (a favourite saved by one test is not another's), as ShopApp.close does, and
     * its own reviews (the stand-in review service keeps what was submitted for as long as its instance lives).
     */
    @After
    fun defaultFlags() {
        flags(""); AppDatabase.instance?.close(); AppDatabase.instance = null
        BVSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun open(s: AppStart): Activity {
        s.returningUser()
        return s.start().also { s.settle(3000) }
    }

    private fun page(s: AppStart, a: Activity) = s.shownScreen(a) as ProductDetailsFragment

    /**
     * Brings what holds [text] into the window as a shopper's swipe does (the page scrolls down until it shows) and
     * checks that it is drawn there with a size. Compose lays out what came in when the window draws.
     */
    private fun seen(s: AppStart, a: Activity, text: String) {
        Windows.reveal(text)
        repeat(30) {
            s.settle(150); a.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
            if (Windows.onScreen(text)) return
            a.findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollBy(0, 120)
        }
        fail("'$text' is not on screen; shown: ${Windows.texts()}")
    }

    /** A finger's tap on what reads [text]: it must be on screen and enabled. */
    private fun tap(s: AppStart, text: String, ms: Long = 1500) { assertTrue("'$text' not on screen or disabled: ${Windows.texts()}", Windows.tap(text)); s.settle(ms) }

    /** Scrolls the form to the view [id], as a swipe does. */
    private fun reach(a: Activity, id: Int) = a.findViewById<View>(id).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }


    /** What a colour or size tile says to the screen reader (the text Screen clicks by). */
    private fun tile(a: Activity, attribute: String, value: String) = a.getString(R.string.cd_is_product_attribute_available, attribute, value)

    @Test
    fun colourAndSizeResolveTheSkuAndTheItemGoesToTheCartForPickUp() = AppStart(polo).use { s ->
        flags("""{"bopis_enabled":true}""")
        val a = open(s)
        assertEquals(View.VISIBLE, page(s, a).binding.content.root.visibility)
        // The page's body under its toolbar: the gallery, then each control as the shopper scrolls to it.
        seen(s, a, "Image #1")
        seen(s, a, tile(a, "Color", "Navy")); seen(s, a, tile(a, "Size", "M"))
        assertTrue(Screen.click(a, tile(a, "Color", "Navy")) && Screen.click(a, tile(a, "Size", "M")))
        s.settle()
        assertEquals("60001508", page(s, a).productDetailsViewModel.getSelectedSku()?.id)
        seen(s, a, "Increase quantity")
        Screen.click(a, "plusButton")
        seen(s, a, a.getString(R.string.ship_to_me_t)); seen(s, a, a.getString(R.string.str_change_store))
        assertTrue(Screen.click(a, a.getString(R.string.str_change_store)))
        s.settle()
        // The store the shopper sets on the locator comes back to the page.
        val locator = s.shownScreen(a) as StoreLocatorFragment
        val stores = s.app.getApplicationComponent().storeRepository
        locator.returnSelectedStore(runBlocking { stores.getStoreById("1101") })
        s.settle(3000)
        assertTrue(Screen.click(a, a.getString(R.string.str_pick_up_title)))
        s.settle()
        assertEquals(AddToCartDeliveryMethod.Bopis("1101"), page(s, a).productDeliveryViewModel.selectedDeliveryMethod)
        seen(s, a, a.getString(R.string.add_to_cart))
        Screen.click(a, "add_to_cart_button")
        s.settle(3000)
        assertEquals("AddedToCartDialogFragment", s.shownScreen(a)?.javaClass?.simpleName)
        assertTrue(windowTexts().contains(a.getString(R.string.text_total_price, "$75.98")))
        // The sheet's price row: one "$" before the unit price.
        assertTrue(windowTexts().contains("$37.99") && windowTexts().none { it.contains("$$") })
        // Its X closes it, leaving the shopper on the product page.
        tap(s, a.getString(R.string.quick_view_close))
        assertEquals("ProductDetailsFragment", s.shownScreen(a)?.javaClass?.simpleName)
    }

    @Test
    fun addToCartWithNoSizeSaysWhatIsMissing() = AppStart(polo).use { s ->
        val a = open(s)
        Screen.click(a, "add_to_cart_button")
        s.settle()
        assertTrue(Screen.texts(a).contains(a.getString(R.string.pdp_please_select_attribute, "Size")))
        assertFalse(Screen.texts(a).contains(a.getString(R.string.adding_to_cart_loading)))
        assertEquals(0, page(s, a).productDetailsViewModel.cartItemCount.value ?: 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLengthWithNoStockOnlineSaysSoInADialog() = AppStart("https://golfgalaxy.localhost/p/taylormade-spider-tour-x-putter/23TSTXP014").use { s ->
        val a = open(s)
        assertTrue(Screen.click(a, tile(a, "Color", "Black")) && Screen.click(a, tile(a, "Length", "35in")))
        seen(s, a, a.getString(R.string.add_to_cart))
        tap(s, "add_to_cart_button", 3000)
        // The error dialog reads its title and message above its buttons.
        Windows.assertDrawnClear(a.getString(R.string.oops), a.getString(R.string.pdp3_add_to_cart_error_message))
        assertTrue(Windows.contrast(a.getString(R.string.oops)) >= 4.5)
        tap(s, "Dismiss")
    }

    @Test
    fun theHeartAsksAGuestToSignInAndSavesTheProductOnceSignedIn() = AppStart(polo).use { s ->
        val a = open(s)
        assertTrue(Screen.click(a, "favoriteView"))
        s.settle()
        assertEquals("FavoritesGuestBottomSheetFragment", s.shownScreen(a)?.javaClass?.simpleName)
        // The sheet's SIGN IN opens the hosted sign-in; once signed in, the product is saved.
        val signIn = windows().reversed().flatMap { nodes(it) }.first { text(it) == "SIGN IN" }
        assertTrue(signIn.boundsInWindow.height > 0 && signIn.boundsInWindow.bottom <= a.window.decorView.height)
        s.signInInBrowser("heart.guest@example.com") { clickInWindows("SIGN IN") }
        s.settle(3000)
        assertTrue(runBlocking { s.app.getApplicationComponent().favoritesRepository.isFavorite("24NDVP029") })
    }

    @Test
    fun theHeartAddsTheProductToASignedInShoppersFavourites() = AppStart(polo).use { s ->
        s.signInWithStoredCredentials("pdp.shopper@example.com")
        val a = open(s)
        assertTrue(Screen.click(a, "favoriteView"))
        s.settle(1000)
        assertTrue(Screen.texts(a).contains(a.getString(R.string.snackbar_pdp_item_added_to_favorites)))
        assertTrue(runBlocking { s.app.getApplicationComponent().favoritesRepository.isFavorite("24NDVP029") })
    }

    @Test
    fun theSizeChartOpens() = AppStart(polo).use { s ->
        val a = open(s)
        assertTrue(Screen.click(a, "sizeChart"))
        s.settle()
        assertEquals("SizeChartFragment", s.shownScreen(a)?.javaClass?.simpleName)
    }

    @Test
    fun aReviewAndAQuestionAreSubmitted() = AppStart(polo).use { s ->
        val a = open(s)
        seen(s, a, a.getString(R.string.write_review))
        assertTrue(Screen.click(a, a.getString(R.string.write_review)))
        s.settle()
        Windows.assertDrawnClear("Nike Dri-FIT Victory Polo")
        tapLastStar(a.findViewById(R.id.productRatingBar))
        fill(a, "nickname" to "FairwayPat", "email" to "pat@example.com", "productTitle" to "Cool on hot days",
            "reviewText" to "Kept me dry through eighteen holes in July and still looks sharp.")
        tick(a, R.id.btnAgreeTermsAndCondition)
        Windows.assertDrawnClear("Add photo", "Add up to 6 photos", "Would you recommend this product", "By submitting")
        reach(a, R.id.btnSubmitReview)
        tap(s, "btnSubmitReview", 3000)
        assertTrue(windowTexts().contains(a.getString(R.string.submit_review_success_title)))
        clickInWindows(a.getString(R.string.submit_review_dialog_ok))
        s.settle()
        seen(s, a, a.getString(R.string.be_first_to_ask_question))
        assertTrue(Screen.click(a, a.getString(R.string.be_first_to_ask_question)))
        s.settle()
        fill(a, "questionInput" to "Does it run true to size?", "nicknameInput" to "FairwayPat", "emailInput" to "pat@example.com")
        tick(a, R.id.termsCheckbox)
        Windows.assertDrawnClear("Nike Dri-FIT Victory Polo", "I agree to the terms and conditions")
        reach(a, R.id.submitButton)
        tap(s, "submitButton", 3000)
        // The success dialog: its title thanks, its message says what happens next.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(a.getString(R.string.text_post_question_success_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertEquals(a.getString(R.string.text_post_question_success_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** A review search that matches nothing says there are no reviews instead of leaving the list blank. */
    @Test
    fun aReviewSearchThatMatchesNothingSaysSo() = AppStart(polo).use { s ->
        val a = open(s)
        seen(s, a, a.getString(R.string.write_review))
        tap(s, a.getString(R.string.write_review))
        tapLastStar(a.findViewById(R.id.productRatingBar))
        fill(a, "nickname" to "FairwayPat", "email" to "pat@example.com", "productTitle" to "Cool on hot days", "reviewText" to "Kept me dry through eighteen holes.")
        tick(a, R.id.btnAgreeTermsAndCondition)
        reach(a, R.id.btnSubmitReview)
        tap(s, "btnSubmitReview", 3000)
        clickInWindows(a.getString(R.string.submit_review_dialog_ok))
        s.settle()
        // The page's rating header opens on its review list; "See all reviews" leads to the reviews screen.
        seen(s, a, a.getString(R.string.review_title)); tap(s, a.getString(R.string.review_title))
        seen(s, a, a.getString(R.string.pdp_rating_review_all)); tap(s, a.getString(R.string.pdp_rating_review_all))
        assertTrue(Windows.keys(a.getString(R.string.product_review_search_hint), "waterproof"))
        views(a.findViewById(R.id.review_search_view)).filterIsInstance<EditText>().first().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        s.settle()
        assertTrue("no empty text; shown: ${Windows.texts()}", Windows.onScreen(a.getString(R.string.product_review_empty)))
    }

    @Test
    fun sameDayDeliveryTakesTypedZipsAndSaysWhatItDeliversThere() = AppStart(polo).use { s ->
        flags("""{"same_day_delivery":true}""")
        val a = open(s)
        assertTrue(Screen.click(a, tile(a, "Color", "Navy")) && Screen.click(a, tile(a, "Size", "M")))
        seen(s, a, a.getString(R.string.same_day_delivery_enter_zip))
        // A ZIP, then another through Change zip code, each typed as the keyboard does; Update takes it.
        for ((entry, zip) in listOf(R.string.add_zip_code_same_day to "15205", R.string.change_zip_code_same_day to "16066")) {
            seen(s, a, a.getString(entry))
            tap(s, a.getString(entry))
            assertTrue(Windows.keys("etInput", zip))
            tap(s, a.getString(R.string.zip_code_positive_button_text), 2500)
            // The navy polo in M is in stock for same-day delivery there.
            seen(s, a, a.getString(R.string.same_day_delivery_to_zip, zip))
        }
    }

    @Test
    fun aDrawProductShowsTheDrawSection() = AppStart("https://golfgalaxy.localhost/p/nike-air-jordan-1-low-g/23NAJ1LGGS028").use { s ->
        flags("""{"product_reservations":true}""")
        val a = open(s)
        assertTrue(page(s, a).reservationsWidget?.isShown == true)
        assertTrue(Screen.texts(a).contains(a.getString(R.string.reservation_consent)))
    }

    @Test
    fun completeTheSetOpensItsLandingWithTheOutfitsProducts() = AppStart(polo).use { s ->
        flags("""{"melrifen":{"complete_the_set_enabled":true}}""")
        // The outfit-data SDK sends only over a Wi-Fi, cellular or Ethernet network.
        val connectivity = s.app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val a = open(s)
        seen(s, a, a.getString(R.string.pdp_complete_the_set))
        assertTrue(Screen.click(a, a.getString(R.string.pdp_complete_the_set)))
        s.settle()
        assertEquals("CompleteTheSetLandingFragment", s.shownScreen(a)?.javaClass?.simpleName)
        // The polo's outfit: the polo with the best-rated shoes and glove of the catalogue.
        val shown = windowTexts()
        for (product in listOf("Nike Dri-FIT Victory Polo", "Adidas Tour360 24 Golf Shoes", "FootJoy StaSof Golf Glove"))
            assertTrue(product, shown.any { it.contains(product) })
    }


    // ---- what Screen does for the activity, over every window shown (dialogs and sheets have their own) ----

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<*>).filterIsInstance<View>().filter { it.isShown }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<RootForTest>().filter { (it as View).isShown }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    private fun windowTexts(): List<String> =
        windows().flatMap { w -> views(w).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() } + nodes(w).map(::text) }

    private fun clickInWindows(label: String) {
        windows().reversed().flatMap { views(it) }.firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == label }?.performClick()
            ?: windows().reversed().flatMap { nodes(it) }.first { text(it) == label }.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Types into the form fields: each field view (by id name) holds one text box. */
    private fun fill(a: Activity, vararg fields: Pair<String, String>) = fields.forEach { (id, value) ->
        views(a.findViewById(a.resources.getIdentifier(id, "id", a.packageName))).filterIsInstance<EditText>().first().setText(value)
    }

    private fun tick(a: Activity, id: Int) = views(a.findViewById(id)).filterIsInstance<CheckBox>().first().performClick()

    /** A finger down and up on the rating bar's last star. */
    private fun tapLastStar(bar: RatingBar) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, bar.width - 2f, bar.height / 2f, 0))
    }
}
