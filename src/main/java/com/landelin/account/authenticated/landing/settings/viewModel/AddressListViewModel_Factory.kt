/*
 * Dagger factory for AddressListViewModel. Each get() builds a new view model from the current
 * values of the dispatcher and repository providers.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

class AddressListViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val athleteManagementRepositoryProvider: Provider<out AthleteManagementRepository>
) : Factory<AddressListViewModel> {
    /**
     * Arguments are passed by position, dispatcher first and repository second, matching the
     * provider fields; nothing is cached between calls.
     */
    override fun get(): AddressListViewModel = AddressListViewModel(ioDispatcherProvider.get(), athleteManagementRepositoryProvider.get())
}
