/*
 * Dagger factory for PointsHistoryViewModel. Every get() reads the dispatcher, repository and
 * analytics providers once and builds a new view model from them.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The providers are declared in the same order as the view model's constructor parameters.
 */
class PointsHistoryViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val repositoryProvider: Provider<out PointsHistoryRepository>,
    private val analyticsManagerProvider: Provider<out AnalyticsManager>
) : Factory<PointsHistoryViewModel> {
    /**
     * Nothing is cached, so two calls give two view models, each holding whatever its providers
     * returned.
     */
    override fun get(): PointsHistoryViewModel = PointsHistoryViewModel(ioDispatcherProvider.get(), repositoryProvider.get(), analyticsManagerProvider.get())
}
