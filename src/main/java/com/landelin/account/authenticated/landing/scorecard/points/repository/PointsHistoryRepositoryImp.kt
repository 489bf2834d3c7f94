/*
 * Loads the points history once from the service and stores it in the reward points table. It then
 * keeps emitting results mapped from that table, so stored rows are shown even when the network
 * call fails for a reason other than authorization.
 */
package com.landelin.account.authenticated.landing.scorecard.points.repository

import com.landelin.account.R
import com.landelin.account.authenticated.landing.scorecard.points.model.PointsHistoryResult
import com.landelin.account.authenticated.landing.scorecard.points.model.RewardPoint
import com.landelin.account.authenticated.landing.scorecard.points.service.PointsService
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.RewardPointEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Refreshes the stored points history from the loyalty service, then emits what the reward_points
 * table holds. A missing token or a 401/403 reports an authorization failure instead.
 */
class PointsHistoryRepositoryImp(
    private val pointsService: PointsService,
    private val resourceProvider: ResourceProvider,
    private val database: AppDatabase
) : PointsHistoryRepository {

    override fun getPointsHistory(): Flow<PointsHistoryResult> = flow {
        // Sent first so the screen can show loading before the network call.
        emit(PointsHistoryResult.PendingDataLoad)
        val dao = database.rewardPointsDao()
        when (val response = pointsService.getPointsHistory()) {
            is APIResponse.Success -> {
                // The table is cleared only after a successful response. Rows removed on the
                // server therefore go away, while a failed call keeps the previous rows.
                dao.deleteAll()
                // A null body or points list inserts nothing, which leaves the table empty and the
                // result EmptyRewardPointHistory.
                response.data?.points.orEmpty().forEach { dto ->
                    dao.insert(
                        RewardPointEntity(
                            id = dto.pointId,
                            transactionHeaderId = dto.transactionHeaderId,
                            totalSpent = dto.totalAmount,
                            totalPoints = dto.points,
                            reasonId = dto.reasonId,
                            reason = dto.reason,
                            transactionType = dto.transactionType,
                            storeNumber = dto.storeNumber,
                            storeName = dto.storeName,
                            transactionDate = dto.transactionDate,
                            createdDate = dto.createdDate,
                            effectiveDate = dto.effectiveDate
                        )
                    )
                }
            }
            is APIResponse.Failure -> if (response.code == 401 || response.code == 403) {
                emit(PointsHistoryResult.AuthorizationFailureRewardPointHistory)
                // Ends the flow here; the stored rows are not observed after an authorization
                // failure.
                return@flow
            }
            is APIResponse.Exception -> if (response.throwable is NoAuthToken) {
                // A missing token is treated like a 401 or 403; any other exception falls through
                // to the stored rows.
                emit(PointsHistoryResult.AuthorizationFailureRewardPointHistory)
                return@flow
            }
            is APIResponse.NoNetworkException -> Unit
        }
        // Other failures, other exceptions and no-network all reach this point. From here the flow
        // follows the table and never completes by itself, emitting again whenever the rows
        // change.
        dao.observeAll().map { entities ->
            if (entities.isEmpty()) {
                PointsHistoryResult.EmptyRewardPointHistory
            } else {
                PointsHistoryResult.HasRewardPoints(entities.map { it.toRewardPoint() })
            }
        }.collect { emit(it) }
    }

    /**
     * totalPointsString is the points count placed into the points_history_points_format resource,
     * and the shown date is the effective date.
     */
    private fun RewardPointEntity.toRewardPoint() = RewardPoint(
        id = id,
        totalPointsString = resourceProvider.getFormattedString(R.string.points_history_points_format, totalPoints),
        totalPoints = totalPoints,
        reason = reason,
        reasonId = reasonId,
        date = displayDate(effectiveDate)
    )

    /** The effective date ("2021-05-04T…") as the history shows it, in the orders' form ("May 04, 2021"); an unreadable date as given. */
    private fun displayDate(date: String) =
        runCatching { LocalDate.parse(date.substringBefore("T")).format(DateTimeFormatter.ofPattern("MMM dd, yyyy")) }.getOrDefault(date)
}
