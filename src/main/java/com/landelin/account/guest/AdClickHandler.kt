/*
 * Handles an ad click in two steps: it posts an ad-clicked side effect that carries the ad's CTA
 * URL, then reports the same URL to the ad tracker.
 */
package com.landelin.account.guest

import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.composables.components.AdClickData

internal class AdClickHandler(
    private val fragment: GuestAccountFragment
) :
    Function1<AdClickData, Unit> {
    override fun invoke(adClick: AdClickData) {
        val accountViewModel = fragment.viewModel
        accountViewModel.sideEffects.postValue(EventWrapper(GuestAccountSideEffect.OnAdClicked(adClick.ctaUrl)))
        accountViewModel.adTracker.trackClick(adClick.ctaUrl)
    }
}
