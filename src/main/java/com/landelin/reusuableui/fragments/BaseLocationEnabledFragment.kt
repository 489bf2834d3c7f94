/*
 * Base for full-screen dialog fragments that get the user's location and report it to subclasses
 * through three abstract callbacks. onCreate creates the fused client only when Play services
 * report SUCCESS, and it registers the launcher for the settings resolution dialog. Each onResume
 * calls checkLocationSettingsAndStart. Without a fused client, that method reads one fix from
 * DeviceLocation. With one, it checks the location settings first and then registers a
 * LocationUpdatesCallback, which onPause removes again. The public fusedLocationClient and
 * locationCallback fields are shared with LocationUpdatesCallback, which reads them to unregister
 * itself after a result.
 */
package com.landelin.reusuableui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.landelin.core.location.LocationInfo
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.permission.PermissionUtility
import com.landelin.core.preference.DatastoreManager
import com.landelin.device.location.DeviceLocation
import com.landelin.reusuableui.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * contentLayoutId is passed to DialogFragment, which inflates it as this fragment's view.
 */
abstract class BaseLocationEnabledFragment(@LayoutRes contentLayoutId: Int) :
    DialogFragment(contentLayoutId) {

    /**
     * A [FusedLocationProviderClient] instance, to fetch the latest user location.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * The callback we provide to the [FusedLocationProviderClient] to receive the location
     * when requested.
     */
    var locationCallback: LocationUpdatesCallback? = null

    /**
     * Nothing in this class fills these lateinit fields, so they must be injected before use.
     * datastoreManager is read by the rationale check, and reading it earlier throws.
     */
    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Refreshed on every checkLocationSettingsAndStart call, so it holds the permission state at
     * the last resume.
     */
    private var hasLocationPermission: Boolean = false

    /**
     * Registered in onCreate and cleared in onDestroy. While it is null, a resolvable settings
     * failure launches nothing.
     */
    private var settingsLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * This class only ever sets it to false, on a failed settings check. Subclasses read and set
     * it.
     */
    protected var locationRequested: Boolean = false

    /**
     * Receives each fix, from either DeviceLocation or LocationUpdatesCallback. That callback
     * passes 0.0 for a coordinate when the result has no last location.
     */
    abstract fun onLocationUpdated(locationInfo: LocationInfo)

    /**
     * Called by checkLocationSettingsAndStart whenever permission is missing, so it runs on every
     * resume until permission is granted.
     */
    abstract fun onLocationPermissionDenied()

    /**
     * Called when the fallback path finds no fix, when a settings failure can't be resolved, or
     * when the user declines the resolution dialog.
     */
    abstract fun onLocationSettingsDenied()

    /**
     * Kept so onPause can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * This function us used to check if the location permission is required
     * and takes the required action on if needed basis.
     */
    fun onLocationPermissionResult() {
        // The rationale check is a suspend function, so it runs in lifecycleScope, which is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            checkLocationPermissionRationale()
        }
    }

    /**
     * @property checkLocationPermissionRationale := Checks if location permissions are already granted
     * if not it proceeds to confirm if the rationale dialogue needs to be shown to the user in order
     * to ask for the necessary permission.
     * If the rationale is required, we create a snackbar with a redirection for the user to
     * navigate to app settings and then shows the snackbar accordingly.
     */
    private suspend fun checkLocationPermissionRationale() {
        // With permission already granted there is nothing to show, because onResume starts
        // location.
        if (PermissionUtility.hasLocationPermission(requireActivity())) {
            Logger.log(
                tag = BaseLocationEnabledFragment::class.java.simpleName,
                message = "no action needed here, as the location will be requested upon resume",
            )
            return
        }

        // When the rationale doesn't apply, nothing is shown.
        if (PermissionUtility.shouldShowLocationPermissionRationale(
                fragment = this,
                datastoreManager = datastoreManager,
            )
        ) {
            //Add snackbar to enable location.
            snackbar = Snackbar.make(
                requireView(),
                resources.getString(R.string.location_permission_rationale),
                Snackbar.LENGTH_LONG,
            ).apply {
                // The action opens this app's settings page. Permission granted there is picked up
                // by the next onResume, not by onActivityResult.
                setAction(resources.getString(R.string.enable)) {
                    openAppSettings(requestCode = REQUEST_LOCATION_PERMISSION)
                }
                show()
            }
        }
    }

    /**
     * @property checkLocationSettingsAndStart := Checks the location permission and the device
     * location settings, and starts location updates when both allow it.
     */
    fun checkLocationSettingsAndStart() {
        hasLocationPermission = PermissionUtility.hasLocationPermission(requireActivity())
        // A null client means Play services weren't available in onCreate. In that case a single
        // fix is delivered once, with no updates registered.
        if (hasLocationPermission && fusedLocationClient == null) {
            // Without Play services (this host) the fix comes from the device stand-in; location
            // turned off reads as refused settings.
            DeviceLocation.lastFix(requireContext())?.let { onLocationUpdated(LocationInfo(it.latitude, it.longitude)) }
                ?: onLocationSettingsDenied()
        } else if (hasLocationPermission) {
            // This request only feeds the settings check. It allows at most 10 updates at balanced
            // power, and maxWaitTime is 10 * 1000 = 10,000 ms. The success listener builds a new
            // request with the same values.
            val request = LocationRequest.create()
                .apply {
                    numUpdates = 10
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    maxWaitTime = 10 * 1000
                }
            val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(request)

            // Only one of the two listeners runs, depending on whether the task succeeds or fails.
            LocationServices.getSettingsClient(requireActivity())
                .checkLocationSettings(locationSettingsRequest.build())
                .addOnFailureListener {
                    locationRequested = false
                    // A non-resolvable failure casts to null and falls through to
                    // onLocationSettingsDenied.
                    val exception = it as? ResolvableApiException
                    val resolution = exception?.resolution?.intentSender
                    // For example, location is switched off and the API offers a resolution. The
                    // system dialog opens, and its outcome arrives in the settingsLauncher
                    // callback from onCreate.
                    if (exception?.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED && resolution != null) {
                        settingsLauncher?.run {
                            val intentSenderRequest =
                                IntentSenderRequest.Builder(resolution).build()
                            launch(intentSenderRequest)
                        }
                    } else {
                        onLocationSettingsDenied()
                    }
                }
                .addOnSuccessListener(
                    object : OnSuccessListener<LocationSettingsResponse?> {
                        // If the fragment is no longer resumed when the check finishes,
                        // registration is skipped, and the next onResume repeats the check.
                        override fun onSuccess(response: LocationSettingsResponse?) {
                            // Updates start again on the next resume.
                            if (!isResumed) return
                            // Removing the earlier callback keeps repeated resumes from leaving
                            // two registrations active.
                            if (locationCallback != null && fusedLocationClient != null) {
                                fusedLocationClient?.removeLocationUpdates(locationCallback!!)
                            }
                            // A new callback each time. It removes itself through this field, so
                            // the field must point at the registered instance.
                            locationCallback = LocationUpdatesCallback(
                                fragment = this@BaseLocationEnabledFragment
                            )
                            // The main looper makes onLocationUpdated run on the UI thread.
                            fusedLocationClient?.requestLocationUpdates(
                                LocationRequest.create()
                                    .apply {
                                        numUpdates = 10
                                        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                                        maxWaitTime = 10 * 1000
                                    },
                                locationCallback!!,
                                Looper.getMainLooper()
                            )
                        }
                    }
                )
        } else {
            // Location permission is not granted.
            onLocationPermissionDenied()
        }
    }

    /**
     * This function opens the app settings so the user can take necessary action.
     */
    @Suppress("SameParameterValue")
    private fun openAppSettings(requestCode: Int) {
        // Opens the system app-details page for this package. The request code routes the return
        // to onActivityResult.
        startActivityForResult(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + requireActivity().packageName)
            ),
            requestCode
        )
    }

    /**
     * Only logs. Location is not requested here because onResume runs again when the user returns.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION ->
                if (resultCode == Activity.RESULT_OK) {
                    // no action needed here,as the location will be requested upon resume
                    Logger.log(
                        tag = BaseLocationEnabledFragment::class.java.simpleName,
                        message = "no action needed here, as the location will be requested upon resume",
                    )
                } else {
                    Logger.log(
                        tag = BaseLocationEnabledFragment::class.java.simpleName,
                        message = "Location disabled",
                    )
                }

            else -> {} // DO NOTHING
        }
    }

    /**
     * This override is final, so subclasses can't reorder it. setStyle must run before the dialog
     * is created, and registerForActivityResult must run before the fragment is started.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Full-screen style. onStart also stretches the window.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_DarkPrimary_FullScreen)

        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        ) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        }
        // The user's answer to the resolution dialog lands here.
        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
                when (activityResult.resultCode) {
                    // The user enabled location. Updates start with the same request values,
                    // without waiting for a resume.
                    Activity.RESULT_OK -> {
                        locationCallback = LocationUpdatesCallback(
                            fragment = this@BaseLocationEnabledFragment
                        )
                        // Without a fused client, the callback is created but never registered.
                        if (fusedLocationClient != null) {
                            fusedLocationClient?.requestLocationUpdates(
                                LocationRequest.create()
                                    .apply {
                                        numUpdates = 10
                                        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                                        maxWaitTime = 10 * 1000
                                    },
                                locationCallback!!,
                                Looper.getMainLooper()
                            )
                        }
                    }

                    else -> {
                        // Any result other than RESULT_OK, including cancel, counts as refusal.
                        onLocationSettingsDenied()
                    }
                }
            }
    }

    /**
     * Unregistering the launcher and nulling it stops the failure listener from launching after
     * destroy.
     */
    final override fun onDestroy() {
        super.onDestroy()
        settingsLauncher?.unregister()
        settingsLauncher = null
    }

    /**
     * Not final, so overrides must call super or updates keep running while hidden.
     */
    override fun onPause() {
        super.onPause()

        // Stop listening for location changes when the app is hidden from user's view
        locationCallback?.let {
            fusedLocationClient?.removeLocationUpdates(it)
        }

        // Dismiss snackbar, if currently shown.
        snackbar?.dismiss()
    }

    /**
     * Every return to the foreground rechecks permission and settings from scratch.
     */
    override fun onResume() {
        super.onResume()
        checkLocationSettingsAndStart()
    }

    /**
     * The dialog window exists by onStart. MATCH_PARENT in both directions makes it fill the
     * screen. When the fragment isn't shown as a dialog, dialog is null and this is skipped.
     */
    final override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the window's slide-out animation once the view exists.
        dialog?.window?.setWindowAnimations(R.style.slide_out_to_left_anim)
    }

    /**
     * Holds the request code shared by openAppSettings and onActivityResult.
     */
    companion object {
        // Request code used when opening the app settings
        private const val REQUEST_LOCATION_PERMISSION = 1001
    }
}
