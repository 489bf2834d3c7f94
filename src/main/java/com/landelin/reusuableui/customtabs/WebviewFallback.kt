package com.landelin.reusuableui.customtabs

import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * Opens a link inside the app, in [CustomWebviewDialogFragment], when no browser on the device
 * supports Custom Tabs.
 */
class WebviewFallback {

    fun openUri(activity: FragmentActivity?, uri: Uri?) {
        if (activity == null || uri == null) return
        CustomWebviewDialogFragment.newInstance(url = uri.toString())
            .show(activity.supportFragmentManager, CustomWebviewDialogFragment.TAG)
    }
}
