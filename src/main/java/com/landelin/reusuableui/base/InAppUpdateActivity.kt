/*
 * Asks Google Play for a newer build and starts the matching in-app update flow. onCreate creates
 * the update manager and the result launcher that UpdateFlowStarter launches into.
 * checkForAppUpdate picks an immediate or a flexible flow. onResume picks up a finished download
 * or an immediate update that was left unfinished. A cancelled flow triggers a second check with
 * restartAfterUpdate set, and a finished flexible download reaches onUpdateDownloaded through
 * InstallStateWatcher.
 */
package com.landelin.reusuableui.base

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.landelin.core.logger.Logger
import com.landelin.reusuableui.utils.InAppUpdateUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

abstract class InAppUpdateActivity : BaseActivity() {

    companion object {
        /**
         * Passed to startUpdateFlowForResult. The launcher callback below tells outcomes apart
         * only by result code and never reads this value.
         */
        private const val UPDATE_REQUEST_CODE = 456
    }

    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Kept in a field so InstallStateWatcher can unregister this same instance once the download
     * finishes.
     */
    var installStateListener: InstallStateWatcher? = null
    /**
     * Read only in onResume. When it is false, resuming does nothing, but checkForAppUpdate still
     * works whenever it is called.
     */
    abstract val isUpdateCheckEnabled: Boolean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // registerForActivityResult has to run while the activity is being created, so the
        // launcher is registered here rather than at the moment an update is found.
        updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            when (it.resultCode) {
                // A user who backs out of the update screen causes a fresh check with
                // restartAfterUpdate set to true. If an immediate update is still available, the
                // activity finishes; a flexible update starts nothing.
                Activity.RESULT_CANCELED -> checkForAppUpdate(true)

                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Logger.error(
                    "AppUpdates",
                    "Update failed, waiting until next time to try again."
                )

                else -> Logger.debug("AppUpdates", "Update completed")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isUpdateCheckEnabled) {
            // Runs on every resume, including the return from the update screen, so a download
            // that finished in the background is picked up here.
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener(UpdateTaskListener(0) { result ->
                val appUpdateInfo = result as AppUpdateInfo
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    Logger.debug("AppUpdates", "update downloaded")
                    onUpdateDownloaded()
                } else if (InAppUpdateUtils.isImmediateUpdate(appUpdateInfo) && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Logger.debug("AppUpdates", "Developer triggered update in progress..triggering an immediate update")
                    // Unlike checkForAppUpdate, this passes the activity itself instead of an
                    // UpdateFlowStarter, so the result does not go through updateLauncher.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        UPDATE_REQUEST_CODE
                    )
                }
            })
        }
    }


    /**
     * With restartAfterUpdate false, a flow is started. With true, an immediate update closes the
     * activity and a flexible update is not offered again.
     */
    fun checkForAppUpdate(restartAfterUpdate: Boolean) {
        Logger.debug("AppUpdates", "Checking for app update")
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener(
            UpdateTaskListener(1) { result ->
                val info = result as AppUpdateInfo
                Logger.debug(
                    "AppUpdates", "available version code: ${info.availableVersionCode()}\n" +
                            " update availability ${info.updateAvailability()}" +
                            "update staleness days ${info.clientVersionStalenessDays()}" +
                            "update priority ${info.updatePriority()}"
                )
                // Any other availability, including an update already in progress, ends the check
                // with only the log line above.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Logger.debug(
                        "AppUpdates", "An update is available, " +
                                "isImmediateAllowed = ${info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}" +
                                "\n is flexible allowed = ${
                                    info.isUpdateTypeAllowed(
                                        AppUpdateType.FLEXIBLE
                                    )
                                }"
                    )
                    // InAppUpdateUtils decides which updates count as immediate. The flexible type
                    // is considered only when it says no.
                    if (InAppUpdateUtils.isImmediateUpdate(info)) {
                        Logger.debug(
                            "AppUpdates",
                            "Handling immediate update"
                        )
                        if(restartAfterUpdate){
                            finish()
                        }else{
                            appUpdateManager?.startUpdateFlowForResult(
                                info,
                                AppUpdateType.IMMEDIATE,
                                UpdateFlowStarter(this,AppUpdateType.IMMEDIATE),
                                UPDATE_REQUEST_CODE
                            )
                        }
                    } else if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        Logger.debug(
                            "AppUpdates",
                            "Handling flexible update"
                        )
                        if(!restartAfterUpdate){
                            // The listener is registered before the flow starts, so the DOWNLOADED
                            // state reported while the user keeps using the app reaches
                            // onUpdateDownloaded.
                            installStateListener = InstallStateWatcher(this)
                            installStateListener?.let {
                                appUpdateManager?.registerListener(it)
                            }
                            appUpdateManager?.startUpdateFlowForResult(
                                info,
                                AppUpdateType.FLEXIBLE,
                                UpdateFlowStarter(this,AppUpdateType.FLEXIBLE),
                                UPDATE_REQUEST_CODE
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Called both from onResume and from InstallStateWatcher once a flexible download completes;
     * the subclass decides what follows.
     */
    abstract fun onUpdateDownloaded()
}
