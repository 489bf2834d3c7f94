package com.landelin.reusuableui.onboardbrands.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.auth.OauthAuthenticationDetails
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.models.LinkBrandResult
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.reusuableui.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Connect-a-brand (Nike) screen: the page content from the shop remote config, and linking the
 * brand account to the user's account once the brand's OAuth sign-in returns.
 */
class ConnectBrandsViewModel(
    ioDispatcher: CoroutineDispatcher,
    remoteConfigManager: RemoteConfigManager,
    val resourceProvider: ResourceProvider,
    private val brandsRepository: BrandsRepository,
    private val analyticsManager: AnalyticsManager,
    private val eventTrackingManager: EventTrackingManager
) : BaseViewModel() {

    private val ioScope = CoroutineScope(ioDispatcher + SupervisorJob() + coroutineExceptionHandler)

    val brandConnectData: LiveData<BrandConnectData> =
        MutableLiveData(BrandConnectData(remoteConfigManager.shopConfig?.brandOnboard))

    val mutableEffects = MutableLiveData<EventWrapper<ConnectBrandsEffect>>()
    val effects: LiveData<EventWrapper<ConnectBrandsEffect>> = mutableEffects

    /**
     * Links the brand with the authorization code of the sign-in; a sign-in that returned no
     * usable response is reported as an authentication failure.
     */
    fun handleAuthenticationDetails(details: OauthAuthenticationDetails?) {
        if (details == null) {
            mutableEffects.value = EventWrapper(
                ConnectBrandsEffect.OnNikeAuthenticationFailed(
                    resourceProvider.getString(R.string.brand_connection_authentication_failed)
                )
            )
            return
        }
        ioScope.launch {
            val effect = when (brandsRepository.linkBrandToAccount(ConnectableBrand.NIKE, details)) {
                LinkBrandResult.Success -> {
                    eventTrackingManager.trackEvent(GenericAnalyticEvent.NikeConnectionCompleteEvent)
                    ConnectBrandsEffect.OnNikeConnectedSuccess
                }
                LinkBrandResult.AccountAlreadyLinkedToAnotherAccount ->
                    ConnectBrandsEffect.OnNikeAlreadyLinkedToAnotherAccountFailure(
                        title = resourceProvider.getString(R.string.brand_already_linked_title),
                        message = resourceProvider.getString(R.string.brand_already_linked_message),
                        buttonText = resourceProvider.getString(R.string.brand_already_linked_button)
                    )
                LinkBrandResult.Failure -> ConnectBrandsEffect.OnNikeConnectedFailure(
                    resourceProvider.getString(R.string.brand_connection_unavailable_message)
                )
            }
            mutableEffects.postValue(EventWrapper(effect))
        }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }
}
