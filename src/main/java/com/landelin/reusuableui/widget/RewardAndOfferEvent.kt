/*
 * Defines the events a reward or offer widget can emit. Each event wraps the repository model it
 * concerns, so handlers can match exhaustively with when.
 */
package com.landelin.reusuableui.widget

import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.models.ScoreCard

sealed interface RewardAndOfferEvent {
    data class RewardActionListener(val reward: Reward) : RewardAndOfferEvent
    data class OfferActionListener(val offer: Offer) : RewardAndOfferEvent
    data class ScoreCardActionListener(val scoreCard: ScoreCard) : RewardAndOfferEvent
}
