/*
 * Receives onboarding effects and exposes onboarding state as a read-only StateFlow that starts at
 * OnboardingState.Initial. handleSideEffect launches its work on a private scope built from the
 * injected dispatcher and the inherited exception handler.
 */
package com.landelin.onboard.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.preference.DatastoreManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingViewModel @Inject constructor(
    private val brandsRepository: BrandsRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val datastoreManager: DatastoreManager,
    @IoDispatcher ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

    /**
     * The dispatcher falls back to Dispatchers.IO when none is injected, and
     * coroutineExceptionHandler receives failures from coroutines launched here.
     */
    private val scope = CoroutineScope(ioDispatcher + coroutineExceptionHandler)
    private val mutableState: MutableStateFlow<OnboardingState> =
        MutableStateFlow(OnboardingState.Initial)
    /**
     * Callers get the StateFlow type, so they can read state but cannot emit into it.
     */
    val state: StateFlow<OnboardingState> = mutableState


    fun handleSideEffect(sideEffect: OnBoardingEffect) {
        scope.launch {
            // The when covers every OnBoardingEffect with no else branch, so adding a subtype
            // stops compilation until it is handled here.
            when (sideEffect) {
                OnBoardingEffect.OnNotificationPermissionShown,
                OnBoardingEffect.OnLocationPermissionShown,
                OnBoardingEffect.OnLoginSuccess,
                OnBoardingEffect.OnContinueAsAGuest -> Unit
            }
        }
    }

}
