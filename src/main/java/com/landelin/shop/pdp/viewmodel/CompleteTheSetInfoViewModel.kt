/*
 * Turns product parameters into a complete-the-set display state. Each call to
 * selectColorAttribute pushes parameters into a one-slot replay flow. The state pipeline drops
 * parameters when the feature flag is off or the eCode is blank, builds an item_number request
 * key, and maps repository results into Display or Hide states. transformLatest cancels an
 * in-flight request when newer parameters arrive, and stateIn starts collecting lazily on the IO
 * scope with Hide as the initial value.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.orDefault
import com.landelin.core.extensions.toItemNumberSegment
import com.landelin.repositories.completetheset.models.CompleteTheSetResult
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class CompleteTheSetInfoViewModel @Inject constructor(
    private val completeTheSetInfoRepository: CompleteTheSetInfoRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    // Scope running on the IO dispatcher together with the base view model's context
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    init {
        // The repository cache is cleared once per view model instance, before any parameters are
        // requested.
        completeTheSetInfoRepository.clearCache()
    }

    /**
     * A replay of one with DROP_OLDEST means emit never suspends, and the lazily started state
     * collector still receives parameters emitted before it subscribed.
     */
    private val paramsFlow =
        MutableSharedFlow<CompleteTheSetInfoParamsModel>(1, 0,
            BufferOverflow.DROP_OLDEST)


    val state: StateFlow<CompleteTheSetState> = paramsFlow
        .filter { params -> featureFlagRepository.isCompleteTheSetEnabled() && params.eCode.isNotBlank() }
        .transformLatest { params ->
            var colorAttribute = params.eCode
            // With a color, eCode "E1" becomes "E1_" plus the color segment, all uppercased; with
            // a blank color the eCode is sent as given, without uppercasing.
            if (params.color.isNotBlank()) {
                colorAttribute += "_${params.color.toItemNumberSegment()}"
                colorAttribute = colorAttribute.uppercase()
            }
            // The total is passed as the string "3", since the request map holds only strings.
            val rowRequestParams = mapOf(
                "item_number" to colorAttribute,
                "total" to "3"
            )
            emitAll(completeTheSetInfoRepository
                .getCompleteTheSetInfo(rowRequestParams)
                .map { result ->
                    when(result) {
                        is CompleteTheSetResult.CompleteTheSetAvailable -> {
                            val completeThisSetItems = result.completeTheSet
                            val thumbnailUrl = completeThisSetItems.firstOrNull()?.thumbnailImageUrl.orEmpty()
                            // Worked example: three items give a remaining count of 2, shown
                            // beside the first item's thumbnail.
                            val itemCount = completeThisSetItems.size
                            // Number of items beyond the first one, zero-count fallback when there is only one
                            val displayCount = (itemCount.takeIf { it > 1 }?.minus(1)).orDefault()
                            // The gallery gets the full list, including the item whose thumbnail
                            // is shown in the row.
                            CompleteTheSetState.DisplayCompleteTheSet(
                                uiData = CompleteTheSetUiModel(
                                    rowCompleteTheSetUiModel = RowCompleteTheSetUiModel(
                                        thumbnailUrl = thumbnailUrl,
                                        remainingItemsCount = displayCount
                                    ),
                                    galleryCompleteTheSetUiModel = completeThisSetItems
                                )
                            )
                        }
                        is CompleteTheSetResult.CompleteTheSetNotAvailable -> {
                            // A not-available result emits Hide, replacing any earlier Display
                            // state for the same collector.
                            CompleteTheSetState.HideCompleteTheSet
                        }
                    }
                })

        }
        .filter { it is CompleteTheSetState.DisplayCompleteTheSet || it is CompleteTheSetState.HideCompleteTheSet }
        .stateIn(scope, SharingStarted.Lazily, CompleteTheSetState.HideCompleteTheSet)


    /**
     * Emission runs in a new coroutine, so the call returns at once; a slow collector may skip
     * intermediate parameters.
     */
    fun selectColorAttribute(params: CompleteTheSetInfoParamsModel) {
        scope.launch {
            paramsFlow.emit(params)
        }
    }

    companion object {

    }
}
