/*
 * Builds a no-argument click handler that wraps the card in a ScoreCardActionListener event and
 * passes it to the callback.
 */
package com.landelin.reusuableui.widget

import com.landelin.repositories.account.models.ScoreCard

fun scoreCardClickAction(
    callback: (RewardAndOfferEvent.ScoreCardActionListener) -> Unit,
    card: ScoreCard,
): () -> Unit {
    return {
        RewardAndOfferEvent.ScoreCardActionListener(card).let(callback)
    }

}
