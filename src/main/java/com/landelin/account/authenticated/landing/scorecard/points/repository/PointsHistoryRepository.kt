/*
 * Contract for the points history screen's data: a flow of PointsHistoryResult states rather than
 * a single value.
 */
package com.landelin.account.authenticated.landing.scorecard.points.repository

import com.landelin.account.authenticated.landing.scorecard.points.model.PointsHistoryResult
import kotlinx.coroutines.flow.Flow

interface PointsHistoryRepository {
    fun getPointsHistory(): Flow<PointsHistoryResult>
}
