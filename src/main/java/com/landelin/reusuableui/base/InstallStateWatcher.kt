/*
 * Watches install-state updates during a flexible update. Once the state is DOWNLOADED, it
 * notifies the activity and unregisters the listener the activity stored.
 */
package com.landelin.reusuableui.base

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateWatcher(
    private val activity: InAppUpdateActivity
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.onUpdateDownloaded()
            // Other states, such as downloading, leave the listener registered.
            activity.installStateListener?.let {
                activity.appUpdateManager?.unregisterListener(it)
            }
        }
    }
}
