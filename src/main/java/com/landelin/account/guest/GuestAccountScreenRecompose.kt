package com.landelin.account.guest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class GuestAccountScreenRecompose(
    private val fragment: GuestAccountFragment,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Recomposes GuestAccountScreen with the captured flags and bit 1 set. The incoming changed is
     * unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        fragment.GuestAccountScreen(
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
    
}
