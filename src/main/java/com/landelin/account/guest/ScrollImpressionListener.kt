/*
 * Takes scroll offsets and records an impression only once the offset passes 100, then sets the
 * shared flag. For example, offsets 50, 150 and 300 record one impression, at 150.
 */
package com.landelin.account.guest

import androidx.compose.runtime.MutableState

internal class ScrollImpressionListener(
    private val visibleState: MutableState<Boolean>,
    private val fragment: GuestAccountFragment
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        if (offset > 100.0f) {
            // record the impression only once
            if (!visibleState.value) {
                fragment.viewModel.impressionTracker.recordImpression()
                visibleState.value = true
            }
        }
    }
}
