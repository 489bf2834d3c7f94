/*
 * Fetches the points history in one suspending call, wrapped in APIResponse.
 */
package com.landelin.account.authenticated.landing.scorecard.points.service

import com.landelin.core.network.model.APIResponse

interface PointsService {
    suspend fun getPointsHistory(): APIResponse<PointsHistoryResponse>
}
