@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ServiceSchedulerFailureUiLambda(private val fragment: ServiceSchedulerFragment, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest changed bit makes the composable run again instead of skipping.
        fragment.ShowServiceFailureUI(composer, updateChangedFlags(changed or 1))
    }
}
