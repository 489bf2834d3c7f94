/*
 * Lists where the onboarding screens get their dependencies. The component implements the four
 * abstract methods. The location and notification steps are filled in here by hand from the
 * component's core provider, each with a ViewModelFactory whose map holds only its own view model
 * class.
 */
package com.landelin.onboard.di

import com.landelin.core.di.ViewModelFactory
import com.landelin.onboard.fragment.GetStartedFragment
import com.landelin.onboard.fragment.OnBoardingFragment
import com.landelin.onboard.fragment.OnboardingConfigurableScreenFragment
import com.landelin.onboard.fragment.OnboardingLocationFragment
import com.landelin.onboard.fragment.OnboardingNotificationFragment
import com.landelin.onboard.fragment.SignInSignUpFragment
import com.landelin.onboard.viewmodel.OnboardingLocationViewModel
import com.landelin.onboard.viewmodel.OnboardingNotificationViewModel
import javax.inject.Provider

/**
 * Injects the onboarding screens.
 */
interface OnboardingComponent {
    fun injectGetStarted(getStartedFragment: GetStartedFragment)

    fun injectOnBoarding(onBoardingFragment: OnBoardingFragment)

    fun injectSignInSignUp(signInSignUpFragment: SignInSignUpFragment)

    fun injectOnboardingConfigurableScreen(onboardingConfigurableScreenFragment: OnboardingConfigurableScreenFragment)

    /**
     * The permission steps take the performance monitor of the core provider and a factory for
     * their own view model.
     */
    fun injectLocationFragment(fragment: OnboardingLocationFragment) {
        // Works only when this component is a DaggerOnboardingComponent.OnboardingComponentImpl;
        // any other implementation throws ClassCastException before any field is set.
        val component = this as DaggerOnboardingComponent.OnboardingComponentImpl
        fragment.performanceMonitor = component.coreProvider.performanceMonitor
        // Each Provider call constructs a new OnboardingLocationViewModel with no dependencies.
        fragment.viewModelFactory = ViewModelFactory(
            mapOf(OnboardingLocationViewModel::class.java to Provider { OnboardingLocationViewModel() })
        )
    }

    fun injectNotificationFragment(fragment: OnboardingNotificationFragment) {
        // Uses the same cast, with the same requirement, as injectLocationFragment.
        val component = this as DaggerOnboardingComponent.OnboardingComponentImpl
        fragment.performanceMonitor = component.coreProvider.performanceMonitor
        fragment.viewModelFactory = ViewModelFactory(
            mapOf(OnboardingNotificationViewModel::class.java to Provider { OnboardingNotificationViewModel() })
        )
    }
}
