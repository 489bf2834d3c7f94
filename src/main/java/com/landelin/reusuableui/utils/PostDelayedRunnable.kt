package com.landelin.reusuableui.utils

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

class PostDelayedRunnable(val view: View, val callback: (View) -> Unit) : Runnable {
    // Runs the callback within the view's lifecycle scope, if the view has a lifecycle owner
    override fun run() {
        // With no lifecycle owner on the view, the callback is skipped.
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            callback(view)
        }
    }
}
