/*
 * Lists the states the points history screen can be in, from loading through loaded data to empty,
 * authorization-failure and error cases; the view model sets one at a time on its state flow.
 */
package com.landelin.account.authenticated.landing.scorecard.points.viewmodel

import com.landelin.account.R
import com.landelin.account.authenticated.landing.scorecard.points.model.PointsHistory

sealed interface PointsHistoryState {
    data class OnDataReady(val rewardPoints: List<PointsHistory>) : PointsHistoryState

    object Loading : PointsHistoryState

    object OnNavigateToCreditAccount : PointsHistoryState

    /**
     * Defaults pick the string resources, so callers can build it with no arguments.
     */
    data class OnNoRewardPointsEarned(
        val errorMsgRes: Int = R.string.points_history__no_points_history_msg,
        val actionButtonRes: Int = R.string.points_history__credit_account_cta,
    ) : PointsHistoryState

    data class OnAuthorizationFailureRewardPointHistory(
        val errorMsgRes: Int = R.string.points_history__auth_failure_msg,
        val actionButtonRes: Int = R.string.points_history__credit_account_cta,
    ) : PointsHistoryState

    class OnError : PointsHistoryState
}
