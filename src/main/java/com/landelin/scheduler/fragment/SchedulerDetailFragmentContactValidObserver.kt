/*
 * Maps the contact-validity flag straight onto the continue button: true enables it and false
 * disables it.
 */
package com.landelin.scheduler.fragment

internal class SchedulerDetailFragmentContactValidObserver(
    private val fragment: SchedulerDetailFragment
) : Function1<Boolean, Unit> {
    override operator fun invoke(isReady: Boolean) {
        fragment.setContinueButtonEnabled(isReady)
    }
}
