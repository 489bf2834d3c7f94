/*
 * Holds the join / sign in carousel in a StateFlow and turns the page's three choices into
 * effects. onScreenEvent first writes the datastore flags on the injected dispatcher and only then
 * emits, so a fragment reacting to the effect finds onboarding already marked finished.
 */
package com.landelin.onboard.viewmodel

import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.preference.DatastoreManager
import com.landelin.onboard.model.AuthenticationPage
import com.landelin.onboard.model.OnboardingCarouselItem
import com.landelin.onboard.ui.OnboardingAccountScreenViewEvent
import com.landelin.onboard.repository.OnboardingCarouselRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Last onboarding page: join now, sign in or continue as a guest. Any choice ends onboarding
 * (the flags SplashActivity reads are stored) before the effect goes to the fragment.
 */
class OnboardingSignInSignUpViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager,
    private val datastoreManager: DatastoreManager,
    private val carouselRepository: OnboardingCarouselRepository,
) : BaseViewModel() {

    /**
     * Empty until loadCarousel sets it.
     */
    private val mutableCarouselItems = MutableStateFlow<List<OnboardingCarouselItem>>(emptyList())
    val carouselItems: StateFlow<List<OnboardingCarouselItem>> get() = mutableCarouselItems

    /**
     * No replay and no buffer: an effect emitted while nothing collects is dropped, and with
     * collectors present the emit suspends until each has taken it.
     */
    private val mutableViewEffect = MutableSharedFlow<OnboardingAccountScreenViewEffect>()
    val viewEffect: SharedFlow<OnboardingAccountScreenViewEffect> get() = mutableViewEffect

    fun loadCarousel(page: AuthenticationPage?) {
        // Runs on the caller's thread and replaces the whole list in one assignment.
        mutableCarouselItems.value = carouselRepository.getCarouselItems(page)
    }

    fun onScreenEvent(event: OnboardingAccountScreenViewEvent) {
        viewModelScope.launch {
            withContext(dispatcher) {
                // Clear first, then the finished flag, so the clear cannot undo it.
                datastoreManager.clearKeys()
                datastoreManager.setOnboardingFinished()
            }
            // Reached only after both writes finish; the when is exhaustive over the sealed event
            // type, so each event maps to the effect of the same name.
            mutableViewEffect.emit(
                when (event) {
                    OnboardingAccountScreenViewEvent.OnJoinNow -> OnboardingAccountScreenViewEffect.OnJoinNow
                    OnboardingAccountScreenViewEvent.OnSignIn -> OnboardingAccountScreenViewEffect.OnSignIn
                    OnboardingAccountScreenViewEvent.OnContinueAsAGuest -> OnboardingAccountScreenViewEffect.OnContinueAsAGuest
                }
            )
        }
    }
}
