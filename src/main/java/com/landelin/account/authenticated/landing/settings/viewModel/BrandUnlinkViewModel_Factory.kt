/*
 * Builds BrandUnlinkViewModel from five injected providers. get() asks each provider for its value
 * at the moment it runs and passes the values by position to the view model's constructor, so
 * every get() returns a new view model. The provider fields must stay in the constructor's
 * parameter order.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.account.R
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.brands.models.BrandRefreshTokenResult
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.repository.BrandsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Provider<out …> also accepts a provider of a subtype, for example a provider of one specific
 * CoroutineDispatcher implementation.
 */
class BrandUnlinkViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val brandsRepositoryProvider: Provider<out BrandsRepository>,
    private val datastoreManagerProvider: Provider<out DatastoreManager>,
    private val remoteConfigProviderProvider: Provider<out RemoteConfigManager>
) : Factory<BrandUnlinkViewModel> {
    /**
     * Nothing is resolved when the factory itself is built. If a provider throws, this get() fails
     * and no view model is created.
     */
    override fun get(): BrandUnlinkViewModel = BrandUnlinkViewModel(ioDispatcherProvider.get(), resourceProviderProvider.get(), brandsRepositoryProvider.get(), datastoreManagerProvider.get(), remoteConfigProviderProvider.get())
}
