/*
 * Dagger factory that builds an AddressDetailsViewModel. Each get() call reads every provider once
 * and passes the values to the constructor, so each call yields a new view model.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.landelin.account.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.atheletemanagment.model.AddressDeleteResult
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

/**
 * There is one provider per constructor parameter, in the same order: dispatcher, repository,
 * resources, analytics and phone utilities.
 */
class AddressDetailsViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val athleteManagementRepositoryProvider: Provider<out AthleteManagementRepository>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val analyticsManagerProvider: Provider<out AnalyticsManager>,
    private val phoneUtilsProvider: Provider<out PhoneUtils>
) : Factory<AddressDetailsViewModel> {
    /**
     * Nothing is cached here, so whether the arguments are shared instances depends on how each
     * provider is bound.
     */
    override fun get(): AddressDetailsViewModel = AddressDetailsViewModel(ioDispatcherProvider.get(), athleteManagementRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), phoneUtilsProvider.get())
}
