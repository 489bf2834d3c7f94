/*
 * Turns each score card effect into navigation from the authenticated account fragment. Points use
 * a fixed navigation action, while rewards, offers and QR code go to deep-link routes built by the
 * fragment's deepLinkNavigation. Only the rewards path also sends an analytics event before
 * navigating.
 */
package com.landelin.account.authenticated.landing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.core.extensions.navigateSafely

internal class ScoreCardEventHandler(
    private val fragment: AuthenticatedAccountFragment
) : (CardComponentEffect) -> Unit {
    override fun invoke(effect: CardComponentEffect) {
        when (effect) {
            is CardComponentEffect.OnPointsClick -> {
                // Points go through navigateSafely with an action id rather than through a deep
                // link.
                fragment.navigateSafely(
                    ActionOnlyNavDirections(R.id.action_authenticatedAccount_pointsBalanceFragment)
                )
            }
            is CardComponentEffect.OnRewardsClick -> {
                // The event is tracked before navigation, so it is still sent if navigate then
                // fails.
                fragment.scoreCardViewModel.analytics.trackEvent("MyAccount_ScoreCard_RewardView")
                fragment.findNavController()
                    .navigate(
                        fragment.deepLinkNavigation.rewardCardQrUrl(
                            effect.expirationDate,
                            effect.rewardAmount,
                            effect.rewardCertificateNumber,
                            effect.onlineCertificateCode
                        )
                    )
            }
            is CardComponentEffect.OnOffersClick -> {
                // Offers pass only the certificate code and expiration date into the route, fewer
                // fields than rewards.
                fragment.findNavController()
                    .navigate(
                        fragment.deepLinkNavigation.scoreCardOfferQrUrl(
                            effect.rewardCertificateCode,
                            effect.expirationDate
                        )
                    )
            }
            is CardComponentEffect.OnQRCodeClick -> {
                // The QR code route takes no arguments from the effect.
                fragment.findNavController()
                    .navigate(fragment.deepLinkNavigation.scoreDetailUrl())
            }
        }
    }
}
