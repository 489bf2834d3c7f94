/*
 * Loads points history from the repository on a background scope and exposes it as a state flow
 * the screen observes. loadPointsHistory resets the state to Loading, cancels any earlier
 * collection, then maps every repository result to a screen state. The scope lives until onCleared
 * cancels it.
 */
package com.landelin.account.authenticated.landing.scorecard.points.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.landelin.account.authenticated.landing.scorecard.points.model.PointsHistoryResult
import com.landelin.account.authenticated.landing.scorecard.points.repository.PointsHistoryRepository
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PointsHistoryViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val repository: PointsHistoryRepository,
    val analyticsManager: AnalyticsManager,
) : BaseViewModel() {
    /**
     * Combines the injected IO dispatcher with the job and exception handler from BaseViewModel,
     * so cancelling this scope stops every coroutine launched in it.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + exceptionHandler())
    /**
     * Holds only the latest collection, so a repeat load can cancel it before starting another.
     */
    private var loadJob: Job? = null
    val state = MutableStateFlow<PointsHistoryState>(PointsHistoryState.Loading)
    val isLoading = mutableStateOf(false)

    /** Maps each repository result to the matching screen state. */
    fun loadPointsHistory() {
        // Set before launching, so observers see Loading at once even if the repository emits
        // later.
        state.value = PointsHistoryState.Loading

        loadJob?.cancel()
        loadJob = scope.launch {
            // Each emission overwrites the state, so the latest result wins and PendingDataLoad
            // sends the screen back to Loading. Every call cancels the previous collection in
            // this scope first.
            repository.getPointsHistory().collect { result ->
                when (result) {
                    is PointsHistoryResult.HasRewardPoints -> state.value =
                        PointsHistoryState.OnDataReady(rewardPoints = result.pointsHistory)
                    is PointsHistoryResult.EmptyRewardPointHistory -> state.value =
                        PointsHistoryState.OnNoRewardPointsEarned()
                    is PointsHistoryResult.AuthorizationFailureRewardPointHistory -> state.value =
                        PointsHistoryState.OnAuthorizationFailureRewardPointHistory()
                    is PointsHistoryResult.PendingDataLoad -> state.value = PointsHistoryState.Loading
                }
            }
        }
    }

    /**
     * Cancels the scope before the base cleanup, so no collection keeps writing state after the
     * view model is cleared.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    companion object
}
