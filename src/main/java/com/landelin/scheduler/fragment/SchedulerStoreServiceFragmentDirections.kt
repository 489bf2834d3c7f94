/*
 * Builds the single argument-free navigation action from the store service screen to the session
 * screen; the class cannot be instantiated.
 */
package com.landelin.scheduler.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landelin.scheduler.R

class SchedulerStoreServiceFragmentDirections private constructor() {
    companion object {
        fun navigateToSessionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_session_fragment)
    }
}
