/*
 * Drives the app from a polo product link, on a 360x640dp screen with native graphics. Each test
 * starts the app as a returning user through open, then waits with settle. settle splits its wait
 * around a full draw of the window, so Compose lays out what has arrived. One test taps share and
 * reads the chooser intent the app started. The other turns on the recommended_products flag,
 * clicks the recommendations card and expects a page for another product. After each test the
 * flags go back to an empty JSON.
 */
package com.landelin.shop.pdp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.golfgalaxy.AppStart
import com.landelin.shop.pdp.fragment.ProductDetailsFragment
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import com.landelin.testing.Windows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** More of the product page's jobs from a product link: sharing the product and the recommendations carousel. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ProductPageMoreScreensTest {
    private val polo = "https://golfgalaxy.localhost/p/nike-dri-fit-victory-polo/24NDVP029"

    /**
     * The flags must be served and activated before open starts the app, as the recommendations
     * test does.
     */
    private fun flags(json: String) {
        FirebaseRemoteConfig.getInstance().run { fetch(mapOf("app_feature_flags_v3" to json)); activate() }
    }

    @After
    fun defaultFlags() = flags("")

    private fun open(s: AppStart): Activity {
        s.returningUser()
        return s.start().also { settle(s, it, 3000) }
    }

    /** Frames and a draw: Compose lays out what came in when the window draws. */
    private fun settle(s: AppStart, a: Activity, ms: Long = 1_500) {
        // The wait is halved around the draw; the default 1500 gives 750 ms before and 750 ms
        // after.
        s.settle(ms / 2)
        a.window.decorView.draw(Canvas(Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888)))
        s.settle(ms / 2)
    }

    @Test
    fun shareOffersTheProductsLinkInAChooser() = AppStart(polo).use { s ->
        val a = open(s)
        // The page's back arrow and share icon are drawn; a finger taps share.
        assertTrue(Windows.onScreen("backView"))
        assertTrue(Windows.tap("img_share"))
        settle(s, a)
        // Takes the next started intent off the shadow's queue; if share started nothing, reading
        // its action throws.
        val chooser = shadowOf(s.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the path is checked, so the host of the shared link is not fixed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/p/nike-dri-fit-victory-polo/24NDVP029"))
    }

    @Test
    fun aRecommendedProductOpensItsPage() = AppStart(polo).use { s ->
        flags("""{"recommended_products":true}""")
        val a = open(s)
        assertTrue(Screen.click(a, "recommendedProductsCard"))
        settle(s, a, 3000)
        // The cast throws unless a product page is the screen shown after the click.
        val page = s.shownScreen(a) as ProductDetailsFragment
        assertEquals("Adidas Ultimate365 Solid Polo", page.productDetailsViewModel.getProductTitle())
        assertTrue(Screen.texts(a).contains("Adidas Ultimate365 Solid Polo"))
    }
}
