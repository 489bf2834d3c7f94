/*
 * Binds customer rewards to the fragment's snapshot view and turns a tap on a reward or offer into
 * navigation to its QR deep link. Only a HasRewardData value is used, and any other content, null
 * included, is ignored. The tap callback first tracks an analytics event, then picks the deep link
 * by the type of the tapped item.
 */
package com.landelin.shop.landing

import androidx.navigation.fragment.findNavController
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.account.models.RewardsState

class CustomerRewardsObserver(
    private val fragment: ShopTabFragment
) : (EventWrapper<RewardsAndUserInfo>) -> Unit {
    override fun invoke(value: EventWrapper<RewardsAndUserInfo>) {
        val rewardData = value.getContent()

        if (rewardData is RewardsAndUserInfo.HasRewardData) {
            // snapShotView is nullable, so nothing is bound while it is absent; the flag is passed
            // to setRewards unchanged.
            fragment.snapShotView?.setRewards(
                rewardData.rewards,
                { rewardAndOffer ->
                    fragment.analytics().trackEvent("Home_ScoreCard_RewardView")
                    // Active rewards build their link from the nested reward's fields, Offer from
                    // its own fields; any other state only gets the analytics event.
                    when (rewardAndOffer) {
                        is RewardsState.Active -> {
                            with(rewardAndOffer.reward) {
                                fragment.findNavController().navigate(
                                    fragment.deepLinkNavigation.rewardCardQrUrl(
                                        expirationDate,
                                        rewardAmount,
                                        rewardCertificateNumber,
                                        onlineCertificateCode.orEmpty()
                                    )
                                )
                            }
                        }

                        is Offer -> {
                            with(rewardAndOffer) {
                                fragment.findNavController().navigate(
                                    fragment.deepLinkNavigation.scoreCardOfferQrUrl(
                                        rewardCertificateCode,
                                        expirationDate
                                    )
                                )
                            }
                        }

                        else -> {
                            // do nothing
                        }
                    }
                },
                rewardData.flag
            )
        }
    }
}
