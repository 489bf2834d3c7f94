package com.landelin.golfgalaxy

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (build/start.sh, see README), not part of the test run: starts the app from its launcher
 * activity, or from the deep link in -Dstart.link (as a returning user), and saves what shows to -Dstart.out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    @Test
    fun run() {
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
        val out = File(System.getProperty("start.out") ?: "target/start.png")
        AppStart(link).use { start ->
            if (link != null || System.getProperty("start.returning") == "true") start.returningUser()
            val activity = start.start()
            start.settle(3_000)
            start.screenshot(activity, out)
            val screen = start.shownScreen(activity)?.javaClass?.simpleName
            println("start: ${activity.javaClass.simpleName} shown (screen: $screen), screenshot ${out.absolutePath}")
        }
    }
}
