/*
 * Builds SettingsAccountViewModel on demand from nine providers. get() reads each provider once,
 * when it is called, and hands the values to the view model constructor in declaration order. Each
 * get() yields a separate view model, and the factory keeps no state beyond the providers
 * themselves.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.account.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.subscriptioninfo.repository.TextProgramEnrollment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Two providers share the type CoroutineDispatcher, so the compiler cannot catch them being
 * swapped. mainDispatcherProvider must stay eighth and ioDispatcherProvider ninth, matching the
 * constructor, or each dispatcher would be used where the other is expected.
 */
class SettingsAccountViewModel_Factory(
    private val subscriptionInfoRepositoryProvider: Provider<out SubscriptionInfoRepository>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val analyticsManagerProvider: Provider<out AnalyticsManager>,
    private val remoteConfigManagerProvider: Provider<out RemoteConfigManager>,
    private val brandsRepositoryProvider: Provider<out BrandsRepository>,
    private val athleteManagementRepositoryProvider: Provider<out AthleteManagementRepository>,
    private val phoneUtilsProvider: Provider<out PhoneUtils>,
    private val mainDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>
) : Factory<SettingsAccountViewModel> {
    /**
     * Arguments are evaluated left to right, so the subscription repository is obtained first and
     * the io dispatcher last. If any provider throws, the later ones are not called and no view
     * model is built.
     */
    override fun get(): SettingsAccountViewModel = SettingsAccountViewModel(subscriptionInfoRepositoryProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get(), remoteConfigManagerProvider.get(), brandsRepositoryProvider.get(), athleteManagementRepositoryProvider.get(), phoneUtilsProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get())
}
