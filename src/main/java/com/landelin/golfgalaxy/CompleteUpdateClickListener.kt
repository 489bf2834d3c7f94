/*
 * On click, asks the home activity's update manager, if set, to complete the app update.
 */
package com.landelin.golfgalaxy

import android.view.View

class CompleteUpdateClickListener(private val homeActivity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        homeActivity.appUpdateManager?.completeUpdate()
    }
}
