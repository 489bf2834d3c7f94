/*
 * Pages scheduling availability in 21-day windows starting tomorrow: load turns each integer key
 * into from/to date strings via DateUtils, asks SchedulerRepository for that store's and service's
 * available days and returns them as a Paging page. Forward paging stops at the first window
 * without slots, and getRefreshKey maps a refresh back to the anchor's page.
 */
package com.landelin.scheduler.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landelin.repositories.scheduler.SchedulerRepository
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulingSlotsResponseStatus
import com.landelin.scheduler.utils.DateUtils

/**
 * PagingSource implementation for loading scheduling availabilities data through paginated API calls.
 */
class SchedulingAvailabilitySlotDataSource(
    private val storeId: String?,
    private val schedulerRepository: SchedulerRepository,
    private val serviceId: String?
) : PagingSource<Int, SchedulerDateSlots>() {

    /**
     * Window width shared by both date calculations; page 1 starts 21 days after page 0 starts.
     */
    private val dateRangeDays: Int = 21

    private val onSlotsUnavailable: (() -> Unit)? = null

    override fun getRefreshKey(state: PagingState<Int, SchedulerDateSlots>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // The anchor page's own key is one past its neighbour's prevKey or one before its
            // nextKey; page 0 has no prevKey, so its nextKey 1 gives 0.
            closestPage?.prevKey?.plus(1)
                ?: closestPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SchedulerDateSlots> {
        return try {
            // A null key is the first load and means page 0, the window from tomorrow to 20 days
            // after that.
            val nextPage = params.key ?: 0
            val fromDate = DateUtils.dateAfterDays(nextPage, dateRangeDays)
            val toDate = DateUtils.addDaysToDate(fromDate, dateRangeDays)
            val schedulingAvailabilityTimesResponse =
                storeId?.run {
                    schedulerRepository.getAvailableDays(
                        fromDate = fromDate,
                        toDate = toDate,
                        storeId = this,
                        serviceId = serviceId
                    )
                }
            val days: List<SchedulerDateSlots> = when (schedulingAvailabilityTimesResponse) {
                is SchedulingSlotsResponseStatus.HasSchedulingSlots ->
                    schedulingAvailabilityTimesResponse.schedulingSlotsModel?.days.orEmpty()
                else -> {
                    onSlotsUnavailable?.invoke()
                    emptyList()
                }
            }

            val prevKey = if (nextPage == 0) null else nextPage - 1
            // Only a response with slots allows loading the next page
            val nextKey =
                if (schedulingAvailabilityTimesResponse is SchedulingSlotsResponseStatus.HasSchedulingSlots) nextPage + 1 else null
            LoadResult.Page(
                data = days,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Handle errors
            return LoadResult.Error(e)
        }
    }

    companion object
}
