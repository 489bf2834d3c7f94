/*
 * Sends the notification page's state and button presses to the fragment through one SharedFlow:
 * initialize emits OnInitialState, and onScreenEvent maps each button to the effect of the same
 * name.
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
 * Notification step of onboarding: turns the page's buttons into effects for the fragment, which
 * asks for the permission or moves on.
 */
class OnboardingNotificationViewModel @Inject constructor() : BaseViewModel() {

    /**
     * One replayed value, so a collector that subscribes after an emit, such as a recreated view,
     * still gets the latest effect.
     */
    private val mutableViewEffect = MutableSharedFlow<OnboardingNotificationViewEffect>(replay = 1)
    val viewEffect: SharedFlow<OnboardingNotificationViewEffect> get() = mutableViewEffect

    fun initialize() {
        emit(OnboardingNotificationViewEffect.OnInitialState)
    }

    fun onScreenEvent(event: OnboardingScreenViewEvent) {
        when (event) {
            OnboardingScreenViewEvent.OnContinue -> emit(OnboardingNotificationViewEffect.OnContinue)
            OnboardingScreenViewEvent.OnNotNow -> emit(OnboardingNotificationViewEffect.OnNotNow)
        }
    }

    private fun emit(effect: OnboardingNotificationViewEffect) {
        viewModelScope.launch {
            mutableViewEffect.emit(effect)
            // Clearing the cache after every effect but OnInitialState keeps, e.g., OnContinue
            // from being delivered again to a collector that subscribes later.
            if (effect != OnboardingNotificationViewEffect.OnInitialState) mutableViewEffect.resetReplayCache()
        }
    }
}
