/*
 * Shows an onboarding page that asks for notification permission, and turns the view model's
 * effects into navigation or a permission request. Dependencies are injected in onAttach, before
 * the lazy view model is built in onCreate. The Compose content sends events to the view model,
 * and onViewCreated collects the effects it emits back. On Continue, devices below Android 13 go
 * straight on. Newer devices go on if the permission is already granted, and otherwise launch the
 * system request.
 */
package com.landelin.onboard.fragment

import callback.PermissionResultCallback
import android.Manifest
import android.content.Context
import android.os.Build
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
import com.landelin.core.preference.DatastoreManager
import com.landelin.onboard.R
import com.landelin.onboard.di.OnboardingComponentProvider
import com.landelin.onboard.listener.OnboardingNavigationListener
import com.landelin.onboard.ui.PermissionPageData
import com.landelin.onboard.ui.OnboardingNotificationScreen
import com.landelin.onboard.ui.AnimatedNotificationImage
import com.landelin.onboard.viewmodel.OnBoardingEffect
import com.landelin.onboard.viewmodel.OnboardingNotificationViewEffect
import com.landelin.onboard.viewmodel.OnboardingNotificationViewModel
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Fragment for the notification permission request screen with Compose UI.
 */
class OnboardingNotificationFragment : Fragment() {

    /**
     * All three fields are set by injectNotificationFragment in onAttach; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    lateinit var datastoreManager: DatastoreManager

    /**
     * Built on first access, in onCreate, from the injected factory; ViewModelProvider keeps the
     * same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnboardingNotificationViewModel::class.java]
    }

    /**
     * Null when the host activity does not implement the listener; every navigate call below then
     * does nothing because of the safe call.
     */
    private var navigationListener: OnboardingNavigationListener? = null

    // Register permission request launcher
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 10)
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
        onboardingComponentProvider.onboardingComponent().injectNotificationFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to the lazy view model, so it relies on the factory injected in onAttach.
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

                    val stringResources = listOf(
                        R.string.notification_benefit_1,
                        R.string.notification_benefit_2,
                        R.string.notification_benefit_3
                    )

                    // The content description is resolved to a String with getString, unlike the
                    // other resource ids, and this needs the fragment attached to a context.
                    val pageData = PermissionPageData(
                        stepCount = R.string.one_of_two,
                        { AnimatedNotificationImage() },
                        infoImage = R.drawable.onboarding_notification_graphic,
                        infoImageContentDescription =
                            getString(R.string.notificationText),
                        infoIcons = listOf(
                            R.drawable.ic_stay_updated,
                            R.drawable.ic_exclusive_offers,
                            R.drawable.ic_customize_alerts
                        ),
                        iconInfoDescription = stringResources
                    )
                    // Screen events go straight to the view model; navigation happens only through
                    // the effects handled in onViewCreated.
                    OnboardingNotificationScreen(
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
                OnboardingNotificationViewEffect.OnContinue -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // older versions have nothing to request and navigate directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        // No runtime permission needed before Android 13
                        navigationListener?.navigate(OnBoardingEffect.OnNotificationPermissionShown)
                        // Returns only from the lambda for this effect, which skips the permission
                        // check below.
                        return@collectFlow
                    }
                    // Check if we have permission, then proceed or request it
                    if (PermissionUtility.hasNotificationPermission(requireActivity())) {
                        navigationListener?.navigate(OnBoardingEffect.OnNotificationPermissionShown)
                    } else {
                        // Uses the launcher registered in the field initializer; AndroidX needs
                        // registerForActivityResult called before the fragment is created, and the
                        // initializer meets that.
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                // Declining and advancing send the same effect as a granted permission, so
                // onboarding moves on whatever the user chose.
                OnboardingNotificationViewEffect.OnNotNow,
                OnboardingNotificationViewEffect.OnNext -> {
                    navigationListener?.navigate(OnBoardingEffect.OnNotificationPermissionShown)
                }

                OnboardingNotificationViewEffect.OnInitialState -> {}

            }
        }

        // Track screen view
        val screenName = OnboardingNotificationFragment::class.simpleName ?: ""
        // simpleName is nullable in Kotlin, hence the elvis fallback before the screen is
        // reported.
        performanceMonitor.trackScreen(screenName, "Onboarding Notification Fragment")

    }

}
