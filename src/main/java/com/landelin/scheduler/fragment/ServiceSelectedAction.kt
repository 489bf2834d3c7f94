/*
 * Passes a chosen service to the fragment's handleServiceSelection and, when accessibility is
 * enabled, hands ServiceOptionAccessibilityAction for the service options view to safePostDelayed
 * with a delay of 500.
 */
package com.landelin.scheduler.fragment

import com.landelin.repositories.scheduler.model.SchedulingServiceItem
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.safePostDelayed

internal class ServiceSelectedAction(private val fragment: SchedulerDetailFragment) :  (SchedulingServiceItem) -> Unit  {
    override fun invoke(selectedServiceItem: SchedulingServiceItem) {
        with(fragment) {
            handleServiceSelection(selectedServiceItem)
            if (ADAUtils.isAccessibilityEnabled(context)) {
                binding.serviceOptionsView.safePostDelayed(500L, ServiceOptionAccessibilityAction)
            }
        }
    }
}
