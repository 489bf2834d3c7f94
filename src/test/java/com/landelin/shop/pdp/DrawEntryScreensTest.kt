package com.landelin.shop.pdp

import com.landelin.shop.signInWithStoredCredentials
import android.app.Activity
import android.os.Looper
import com.auth0.android.result.Credentials
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.testing.Windows
import com.landelin.golfgalaxy.AppStart
import com.landelin.shop.R
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import java.time.Duration
import java.time.Year
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The product launch draw from its product link, as a signed-in shopper enters and leaves it. */
@RunWith(AppTestRunner::class)
class DrawEntryScreensTest {
    @After
    fun defaultFlags() = flags("")

    private fun flags(json: String) {
        FirebaseRemoteConfig.getInstance().run { fetch(mapOf("app_feature_flags_v3" to json)); activate() }
    }

    @Test
    fun aSignedInShopperEntersTheDrawWithAddressAndCardThenLeavesIt() = AppStart("https://golfgalaxy.localhost/p/nike-air-jordan-1-low-g/23NAJ1LGGS028").use { s ->
        flags("""{"product_reservations":true}""")
        s.returningUser()
        s.signInWithStoredCredentials("draw.shopper@example.com")
        val a = s.start().also { s.settle(3000) }
        click(s, a.getString(R.string.cd_is_product_attribute_available, "Color", "White"))
        click(s, a.getString(R.string.cd_is_product_attribute_available, "Shoe Size", "9"))
        click(s, a.getString(R.string.postlunch_pdp_ctas_enter))
        assertEquals("DrawEntryBottomSheetFragment", s.shownScreen(a)?.javaClass?.simpleName)
        // shipping and billing: a new address from the address list, the same for both
        click(s, a.getString(R.string.enter_shipping_information))
        click(s, "Add New Address")
        type("firstNameContainer", "Sam")
        type("lastNameContainer", "Birdie")
        type("phoneNumberContainer", "4125550100")
        type("streetInfo", "1000 Settlers Ridge Center Dr")
        type("zipCodeInfo", "15205")
        click(s, "continue_button")
        waitFor("Pittsburgh, PA, 15205")
        click(s, "close")
        // the card the draw charges if the shopper wins
        click(s, a.getString(R.string.draw_entry_add))
        type("cardNumberContainer", "4111111111111111")
        // an expiry with letters in it is refused as invalid, and a good one then goes through
        type("expireDateContainer", "12ab")
        type("cvvContainer", "737")
        click(s, "save_button")
        waitFor(a.getString(R.string.draw_credit_card_invalid_expiration))
        type("expireDateContainer", "12/${(Year.now().value + 3) % 100}")
        type("cvvContainer", "737")
        click(s, "save_button")
        waitFor("Visa 111")
        click(s, "submit_button")
        // entered: the product page shows the size entered with and offers to leave the draw
        waitFor(a.getString(R.string.store_your_size_format, "9"))
        // The entry's status banner (its icon is art Compose loads) is drawn on the page.
        a.window.decorView.run { draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888))) }
        waitFor(a.getString(R.string.statusBanner_inProgress_closed))
        assertTrue(Windows.reveal(a.getString(R.string.statusBanner_inProgress_closed)) && Windows.onScreen(a.getString(R.string.statusBanner_inProgress_closed)))
        click(s, a.getString(R.string.reservations_leave_the_draw_button))
        click(s, a.getString(R.string.reservations_leave_draw_dialog_confirm))
        waitFor(a.getString(R.string.postlunch_pdp_ctas_enter))
        assertFalse(Windows.texts().contains(a.getString(R.string.store_your_size_format, "9")))
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun click(s: AppStart, text: String) { until("nothing to click: $text") { Windows.click(text) }; s.settle(500) }
    private fun type(field: String, value: String) = until("no field $field") { Windows.type(field, value) }
    private fun waitFor(text: String) = until("not shown: $text; shown: ${Windows.texts()}") { Windows.texts().any { it.contains(text) } }

}
