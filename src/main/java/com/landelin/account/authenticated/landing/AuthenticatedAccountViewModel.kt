/*
 * Turns account menu selections into analytics calls and one-shot side effects, and loads a single
 * ad into a StateFlow. onAccountOptionSelected first maps the incoming option to its landing
 * option, then clears the athlete id for a few options, then posts a wrapped side effect on
 * LiveData. loadAd fetches on a background scope and publishes only ready ads. The impression
 * tracker reads the same ad flow, and the store list comes straight from the repository.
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

class AuthenticatedAccountViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    storeRepository: StoreRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val featureFlagRepository: FeatureFlagRepository,
    private val adManager: AdManager
) : BaseViewModel() {
    /**
     * The coroutines started by loadAd run here, on the injected IO dispatcher combined with the
     * context that BaseViewModel supplies.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Values are set with .value, so onAccountOptionSelected must be called on the main thread, as
     * LiveData requires.
     */
    private val sideEffects: MutableLiveData<EventWrapper<AuthenticatedAccountSideEffect>> = MutableLiveData()
    val sideEffectsView: LiveData<EventWrapper<AuthenticatedAccountSideEffect>> = sideEffects

    val storeLiveData = storeRepository.observeStores().asLiveData()

    /**
     * This holds null until the first ready ad arrives, and no code shown here resets it to null.
     */
    private val adState = MutableStateFlow<AdData?>(null)
    val adStateFlow: StateFlow<AdData?> = adState.asStateFlow()
    /**
     * The tracker observes adStateFlow, so it sees each ad that loadAd emits.
     */
    val impressionTracker = com.landelin.account.utils.AccountAdTracker(analyticsManager, adStateFlow)

    fun onAccountOptionSelected(option: AccountOption) {
        // Both when blocks below switch on the mapped landing option, not on the raw argument.
        @Suppress("NAME_SHADOWING") val option = option.landingOption
        when (option) {
            // Analytics runs before the side effect is posted, and only these five options trigger
            // it.
            MYORDERS -> analyticsManager.clearAthleteId("MyAccount_MyOrders")
            MYFAVORITES -> analyticsManager.clearAthleteId("MyAccount_MyFavorites")
            SCORECARDREWARDS -> analyticsManager.clearAthleteId("MyAccount_ScoreRewardsCreditCard")
            DEVICESETTINGS -> analyticsManager.clearAthleteId("MyAccount_DeviceSettings")
            LIVECHAT -> analyticsManager.clearAthleteId("evdedex_account_cta")
            else -> {}
        }

        when (option) {
            // MYORDERS clears the athlete id but posts nothing. TRACKORDERS posts
            // OnOrderHistorySelected.
            MYORDERS -> {}
            TRACKORDERS -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnOrderHistorySelected
            )
            MYSTORES -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnMyStoreSelected
            )
            PERSONALINFO -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnPersonalInformationSelected
            )
            MANAGEADDRESSES -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnManageAddressSelected
            )
            FAVORITES -> {}
            // The favorites label is resolved from resources at selection time.
            MYFAVORITES -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnFavoritesSelected(
                    resourceProvider.getString(R.string.label_favorites_cta)
                )
            )
            SETTINGS -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnSettingsSelected
            )
            // Both SETTINGS and DEVICESETTINGS post OnSettingsSelected, but only DEVICESETTINGS
            // also records analytics above.
            DEVICESETTINGS -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnSettingsSelected
            )
            SCORECARDREWARDS -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnCreditCardSelected
            )
            MOREINFO -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnFAQSelected
            )
            // These options, like FAVORITES and AGE, produce no side effect.
            PRIVACYPOLICY -> {}
            ADDAPAYMENTMETHOD -> {}
            OFFERS -> {}
            LETSSOLVE -> {}
            HELPSUPPORT -> {
                // The remote config form id is preferred. The canned resource id is used when
                // feedbackConfig or its formId is null.
                val formId = remoteConfigManager.feedbackConfig?.formId ?: resourceProvider.getString(R.string.canned_forms_id)
                sideEffects.value = EventWrapper(
                    AuthenticatedAccountSideEffect.OnSupportAndFeedbackSelected(formId)
                )
            }
            AGE -> {}
            SPORTMATTER -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnSportMatter
            )
            LEGALPRIVACY -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnLegalAndPrivacySelected
            )
            LIVECHAT -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnChatWithUsSelected
            )
            SIGNOUT -> sideEffects.value = EventWrapper(
                AuthenticatedAccountSideEffect.OnSignOutSelected
            )
            else -> {}
        }
    }

    fun loadAd() {
        scope.launch {
            // The ad unit id comes from resources. Any result other than OnAdReady leaves adState
            // unchanged. A later ready ad replaces the earlier one, and an equal ad is not
            // re-emitted, because StateFlow skips equal values.
            when (val result = adManager.getAd(resourceProvider.getString(R.string.ad_unit_id_authenticated))) {
                is AdResult.OnAdReady -> adState.emit(result.ad)
                else -> {}
            }
        }
    }
}
