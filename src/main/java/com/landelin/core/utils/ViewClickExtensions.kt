package com.landelin.core.utils

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL_MS = 600L

/** Runs [action] on every click of the view. */
fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Runs [action] on a click of [view], ignoring further clicks that come within [intervalMs] of the
 * last one that ran, so rapid taps act once.
 */
fun debounceClick(view: View, action: () -> Unit, intervalMs: Long = DEBOUNCE_INTERVAL_MS) {
    var lastClickTime = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMs) {
            lastClickTime = now
            action()
        }
    }
}
