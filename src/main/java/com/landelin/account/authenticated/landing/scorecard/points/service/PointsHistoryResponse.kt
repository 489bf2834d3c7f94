package com.landelin.account.authenticated.landing.scorecard.points.service

import androidx.annotation.Keep
import com.landelin.account.authenticated.landing.scorecard.points.model.RewardPointDto

/** The loyalty service's points history: one entry per transaction that earned or used points. */
@Keep
data class PointsHistoryResponse(
    val points: List<RewardPointDto>? = null
)
