/*
 * Shows the brand value proposition as a full-screen Compose dialog and turns its button events
 * into navigation. Dependencies are injected in onAttach. The lazily built view model is asked for
 * the brand connection status on each resume, and its one-shot effects are observed for the view's
 * lifetime. A connected result or a connect click ends this dialog, the latter by showing
 * ConnectBrandsFragment; the other buttons defer to navigationListener, and terms links open in a
 * custom tab.
 */
package com.landelin.reusuableui.onboardbrands.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import com.landelin.core.extensions.viewModelBuilder
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.onboardbrands.listener.OnBoardBrandsNavigationListener
import com.landelin.reusuableui.onboardbrands.viewmodel.OnboardBrandsViewModel
import com.landelin.reusuableui.onboardbrands.viewmodel.OnboardConfigEffect
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Full-screen brand membership value proposition shown to users who have not connected the brand
 * yet. Signed-out users get the sign-in / create-account buttons, which hand over to the host
 * through [navigationListener]; signed-in users get the connect button, which opens
 * [ConnectBrandsFragment]. A brand found already connected (e.g. after returning from sign-in)
 * closes the page and moves the host on.
 */
class OnboardBrandsFragment : DialogFragment() {

    /**
     * The four injected fields are set in onAttach; composition reads authenticationRepository,
     * and the view model factory reads the other three.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var brandsRepository: BrandsRepository

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    /**
     * A plain field set by whoever shows the dialog; it is not saved, so after the system
     * recreates the fragment it is null and the listener calls are skipped.
     */
    var navigationListener: OnBoardBrandsNavigationListener? = null

    /**
     * Built on first access from the injected fields, so it must not be touched before onAttach.
     */
    private val viewModel: OnboardBrandsViewModel by ViewModelLazy(
        OnboardBrandsViewModel::class,
        { viewModelStore },
        {
            viewModelBuilder {
                OnboardBrandsViewModel(remoteConfigManager, brandsRepository, Dispatchers.IO)
            }
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be chosen before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_FullScreenDialog)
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
                    // The brand content is taken from the view model's current value, and the
                    // login flag from the repository at composition time.
                    BrandsView(
                        brandOnboard = viewModel.brandConnectStateView.value.brandOnboard,
                        isLoginButtonShown = authenticationRepository.isUserLoggedIn(),
                        onEvent = ::onBrandConnectEvent,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(
            OnboardBrandsFragment::class.simpleName ?: "",
            "Onboard Brands Fragment"
        )
        // Observed with the view's lifecycle owner so the observer goes away with the view;
        // getContentIfNotHandled gives null for an event already handled, and null, like
        // OnBrandNotConnected, does nothing.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                OnboardConfigEffect.OnBrandConnected -> {
                    // The listener is told before dismissing, so it receives this fragment while
                    // it is still shown.
                    navigationListener?.onNextRequested(this)
                    dismiss()
                }
                OnboardConfigEffect.OnBrandNotConnected, null -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every return, e.g. from the sign-in screen the buttons opened.
        viewModel.checkBrandConnectionStatus()
    }

    private fun onBrandConnectEvent(event: BrandConnectEvent) {
        when (event) {
            BrandConnectEvent.ConnectBrandButtonClickListener -> {
                // Shown on the activity's fragment manager rather than this dialog's child
                // manager, because this dialog is dismissed right after and child fragments would
                // go with it; the same listener is passed on.
                ConnectBrandsFragment.newInstance(navigationListener)
                    .show(requireActivity().supportFragmentManager, "ConnectBrandsFragmentTag")
                dismiss()
            }
            // Sign-in, login and create-account clicks all go to onNextRequested and leave the
            // dialog open; the next resume checks the connection again.
            BrandConnectEvent.LoginButtonClickListener,
            BrandConnectEvent.SignInButtonClickListener,
            BrandConnectEvent.CreateAccountButtonClickListener -> navigationListener?.onNextRequested(this)
            // The elvis operator falls back to dismissing the dialog itself when
            // navigationListener is null.
            BrandConnectEvent.CancelActionListener,
            BrandConnectEvent.CloseButtonClickListener -> {
                navigationListener?.onBackRequested(this) ?: dismiss()
            }
            is BrandConnectEvent.TermsConditionActionListener ->
                CustomTabsWebViewUtility.openCustomTab(this, event.url)
        }
    }

    companion object
}
