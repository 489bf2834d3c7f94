package com.landelin.account

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (where posted LiveData values land) until [read] gives a value that is not
 * null: the account's view models work on the IO dispatcher and report through Compose state, flows
 * and posted LiveData.
 */
fun <T : Any> awaitValue(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for a value" }
        Thread.sleep(5)
    }
}
