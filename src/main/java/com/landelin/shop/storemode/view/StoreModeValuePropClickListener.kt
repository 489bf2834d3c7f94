/*
 * Handles clicks on the store mode value prop screen using the action index fixed at construction.
 * Index 0 continues and index 1 asks for location permission, and both log an analytics event
 * first. Index 2 opens the app settings, and any other value skips.
 */
package com.landelin.shop.storemode.view

import android.view.View
import com.landelin.core.extensions.openAppSettings
import com.landelin.core.permission.PermissionUtility

// Click listener for the store mode value prop screen; the action index selects what a click does
class StoreModeValuePropClickListener(
    private val fragment: StoreModeValuePropFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                fragment.analytics().trackEvent("StoreMode_ValueProp_Continue")
                fragment.viewModel.value.onContinueClick()
            }
            1 -> {
                fragment.analytics().trackEvent("StoreMode_ValueProp_SetLocation")
                PermissionUtility.requestLocationPermission(fragment.locationPermissionLauncher)
            }
            2 -> {
                fragment.openAppSettings()
            }
            else -> {
                // Reached for every index other than 0, 1 or 2, including negative ones, and logs
                // no event.
                fragment.viewModel.value.onSkipClick()
            }
        }
    }
}
