/*
 * Launches the Synchrony plug-in's activity for the account section, with the plug-in's automatic
 * permission requests turned off.
 */
package com.landelin.account.utils

import androidx.fragment.app.FragmentActivity
import com.landelin.account.R
import com.landelin.core.providers.ResourceProvider
import com.obrito.plugin.SynchronyPlugIn

fun startSynchronyPlugin(resourceProvider: ResourceProvider, activity: FragmentActivity) {
    val syncPlugIn = SynchronyPlugIn.getInstance().apply {
        setWillRequestPermissionAutomatically(false)
    }

    // The request code comes from an integer resource, and the program id, account id and host
    // name come from string resources.
    val activityIntent = syncPlugIn.getActivityIntent(activity,
        activity.resources.getInteger(R.integer.account_activities_synchrony_target_request_code),
        resourceProvider.getString(R.string.account_activities_synchrony_program_id),
        resourceProvider.getString(R.string.account_activities_synchrony_account_id),
        resourceProvider.getString(R.string.synchrony_host_name))

    // Using startActivity means no result is delivered back to this activity from this launch.
    activity.startActivity(activityIntent)
}
