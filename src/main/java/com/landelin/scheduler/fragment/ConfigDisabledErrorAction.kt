/*
 * Navigates to the home deep link when the config-disabled error widget's action fires.
 * ConfigDisabledErrorFactory installs it as that widget's actionListener.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.error.ErrorState
import com.landelin.scheduler.R

/**
 * Navigates home from the config-disabled state, showing a toast if that fails.
 */
internal class ConfigDisabledErrorAction(
    private val fragment: ServiceSchedulerFragment,
    private val context: Context
) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        try {
            fragment.findNavController()
                .navigate(fragment.deepLinkNavigation.homeUrl(false))
        } catch (e: Exception) {
            // Any exception from finding the controller or navigating ends here, so the user sees
            // a short toast instead of a crash.
            Toast.makeText(
                context,
                fragment.getString(R.string.deep_link_default_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
