/*
 * Observers first see Loading; the repository runs on the injected I/O dispatcher, and its result
 * is posted back in viewModelScope as OnDataReady.
 */
package com.landelin.onboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.onboard.repository.OnboardingConfigRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the onboarding pages once, on creation, and publishes them in [state].
 */
class OnboardingConfigViewModel @Inject constructor(
    private val onboardingConfigRepository: OnboardingConfigRepository,
    val brandsRepository: BrandsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<OnboardingConfigState>(OnboardingConfigState.Loading)
    val state: LiveData<OnboardingConfigState> get() = mutableState

    init {
        loadConfig()
    }

    /**
     * A later call reloads without going back to Loading; the new OnDataReady replaces the old
     * one.
     */
    fun loadConfig() {
        viewModelScope.launch {
            // Only the repository call runs on ioDispatcher; the assignment to value happens back
            // in viewModelScope, on the main thread that LiveData.setValue requires.
            val config = withContext(ioDispatcher) { onboardingConfigRepository.getOnboardingConfig() }
            mutableState.value = OnboardingConfigState.OnDataReady(config)
        }
    }
}
