/*
 * Outcomes of the ScoreCard load; the repository caches only ScoreCardInfo.
 */
package com.landelin.repositories.account.models

/**
 * Result of loading the member's ScoreCard information.
 */
sealed class ScoreCardInfoState {
    data class ScoreCardInfo(val customerInfo: ScoreCardCustomerInfoResponse) : ScoreCardInfoState()

    /**
     * Chosen when the points call answers HTTP 401 or 403.
     */
    object NotAuthorized : ScoreCardInfoState()

    object ServiceFailure : ScoreCardInfoState()

    object NetworkFailure : ScoreCardInfoState()
}
