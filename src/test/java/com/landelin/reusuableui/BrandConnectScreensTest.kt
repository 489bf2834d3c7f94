/*
 * Drives the full partner-brand connect flow through the running shop app under Robolectric with
 * native graphics. Helpers find the top window, which is the last shown dialog fragment or else
 * the activity. They gather its views and Compose semantics nodes, tap nodes by text or test tag,
 * and draw each window between frames. The test sets a flag, signs in, opens the home, registers a
 * browser package, and taps through the sheets. It then answers the brand's authorization with a
 * result built from the outgoing request. Waits poll against fixed fifteen-second deadlines.
 */
package com.landelin.reusuableui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.adobe.marketing.mobile.MobileCore
import com.landelin.shop.ShopApp
import com.landelin.testing.AppTestRunner
import com.landelin.testing.Screen
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Partner-brand connect from the shop home's brand widget, driven as a user drives it (the brand's sign-in page answers a code). */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrandConnectScreensTest {
    private val shop = ShopApp()
    private val start get() = shop.start
    private lateinit var home: Activity

    @After fun close() = shop.close()

    /**
     * The bitmap takes the home window's size at first use, so it can only be created once home is
     * set; dialogs are drawn onto the same canvas.
     */
    private val canvas by lazy { Canvas(Bitmap.createBitmap(home.window.decorView.width, home.window.decorView.height, Bitmap.Config.ARGB_8888)) }

    /** Frames and a draw of every shown window (Compose lays out what came in when its window draws). */
    private fun settle(ms: Long = 1_000) {
        start.settle(ms / 2)
        // Draw failures are swallowed, so one window that cannot draw does not stop the others or
        // the frames after it.
        roots().forEach { runCatching { it.draw(canvas) } }
        start.settle(ms / 2)
    }

    /**
     * Showing dialog fragments are reversed so the last added comes first, and the activity's
     * window is always last; roots().first() is therefore the top dialog, or the activity when no
     * dialog shows.
     */
    private fun roots(): List<View> = (home as FragmentActivity).supportFragmentManager.fragments
        .mapNotNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }.reversed() + home.window.decorView

    /**
     * Depth-first list of the view and all its descendants, starting with the view itself.
     */
    private fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only views that host Compose content yield semantics nodes, and the true argument asks for
     * the merged nodes.
     */
    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * Joins a node's text and test tag into one string, so a tag such as
     * brandConnectCreateAccountButton can be found the same way as shown text.
     */
    private fun text(n: SemanticsNode) = listOfNotNull(n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "), n.config.getOrNull(SemanticsProperties.TestTag)).joinToString(" ")

    /** The top dialog's shown texts and test tags. */
    private fun dialogTexts() = roots().first().let { r -> views(r).mapNotNull { (it as? TextView)?.text?.toString() } + nodes(r).map(::text) }

    /** Waits for the top dialog to show [text] and taps it. */
    private fun tapInDialog(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            val root = roots().first()
            // Matching is a case-insensitive substring test, and the hit is walked up its parents
            // to the first node with a click action, since the matched node may not carry that
            // action itself.
            val hit = nodes(root).firstOrNull { text(it).contains(text, true) }
                ?.let { generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.contains(SemanticsActions.OnClick) } }
            // A tap only happens once a dialog is on top, so a matching node on the home screen is
            // never tapped here.
            if (root !== home.window.decorView && hit != null) { hit.config[SemanticsActions.OnClick].action!!.invoke(); break }
            assertTrue("no '$text' in the dialog: ${dialogTexts()}", System.currentTimeMillis() < end)
            settle(200)
        }
        settle()
    }

    /**
     * Registers a package with an activity that handles http and https VIEW intents in the
     * browsable and default categories, so a lookup for an activity to open a web link finds one.
     */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val pm = shadowOf(start.app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION") signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    @Test
    fun aBrandIsConnectedFromTheShopHomesWidget() {
        shop.flags("""{"nike":{"nike_home_tab_enabled":true}}""")
        start.returningUser()
        shop.signIn()
        home = start.start()
        installBrowser()
        val widget = home.getString(R.string.shop_tab_nike_connect_title)
        val end = System.currentTimeMillis() + 15_000
        // The widget may take time to appear, so the click is retried every 200 ms until it lands
        // or fifteen seconds pass.
        while (!Screen.click(home, widget)) {
            assertTrue("no brand widget: ${Screen.texts(home)}", System.currentTimeMillis() < end)
            settle(200)
        }
        settle()
        // the value proposition, then the connect sheet
        val fm = (home as FragmentActivity).supportFragmentManager
        tapInDialog("brandConnectCreateAccountButton")
        // The first tap must remove the value-proposition sheet and add the connect sheet in its
        // place.
        assertTrue(until { fm.findFragmentByTag("OnboardBrandsFragmentTag") == null && fm.findFragmentByTag("ConnectBrandsFragmentTag") != null })
        // the connect sheet is tracked as a screen, not stored as the shopper's identity
        assertTrue(MobileCore.trackedStates.any { it.name.endsWith("Nike:Activation") })
        tapInDialog("brandConnectCreateAccountButton")
        // the brand's sign-in page (outside the app) answers with a code
        val signIn = shadowOf(home).nextStartedActivityForResult
        val request = AuthorizationRequest.jsonDeserialize(signIn.intent.getStringExtra("authRequest")!!)
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, AuthorizationResponse.Builder(request).setAuthorizationCode("nike-code-1").build().toIntent())
        // the splash shows, then hands back to the shop home, where the widget is gone
        assertTrue(until { fm.findFragmentByTag("SuccessfulBrandsConnectionSplashFragmentTag") != null })
        // Done when no dialog fragment remains and no shown text contains the widget's title.
        assertTrue(until { fm.fragments.none { it is DialogFragment } && Screen.texts(home).none { it.contains(widget, true) } })
    }

    /**
     * Polls the condition with 100 ms settles for up to fifteen seconds and returns false on
     * timeout, leaving the failure to the caller's assertion.
     */
    private fun until(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) { if (System.currentTimeMillis() > end) return false; settle(100) }
        return true
    }
}
