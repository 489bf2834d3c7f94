/*
 * Checks and requests the location and notification runtime permissions for a host activity, and
 * decides whether a location rationale is due. The rationale check reads a stored flag once from
 * DatastoreManager and then asks hasLocationPermission. It may also clear that flag. It must run
 * in a coroutine, with the fragment attached to an activity, because requireActivity throws
 * otherwise.
 */
package com.landelin.core.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.landelin.core.preference.DatastoreManager
import kotlinx.coroutines.flow.first

object PermissionUtility {
    @JvmStatic
    fun requestLocationPermission(request: ActivityResultLauncher<String>) {
        // Only fine location is requested; the caller's launcher callback handles the result.
        request.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * True when the app may post notifications; before Android 13 (TIRAMISU) there is no runtime
     * permission for that, so it always holds.
     */
    @JvmStatic
    fun hasNotificationPermission(hostActivity: FragmentActivity): Boolean =
        android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                hostActivity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasLocationPermission(hostActivity: FragmentActivity): Boolean {
        val coarsePermissionGranted = ContextCompat.checkSelfPermission(
            hostActivity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val finePermissionGranted = ContextCompat.checkSelfPermission(
            hostActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Either grant is enough, so a user who allowed only approximate location counts as having
        // permission.
        return coarsePermissionGranted || finePermissionGranted
    }

    suspend fun shouldShowLocationPermissionRationale(fragment: DialogFragment, datastoreManager :DatastoreManager): Boolean {
        // first() takes only the currently stored value; null fails the true check below just like
        // false.
        val locationRationaleFlag = datastoreManager.observeLocationRationaleFlag().first()

        if (locationRationaleFlag == true) {
            val hostActivity = fragment.requireActivity()
            val hasLocationPermission = hasLocationPermission(hostActivity)
            if (!hasLocationPermission) {
                return true
            }
        }

        val managePermissionRationale = fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

        // The system no longer offers a rationale and the stored flag is not set yet
        if (!managePermissionRationale && locationRationaleFlag != true) {
            datastoreManager.clearLocationRationaleFlag()
        }

        return false
    }
}
