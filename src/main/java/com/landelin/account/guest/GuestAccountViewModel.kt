/*
 * Backs the guest account screen by exposing account options, store data, a loaded ad and a
 * Compose screen state, each drawn from injected repositories and managers. Picking an option
 * first logs an analytics event for some options, then posts a side effect for the screen to act
 * on through LiveData. Coroutines run in a private scope on the injected IO dispatcher, and the
 * scope's job is cancelled in onCleared, which stops any collection still running.
 */
package com.landelin.account.guest

import com.landelin.account.R
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.repository.GuestAccountRepository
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
import com.landelin.reusuableui.widget.AccountActionListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class GuestAccountViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    storeRepository: StoreRepository,
    private val accountRepository: GuestAccountRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val adManager: AdManager
) : BaseViewModel(), AccountActionListener {
    /**
     * Holds null until loadAd gets an ad-ready result, and the impression tracker reads it through
     * stateFlow.
     */
    private val _stateFlow: MutableStateFlow<AdData?> = MutableStateFlow(null)
    val stateFlow = _stateFlow.asStateFlow()
    /**
     * Built on first access. zip pairs the n-th config with the n-th profile, so nothing is
     * emitted until both flows have emitted, and a flow that emits more often waits for the other
     * one.
     */
    val accountOptions by lazy {
        val profile = accountRepository.observeUserProfile()
        val configFlow = accountRepository.observeGuestConfig()
        configFlow
            .zip(profile) { config, userProfile -> config to userProfile }
            .asLiveData()
    }

    /**
     * Unlike accountOptions, this is built as soon as the view model is constructed.
     */
    val storeLiveData = storeRepository.observeStores().asLiveData()

    private val mutableEvents =
        MutableLiveData<EventWrapper<GuestAccountSideEffect?>>()
    val events: LiveData<EventWrapper<GuestAccountSideEffect?>> = mutableEvents
    /**
     * Returns the same MutableLiveData as events, typed as mutable, so callers of sideEffects can
     * also set values.
     */
    val sideEffects get() = mutableEvents
    val impressionTracker = com.landelin.account.utils.AccountAdTracker(analyticsManager, stateFlow)
    val adTracker get() = impressionTracker
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other coroutines in the scope,
     * such as an ad request and the config collection.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    /**
     * This cancellation is required because the collection in getAccountOptions never ends on its
     * own, and this scope is not tied to the view model otherwise.
     */
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * Starts as Loading, and getAccountOptions sets it back to Loading on each call.
     */
    val uiState = mutableStateOf<GuestAccountState>(GuestAccountState.Loading)

    /**
     * Every call launches a new collector that is never cancelled until onCleared, so two calls
     * leave two collectors writing to uiState. listItems is always empty here, and title and
     * options come from each config emission.
     */
    fun getAccountOptions() {
        scope.launch {
            uiState.value = GuestAccountState.Loading
            accountRepository.observeGuestConfig().collect {
                uiState.value = GuestAccountState.OnDataReady(
                    title = it.title,
                    listItems = emptyList(),
                    options = it.options
                )
            }
        }
    }

    /**
     * Only an OnAdReady result updates the flow, and any other result leaves the previous ad, or
     * null, in place.
     */
    fun loadAd() {
        scope.launch {
            val adResult = adManager.requestAd(resourceProvider.getString(R.string.guest_account_ad))
            if (adResult is AdResult.OnAdReady) {
                _stateFlow.emit(adResult.adData)
            }
        }
    }


    /**
     * The analytics step and the side-effect step are separate. Sport matter, my store, score
     * settings, more, create account and sign in post an event without any analytics. Options in
     * neither branch do nothing. The event is set through value, so this must be called on the
     * main thread.
     */
    fun onOptionSelected(option: AccountOption) {
        // analytics
        when (option) {
            AccountOption.OnMyGolfFavoritesSelected -> analyticsManager.trackEvent("MyAccount_MyFavorites")

            AccountOption.OnMyGolfOrderHistorySelected -> analyticsManager.trackEvent("MyAccount_MyOrders")

            AccountOption.OnSRCreditCardSelected -> analyticsManager.trackEvent("MyAccount_ScoreRewardsCreditCard")

            AccountOption.OnSupportFeedbackSelected -> analyticsManager.trackEvent("MyAccount_SupportAndFeedback")

            AccountOption.OnFAQSelected -> analyticsManager.trackEvent("MyAccount_FAQ")

            AccountOption.OnLegalAndPrivacySelected -> analyticsManager.trackEvent("MyAccount_LegalAndPrivacy")

            AccountOption.OnDeviceSettingsSelected -> analyticsManager.trackEvent("MyAccount_DeviceSettings")

            AccountOption.OnManageShortcutsSelected -> analyticsManager.trackEvent("MyAccount_ManageShortcuts")

            AccountOption.OnChatWithUsSelected -> analyticsManager.trackEvent("evdedex_account_cta")

            else -> Unit
        }

        when (option) {
            // Both favorites and order history carry a sign-in message from string resources,
            // which the side effect can show to the guest.
            AccountOption.OnMyGolfFavoritesSelected -> mutableEvents.value =
                EventWrapper(
                    GuestAccountSideEffect.OnFavoritesSelected(
                        resourceProvider.getString(R.string.guest_account_error_signin_to_view_message_favorites)
                    )
                )

            AccountOption.OnMyGolfOrderHistorySelected -> mutableEvents.value =
                EventWrapper(
                    GuestAccountSideEffect.OnTrackOrderSelected(
                        resourceProvider.getString(R.string.guest_account_error_signin_to_view_message_orders)
                    )
                )

            AccountOption.OnSportMatterSelected -> {
                mutableEvents.value =
                    EventWrapper(GuestAccountSideEffect.OnSportMatter)
            }

            AccountOption.OnSRCreditCardSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnCreditCardSelected)

            AccountOption.OnSupportFeedbackSelected -> {
                // Falls back to the string resource when feedbackConfig is null or supportText()
                // returns null.
                val supportText = remoteConfigManager.feedbackConfig?.supportText()
                    ?: resourceProvider.getString(R.string.guest_account_warning_reset_app_message)
                mutableEvents.value =
                    EventWrapper(GuestAccountSideEffect.OnSupportAndFeedbackSelected(supportText))
            }

            AccountOption.OnFAQSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnFAQSelected)

            AccountOption.OnLegalAndPrivacySelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnLegalAndPrivacySelected)

            AccountOption.OnDeviceSettingsSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnSettingsSelected)

            AccountOption.OnManageShortcutsSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnManageShortcutsSelected)

            AccountOption.OnMyStoreSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnMyStoreSelected)

            // Posts the same OnSettingsSelected event as device settings, so an observer cannot
            // tell these two options apart.
            AccountOption.OnScoreSettingsSelected -> {
                mutableEvents.value =
                    EventWrapper(GuestAccountSideEffect.OnSettingsSelected)
            }

            AccountOption.OnMoreSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnMoreSelected)

            AccountOption.OnCreateAccountSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnCreateAccountSelected)

            AccountOption.OnChatWithUsSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnChatWithUsSelected)

            AccountOption.OnSignInSelected -> mutableEvents.value =
                EventWrapper(GuestAccountSideEffect.OnSignInSelected)

            else -> Unit
        }
    }

}
