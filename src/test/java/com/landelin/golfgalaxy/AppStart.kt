package com.landelin.golfgalaxy

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.PixelCopy
import android.view.animation.AnimationUtils
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.landelin.core.network.NetworkClient
import com.landelin.repositories.SoftwareKeyStore
import com.landelin.testing.startLibraryProviders
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * Runs the app the way a device starts it: the manifest's launcher activity (or a VIEW intent with a deep link)
 * under the app's own Application, against the stand-in back end, following each activity it starts.
 */
class AppStart(private val link: String? = null) : AutoCloseable {
    val server: BackendServer = BackendServer.start(0)
    val app: GolfGalaxyApplication get() = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // Frames wait for the clock: the screens' endless animations (shimmers) would otherwise keep idle() busy.
        ShadowChoreographer.setPaused(true)
        resetFrameClocks()
        resumeComposeDispatcher()
        // AppTestRunner creates them before the Application, as a device does; under a plain runner they come now.
        if (FirebaseApp.getApps(app).isEmpty()) startLibraryProviders()
        System.setProperty(NetworkClient.BACKEND_PORT_PROPERTY, server.port().toString())
        // No browser here offers Custom Tabs: binding to that service fails, as on a device (the host would otherwise
        // call back with no service at all).
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        online(true)
    }

    /** The device's network reaches the internet, or (false) is there without it, as with the signal lost. */
    fun online(connected: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The back end down: [server] stopped and its port answering every call with 503 until the server returned stops. */
    fun backEndDown(): HttpServer {
        val port = server.port()
        server.stop()
        return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
            start()
        }
    }

    /** A user who went through onboarding before: the flags the onboarding screens store when it ends. */
    fun returningUser() = runBlocking {
        app.getApplicationComponent().datastoreManager.apply { clearKeys(); setOnboardingFinished() }
    }

    /** The intent the launcher (or a tapped link) sends. */
    fun launchIntent(): Intent =
        if (link == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)

    /** Starts the app and follows the activities it starts until [until] holds or [timeoutMs] passes. */
    fun start(timeoutMs: Long = 20_000, until: (Activity) -> Boolean = { it !is SplashActivity }): Activity {
        var current = launch(launchIntent())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            frame()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) current = launch(next)
            if (until(current) && next == null) { settle(); return current }
            Thread.sleep(50)
        }
        return current
    }

    private fun launch(intent: Intent): Activity {
        val type = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()
    }

    /** Lets the main looper and background work finish for a while, so the screen shows its data. */
    fun settle(ms: Long = 1_500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { frame(); Thread.sleep(20) }
    }

    /** One frame: runs what is due on the main looper and moves its clock on by a frame. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The innermost screen shown: the last fragment on top of the nested hosts' stacks. */
    fun shownScreen(activity: Activity): Fragment? {
        var screen: Fragment? = null
        // Activities without fragments (Auth0's sign-in activity) show no screen of their own.
        var manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return null
        while (true) {
            screen = manager.fragments.lastOrNull { it.isVisible } ?: return screen
            manager = screen.childFragmentManager
        }
    }

    /**
     * Signs in through the app's hosted sign-in as a user does in the browser: [tap] is the user's tap on a sign-in
     * button (a browser is on the device by then); the page the app opens is fetched from the stand-in with [email]
     * typed in (a non-email is refused there), and its redirect is handed back to the app as a browser does: through
     * the manifest's redirect activity, which brings the app's sign-in activity back with the answer.
     * Gives the activity shown afterwards.
     */
    fun signInInBrowser(email: String, tap: () -> Unit): Activity {
        SoftwareKeyStore.install()
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") })
        tap()
        val page = browserOpens("/authorize")
        // The browser covers the app's sign-in activity while the user signs in on the page.
        val signIn = controllers.last().apply { pause().stop() }
        // The stand-in speaks plain HTTP at the address the app opened (its host and port).
        val form = URL("http://${page.encodedAuthority}${page.encodedPath}?${page.encodedQuery}&login_hint=${Uri.encode(email)}")
        val answer = (form.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.run { getHeaderField("Location").also { disconnect() } }
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(answer)).addCategory(Intent.CATEGORY_BROWSABLE))
        // The redirect activity's intent (clear top, single top) reaches the sign-in activity below it as a new intent.
        signIn.newIntent(shadowOf(app).nextStartedActivity).restart().resume()
        var shown = controllers.map { it.get() }.last { !it.isFinishing }
        val until = System.currentTimeMillis() + 2_500
        while (System.currentTimeMillis() < until) {
            frame()
            shadowOf(app).nextStartedActivity?.let { shown = launch(it) }
            Thread.sleep(20)
        }
        return shown
    }

    /**
     * Pays with PayPal as a user does in the browser: [tap] is the user's tap on PayPal; the approval page the app opens
     * is fetched from the stand-in, its approve (or, with [approve] false, cancel) link followed, and the link it
     * redirects to handed back as a browser does: to the activity the manifest declares for it, which comes back to the
     * front with it (single task). Gives the approval page.
     */
    fun payInBrowser(approve: Boolean = true, tap: () -> Unit): String {
        tap()
        val page = browserOpens("/paypal/checkoutnow")
        val html = URL(page.toString()).readText()
        val link = Regex("id=\"${if (approve) "approve" else "cancel"}\" href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val answer = (URL("http://${page.encodedAuthority}$link").openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
            .run { getHeaderField("Location").also { disconnect() } }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(answer)).addCategory(Intent.CATEGORY_BROWSABLE)
        val host = app.packageManager.resolveActivity(back, 0)!!.activityInfo.name
        // The browser covered the app meanwhile.
        controllers.last { it.get().javaClass.name == host && !it.get().isFinishing }.pause().stop().newIntent(back).restart().resume()
        settle()
        return html
    }

    /**
     * Opens [link] while the app runs, as a tap on it in another app does: the shown activity stops, the splash takes the
     * link, and the activity it starts, running and single task, comes back to the front with that intent. Gives it.
     */
    fun openLink(link: String): Activity {
        val running = controllers.last { !it.get().isFinishing }.pause().stop()
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) { frame(); next = shadowOf(app).nextStartedActivity; Thread.sleep(20) }
        check(next?.component?.className == running.get().javaClass.name) { "the splash started $next" }
        running.newIntent(next).restart().resume()
        settle()
        return running.get()
    }

    /** Runs frames (starting the app's own activities) until the app opens [path] in a browser; gives the address opened. */
    private fun browserOpens(path: String): Uri {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            frame()
            val next = shadowOf(app).nextStartedActivity
            if (next?.component == null && next?.data?.path == path) return next.data!!
            if (next != null) launch(next)
            Thread.sleep(20)
        }
        error("no browser opened $path")
    }

    /** Saves what the activity's window shows as PNG. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val done = CountDownLatch(1)
        PixelCopy.request(activity.window, bitmap, { done.countDown() }, Handler(Looper.getMainLooper()))
        frame()
        done.await(10, TimeUnit.SECONDS)
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    override fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty(NetworkClient.BACKEND_PORT_PROPERTY)
        server.stop()
        ShadowChoreographer.setPaused(false)
        dropComponent()
    }

    companion object {
        /**
         * Compose's main dispatcher is one per process: when the host clears the main looper between tests, the
         * dispatch it had posted is lost and it waits for it for ever, so later tests' screens would never recompose.
         * Clears its "posted" marks and posts again, as that dropped message would have.
         */
        fun resumeComposeDispatcher() {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
                AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.set(main, false)
            main.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /**
         * The main thread's animation clock, its Choreographer's last frame time and the host's next-vsync time outlive
         * each test; none runs back, and a later test's clock starts again below the times an earlier test left there, so
         * frames and animations stood still (a pager's page change never ended, lazy lists drew no rows). Clears
         * them, as a new process would have them.
         */
        fun resetFrameClocks() {
            (AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
            ShadowChoreographer::class.java.getDeclaredField("nextVsyncTimeNanos").apply { isAccessible = true }.setLong(null, 0L)
            for (field in listOf("mFrameScheduled", "mLastFrameTimeNanos")) Choreographer::class.java.getDeclaredField(field).apply { isAccessible = true }
                .let { if (it.type == Boolean::class.javaPrimitiveType) it.setBoolean(Choreographer.getInstance(), false) else it.setLong(Choreographer.getInstance(), 0L) }
        }

        /** The application's component lives in a static field: drop it with the test's application. */
        fun dropComponent() =
            GolfGalaxyApplication::class.java.getDeclaredField("sharedApplicationComponent").apply { isAccessible = true }.set(null, null)
    }
}
