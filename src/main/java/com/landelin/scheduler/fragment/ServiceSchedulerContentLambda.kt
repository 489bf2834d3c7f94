/*
 * Supplies the scheduler fragment's screen as a composable body, taking the Composer and change
 * flags directly and drawing SchedulerScreen unless skipping.
 */
package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composer

internal class ServiceSchedulerContentLambda(private val fragment: ServiceSchedulerFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the parameters are unchanged
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            fragment.SchedulerScreen(composer, 8)
        }
    }


}
