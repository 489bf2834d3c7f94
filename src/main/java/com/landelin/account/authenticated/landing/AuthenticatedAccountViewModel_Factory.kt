/*
 * Supplies AuthenticatedAccountViewModel instances: it holds one provider per constructor
 * dependency and builds a new view model from them on each request.
 */
package com.landelin.account.authenticated.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.account.R
import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.models.AccountOption.*
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.ads.AdData
import com.landelin.core.ads.AdManager
import com.landelin.core.ads.AdResult
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.store.StoreRepository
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
 * The seven providers are listed in the constructor's order; the out projection lets a provider of
 * a subtype stand in for each one.
 */
class AuthenticatedAccountViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val storeRepositoryProvider: Provider<out StoreRepository>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val analyticsManagerProvider: Provider<out AnalyticsManager>,
    private val remoteConfigManagerProvider: Provider<out RemoteConfigManager>,
    private val featureFlagRepositoryProvider: Provider<out FeatureFlagRepository>,
    private val adManagerProvider: Provider<out AdManager>
) : Factory<AuthenticatedAccountViewModel> {
    /**
     * Each call reads all seven providers anew and passes them positionally: dispatcher, store
     * repository, resource provider, analytics, remote config, feature flags, ad manager.
     * Reordering either list without the other breaks this call.
     */
    override fun get(): AuthenticatedAccountViewModel = AuthenticatedAccountViewModel(ioDispatcherProvider.get(), storeRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), remoteConfigManagerProvider.get(), featureFlagRepositoryProvider.get(), adManagerProvider.get())
}
