/*
 * Handles a click by leaving the scheduler screen, either directly or after a confirmation dialog.
 */
package com.landelin.scheduler.fragment

import android.view.View
import androidx.navigation.fragment.findNavController

class SchedulerBaseClickListener(private val fragment: SchedulerBaseFragment<*>, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        // Only action 0 asks first; every other value pops the back stack immediately.
        when(action){
        0 -> {
            fragment.showExitConfirmationDialog()
        } else -> {
            fragment.findNavController().popBackStack()
        }
        }
    }

}
