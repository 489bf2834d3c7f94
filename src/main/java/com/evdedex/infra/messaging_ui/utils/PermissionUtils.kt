/*
 * Reacts to a permission the user has declined. It reports the denial to the messaging events
 * proxy, records per brand whether the permission dialog should be shown, and, when Android will
 * no longer ask, offers a dialog that leads to this app's system settings page.
 * handleNotGrantedPermission is the entry point: it branches on whether Android would show a
 * rationale, then calls setPermissionDialogDisplayStatus or showGoToSettingsDialog. Both helpers
 * act only on request code 2 (camera) or 3 (record), so any other code stores nothing and shows no
 * dialog. Exceptions raised while checking or showing are logged, not rethrown.
 */
package com.evdedex.infra.messaging_ui.utils

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.EvdeDexEventsProxy
import com.evdedex.messaging.MessagingFactory

/**
 * Common handling permissions logic.
 */
internal fun handleNotGrantedPermission(
    brandId: String,
    requestCode: Int,
    permission: String,
    permissionType: PermissionType?,
    shouldDisplayPermissionDialog: Boolean,
    activity: FragmentActivity
) {
    LPLog.d("PermissionUtils", "handleNotGrantedPermission= $brandId requestCode= $requestCode permission =$permission permissionType= $permissionType shouldDisplayPermissionDialog= $shouldDisplayPermissionDialog")
    // Without a permission type, nothing is reported to the events proxy and no preference is
    // written.
    if (permissionType == null) {
        LPLog.w("PermissionUtils", "handleNotGrantedPermission: permissionType was not set")
        return
    }

    try {
        // A rationale means the user denied without checking "Don't ask again", so the permission
        // can still be requested; the denial is reported with false as its second argument.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            LPLog.d("PermissionUtils", "User pressed deny button without checking 'Don't ask again' box")
            val eventsProxy: EvdeDexEventsProxy = MessagingFactory.getInstance().messaging.eventsProxy
            // The callback is handed to Infra.instance.post rather than called inline.
            Infra.instance.post { eventsProxy.onUserDeniedPermission(permissionType, false) }

            // After a plain denial, the stored dialog flag is cleared. For example, request code 2
            // for brand "b" writes false under pref_camera_permission_dialog_status for "b".
            if (shouldDisplayPermissionDialog) {
                setPermissionDialogDisplayStatus(
                    brandId,
                    requestCode,
                    false
                )
            }
        } else {
            // No rationale is treated as a permanent denial and reported with true.
            LPLog.d("PermissionUtils", "User pressed 'deny' with flag 'do not show this again' or just pressed to access the gallery anytime afterwards")
            val eventsProxy: EvdeDexEventsProxy = MessagingFactory.getInstance().messaging.eventsProxy
            Infra.instance.post { eventsProxy.onUserDeniedPermission(permissionType, true) }
            val showRationale = activity.shouldShowRequestPermissionRationale(permission)
            LPLog.d("PermissionUtils", " showRationale= $showRationale shouldDisplayPermissionDialog= $shouldDisplayPermissionDialog")

            // If the caller wants the dialog and there is no rationale, the settings dialog is
            // offered. If the caller does not want it, true is stored so the flag is set for the
            // next time. With shouldDisplayPermissionDialog true and a rationale present, neither
            // happens.
            if (!showRationale && shouldDisplayPermissionDialog) {
                // Propose user to go to settings and allow permission if user denied it twice or CHECKED don't ask again. Not really best practice.
                LPLog.d("PermissionUtils", "Propose user to go to settings and allow permission if user denied it twice or CHECKED don't ask again. Not really best practice.")
                showGoToSettingsDialog(requestCode, activity)
            } else if (!shouldDisplayPermissionDialog) {
                setPermissionDialogDisplayStatus(
                    brandId,
                    requestCode,
                    true
                )
            }
        }
    } catch (ex: Exception) {
        LPLog.e("PermissionUtils", ErrorCode.ERR_000000E9, "onRequestPermissionsResult: Failed to validate permission states ", ex)
    }
}

/**
 * Persists the dialog flag per brand under a key chosen by request code; codes other than 2 and 3
 * write nothing.
 */
private fun setPermissionDialogDisplayStatus(brandId: String, requestCode: Int, value: Boolean) {
    LPLog.d("PermissionUtils", "setPermissionDialogDisplayStatus() requestCode $requestCode value= $value brandId= $brandId")
    when (requestCode) {
        // Camera permission request
        2 ->
            PreferenceManager.getInstance().storeProp("pref_camera_permission_dialog_status", brandId, value)
        // Record permission request
        3 ->
            PreferenceManager.getInstance().storeProp("pref_record_permission_dialog_status", brandId, value)
    }
}

/**
 * Builds a non-cancelable dialog whose title and message are filled in with the name of the denied
 * permission, and whose positive button opens the app's settings page.
 */
private fun showGoToSettingsDialog(requestCode: Int, activity: FragmentActivity) {
    var title: String
    var message: String
    var iconResId = 0

    val permissionDeniedDialogTitle = activity.getString(R.string.lp_permission_denied_dialog_title)
    val permissionDeniedDialogPermText = activity.getString(R.string.lp_permission_denied_dialog_settings_text)

    // Any request code other than 2 or 3 returns before any view or dialog is created.
    when (requestCode) {
        2 -> {
            val permCamera = activity.getString(R.string.lp_permission_camera)
            // The title string is used as a format template, with the permission name passed as
            // its argument.
            title = permissionDeniedDialogTitle.format(permCamera)
            message = activity.getString(R.string.lp_permission_camera_message) + " " + permissionDeniedDialogPermText.format(permCamera)
            iconResId = R.drawable.lp_permission_camera_icon
        }
        3 -> {
            val permRecord = activity.getString(R.string.lp_permission_record)
            title = permissionDeniedDialogTitle.format(permRecord)
            message = activity.getString(R.string.lp_permission_record_message) + " " + permissionDeniedDialogPermText.format(permRecord)
            iconResId = R.drawable.lp_permission_mic_icon
        }
        else -> return
    }

    try {
        val icon = ImageView(activity)
        icon.setImageResource(iconResId)
        icon.setColorFilter(
            ContextCompat.getColor(activity, R.color.lp_permission_dialog_icon_tint),
            PorterDuff.Mode.SRC_IN
        )

        val content = TextView(activity)
        content.text = message

        content.setTextColor(ContextCompat.getColor(activity, R.color.lp_permission_dialog_text_color))
        // setPadding takes pixels: 50 on the left, top and right, and 0 at the bottom.
        content.setPadding(50, 50, 50, 0)
        content.gravity = Gravity.CENTER

        // Because setCancelable(false) is set, back or an outside tap cannot close the dialog. The
        // negative button has a null listener, so it only dismisses.
        AlertDialog.Builder(activity, R.style.LpPermissionDialogTheme)
            .setIcon(icon.drawable)
            .setTitle(title)
            .setView(content)
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.go_to_settings_text)) { dialog, _ ->
                dialog.dismiss()
                // The activity is finished first, and the settings screen is then started from
                // that same activity.
                activity.finish()
                startAppSettings(activity)
            }
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .show()

    } catch (ex: Exception) {
        // Errors from view creation or dialog display are logged and swallowed.
        LPLog.e("PermissionUtils", ErrorCode.ERR_000000F0, "Failed to display permission dialog.", ex)
    }
}

/**
 * Opens the system settings page of this app, where the user can grant the denied permission.
 */
private fun startAppSettings(activity: FragmentActivity) {
    // The URI has the form "package:<packageName>", which opens the details screen for this app.
    val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        android.net.Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}
