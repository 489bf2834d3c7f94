package com.landelin.account.guest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CallToActionViewContent(
    private val fragment: GuestAccountFragment,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Redraws CallToActionView from the captured values. The incoming changed is ignored, and
        // bit 1 is always set.
        fragment.CallToActionView(onClick, composer, updateChangedFlags(changedFlags or 1))
    }

}
