/*
 * Passes the location page's state and button presses to the fragment through one SharedFlow:
 * initialize emits OnInitialState, and onScreenEvent maps OnContinue and OnNotNow to effects of
 * the same names.
 */
package com.landelin.onboard.viewmodel

import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.onboard.ui.OnboardingScreenViewEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Location step of onboarding: turns the page's buttons into effects for the fragment, which
 * asks for the permission or moves on.
 */
class OnboardingLocationViewModel @Inject constructor() : BaseViewModel() {

    /**
     * replay = 1 lets a collector that subscribes later, such as a recreated view, still receive
     * the last effect.
     */
    private val mutableViewEffect = MutableSharedFlow<OnboardingLocationViewEffect>(replay = 1)
    val viewEffect: SharedFlow<OnboardingLocationViewEffect> get() = mutableViewEffect

    fun initialize() {
        emit(OnboardingLocationViewEffect.OnInitialState)
    }

    fun onScreenEvent(event: OnboardingScreenViewEvent) {
        when (event) {
            OnboardingScreenViewEvent.OnContinue -> emit(OnboardingLocationViewEffect.OnContinue)
            OnboardingScreenViewEvent.OnNotNow -> emit(OnboardingLocationViewEffect.OnNotNow)
        }
    }

    private fun emit(effect: OnboardingLocationViewEffect) {
        viewModelScope.launch {
            mutableViewEffect.emit(effect)
            // After any effect other than OnInitialState the replay cache is cleared, so a
            // one-shot effect like OnContinue reaches only collectors already subscribed and is
            // not replayed to a later one, while OnInitialState stays replayable.
            if (effect != OnboardingLocationViewEffect.OnInitialState) mutableViewEffect.resetReplayCache()
        }
    }
}
