/*
 * Reads the brand-onboarding part of the shop remote config into Compose state, and reports
 * whether a brand is connected as one-shot LiveData events. Both jobs run in a scope built from
 * the injected dispatcher plus the job from createJob(). The init block reads the config once.
 * Each call to checkBrandConnectionStatus posts exactly one event.
 */
package com.landelin.reusuableui.onboardbrands.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.brands.repository.BrandsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class OnboardBrandsViewModel(
    private val remoteConfigManager: RemoteConfigManager,
    private val brandsRepository: BrandsRepository,
    ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    private val ioScope = CoroutineScope(ioDispatcher + createJob())

    private val _brandConnectState = mutableStateOf(BrandConnectData(null))
    val brandConnectStateView = _brandConnectState

    init {
        ioScope.launch {
            flow {
                // When shopConfig is null nothing is emitted, so the state keeps its initial
                // BrandConnectData(null).
                remoteConfigManager.shopConfig?.let {
                    emit(it.brandOnboard)
                }
            }.collect {
                _brandConnectState.value = BrandConnectData(brandOnboard = it)
            }
        }
    }

    private val _events = MutableLiveData<EventWrapper<OnboardConfigEffect>>()
    val events = _events

    fun checkBrandConnectionStatus() {
        ioScope.launch {
            // firstOrNull takes only the first connection value and then stops collecting, so one
            // call gives one answer.
            val state = brandsRepository.observeBrandConnection()
                .map { isConnected ->
                    if (isConnected) OnboardConfigEffect.OnBrandConnected else OnboardConfigEffect.OnBrandNotConnected
                }
                .firstOrNull()
            // postValue is used because this runs on the scope's dispatcher, not the main thread.
            // An empty flow gives null, which is reported as not connected.
            _events.postValue(EventWrapper(state ?: OnboardConfigEffect.OnBrandNotConnected))
        }
    }
}
