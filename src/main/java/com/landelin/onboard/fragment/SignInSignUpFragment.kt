/*
 * Shows the last onboarding page as a Compose screen and turns each of its three choices into an
 * action code for SignInSignUpClickListener. Its injected fields are filled in onAttach, before
 * onCreateView or onViewCreated uses them. setSignUpMode runs the hosted login and, on success,
 * calls markOnboardingComplete before telling the hosting activity where to go, so the stored
 * flags are already written when navigation starts.
 */
package com.landelin.onboard.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.onboard.di.OnboardingComponentProvider
import com.landelin.onboard.listener.OnBoardNavigationListener
import com.landelin.onboard.model.AuthenticationPage
import com.landelin.onboard.repository.OnboardingCarouselRepositoryImp
import com.landelin.onboard.ui.SignUpSignInScreen
import com.landelin.onboard.utils.AnalyticsUtils
import com.landelin.onboard.ui.OnboardingAccountScreenViewEvent
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.composables.theme.AppTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Last onboarding page: join now, sign in, or continue as a guest. Each choice runs through
 * [SignInSignUpClickListener]; finishing stores the onboarding-completed flag that
 * SplashActivity reads.
 */
class SignInSignUpFragment : Fragment() {

    /**
     * Set in onAttach by the onboarding component; reading any of these lateinit fields earlier
     * throws.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val analytics: AnalyticsManager get() = analyticsManager

    /**
     * Null when the hosting activity does not implement OnBoardNavigationListener; a successful
     * login then stores the flags but navigates nowhere.
     */
    var navigationListener: OnBoardNavigationListener? = null

    /**
     * The cast at the injection step needs the application to implement
     * OnboardingComponentProvider; otherwise attaching fails with a ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationListener = activity as? OnBoardNavigationListener
        (requireActivity().application as OnboardingComponentProvider).onboardingComponent()
            .injectSignInSignUp(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // From API 33 (TIRAMISU) the typed getParcelable is used, and older releases use the
        // untyped one. A missing argument gives a null page and then an empty carousel.
        val page: AuthenticationPage? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("Page_Configuration", AuthenticationPage::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("Page_Configuration")
        }
        val carouselItems = OnboardingCarouselRepositoryImp().getCarouselItems(page)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Action codes handed to SignInSignUpClickListener: 0 join now, 1 sign in, 2
                    // continue as a guest; the when is exhaustive over the sealed event type.
                    SignUpSignInScreen(carouselItems) { event ->
                        val action = when (event) {
                            OnboardingAccountScreenViewEvent.OnJoinNow -> 0
                            OnboardingAccountScreenViewEvent.OnSignIn -> 1
                            OnboardingAccountScreenViewEvent.OnContinueAsAGuest -> 2
                        }
                        SignInSignUpClickListener(this@SignInSignUpFragment, action).onClick(this)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(SignInSignUpFragment::class.simpleName ?: "", "Onboarding Sign In Sign Up")
    }

    /**
     * Opens the hosted sign-in page (whose form also creates accounts). On success onboarding
     * ends; a new account first goes on to the additional account information.
     */
    fun setSignUpMode(isSignUp: Boolean) {
        // Runs in the fragment's lifecycleScope, so the login and the steps after it are cancelled
        // if the fragment is destroyed first.
        lifecycleScope.launch {
            val state = authenticationRepository.login(requireActivity(), false)
            if (state is AuthenticationState.LoginSuccess) {
                // isSignUp only picks the analytics prefix, e.g. true reports
                // SignUpPage:Signed_In; the login call is the same for both.
                AnalyticsUtils.trackSignInState(analytics, true, if (isSignUp) "SignUpPage:" else "SignInPage:")
                markOnboardingComplete()
                // shouldNavigate true sends the host back; false ends onboarding through the
                // listener.
                if (state.shouldNavigate) {
                    navigationListener?.onNavigateBack()
                } else {
                    navigationListener?.onOnboardingComplete()
                }
            } else if (state is AuthenticationState.LoginFailed) {
                Toast.makeText(requireContext(), state.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    suspend fun markOnboardingComplete() {
        // Clearing comes first, so the finished flag is written after the clear and is not removed
        // by it.
        datastoreManager.clearKeys()
        datastoreManager.setOnboardingFinished()
    }
}
