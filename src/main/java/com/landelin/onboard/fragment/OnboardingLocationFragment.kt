/*
 * Shows an onboarding page that asks for location permission, and turns the view model's effects
 * into navigation or a permission request. Injection in onAttach must come before the lazy view
 * model is built in onCreate. The Compose content sends screen events to the view model, and
 * onViewCreated collects the effects it emits back. Declining, advancing and an already granted
 * permission all navigate with the same effect.
 */
package com.landelin.onboard.fragment

import callback.PermissionResultCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectFlow
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.permission.PermissionUtility
import com.landelin.onboard.R
import com.landelin.onboard.di.OnboardingComponentProvider
import com.landelin.onboard.listener.OnboardingNavigationListener
import com.landelin.onboard.ui.PermissionPageData
import com.landelin.onboard.ui.OnboardingLocationScreen
import com.landelin.onboard.ui.AnimatedLocationImage
import com.landelin.onboard.viewmodel.OnBoardingEffect
import com.landelin.onboard.viewmodel.OnboardingLocationViewEffect
import com.landelin.onboard.viewmodel.OnboardingLocationViewModel
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Fragment for the location permission request screen with Compose UI.
 */
class OnboardingLocationFragment : Fragment() {

    /**
     * Both fields are set by injectLocationFragment in onAttach; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Built on first access, in onCreate, from the injected factory; ViewModelProvider keeps the
     * same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnboardingLocationViewModel::class.java]
    }

    /**
     * Stays null if the host activity does not implement the listener, and then every navigate
     * call below is skipped by the safe call.
     */
    private var navigationListener: OnboardingNavigationListener? = null

    // Register permission request launcher
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 9)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set the navigation listener if the activity implements it
        if (activity is OnboardingNavigationListener) {
            navigationListener = activity as OnboardingNavigationListener
        }

        // The cast throws ClassCastException unless the application implements
        // OnboardingComponentProvider.
        val onboardingComponentProvider = requireActivity().application as OnboardingComponentProvider
        onboardingComponentProvider.onboardingComponent().injectLocationFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to the lazy view model, so onAttach must already have injected
        // viewModelFactory.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {

                    // The image lambda is passed by position as the second argument among named
                    // ones, which Kotlin accepts only while it stays in its declared slot.
                    val pageData = PermissionPageData(
                        stepCount = R.string.two_of_two,
                        { AnimatedLocationImage() },
                        infoImage = R.drawable.onboarding_location_graphic,
                        infoImageContentDescription = "enableLocationInfoText",
                        infoIcons = listOf(
                            R.drawable.ic_find_restaurants,
                            R.drawable.ic_order_faster,
                            R.drawable.ic_delivery
                        ),
                        iconInfoDescription = listOf(
                            R.string.location_benefit_1_title,
                            R.string.location_benefit_2_title,
                            R.string.location_benefit_3_title
                        )
                    )
                    // The fragment never handles UI events itself; it only reacts to the effects
                    // the view model emits, in onViewCreated.
                    OnboardingLocationScreen(
                        pageData,
                        onEventListener = { viewModel.onScreenEvent(it) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listen to view effects from the ViewModel
        collectFlow(
            viewModel.viewEffect, viewLifecycleOwner, Lifecycle.State.RESUMED
        ) { viewEffect ->
            when (viewEffect) {
                // Continue requests permission only when it is missing; if it is already granted,
                // the page navigates at once.
                OnboardingLocationViewEffect.OnContinue -> {
                    // Check if we have permission, then proceed or request it
                    if (PermissionUtility.hasLocationPermission(requireActivity())) {
                        navigationListener?.navigate(OnBoardingEffect.OnLocationPermissionShown)
                    } else {
                        PermissionUtility.requestLocationPermission(permissionLauncher)
                    }
                }

                // Declining and advancing share one branch and send the same effect as the granted
                // path, so the next step does not depend on the user's choice.
                OnboardingLocationViewEffect.OnNotNow,
                OnboardingLocationViewEffect.OnNextScreen -> {
                    navigationListener?.navigate(OnBoardingEffect.OnLocationPermissionShown)
                }

                OnboardingLocationViewEffect.OnInitialState -> {}
            }
        }

        // Track screen view
        val screenName = OnboardingLocationFragment::class.simpleName ?: ""
        // simpleName is nullable in Kotlin, hence the elvis fallback before the screen is
        // reported.
        performanceMonitor.trackScreen(screenName, "Onboarding Location Fragment")

    }

}
