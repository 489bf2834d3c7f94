/*
 * Shows the account settings screen in Compose and picks a guest layout or a logged-in layout,
 * which is driven by the view model's state. onAttach injects the dependencies. That must happen
 * before the lazy view model is first read, because building it needs viewModelFactory.
 * onCreateView hosts SettingView. onViewCreated sets the toolbar, observes secondaryEvents and,
 * for a logged-in user, asks for account info. Each tap in the settings views reaches
 * handleSettingsEvent. From there it becomes a view model update, a direct navigation, or a side
 * effect posted to mutableSecondaryEvents, which the observer in onViewCreated turns into
 * navigation.
 */
package com.landelin.account.authenticated.landing.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.landelin.account.R
import com.landelin.account.authenticated.landing.settings.view.AccountSettingsShimmerView
import com.landelin.account.authenticated.landing.settings.view.AuthenticatedSettingScreenContent as AccountSettingsView
import com.landelin.account.authenticated.landing.settings.view.GuestSettingsView
import com.landelin.account.authenticated.landing.settings.view.SettingsViewEffect
import com.landelin.account.authenticated.landing.settings.viewModel.AccountSettingsSideEffect
import com.landelin.account.authenticated.landing.settings.viewModel.AccountSettingsState
import com.landelin.account.authenticated.landing.settings.viewModel.BrandConnectionStatus
import com.landelin.account.authenticated.landing.settings.viewModel.SettingsAccountViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.openAppSettings
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.ErrorWidget
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.components.DefaultProgressBar
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.onboardbrands.listener.OnBoardBrandsNavigationListener
import com.landelin.reusuableui.onboardbrands.view.ConnectBrandsFragment
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import javax.inject.Inject

/**
 * Implements OnBoardBrandsNavigationListener because this fragment is passed to
 * ConnectBrandsFragment.newInstance, so the brand dialog reports back through onBackRequested and
 * onNextRequested.
 */
class SettingsAccountFragment : Fragment(), OnBoardBrandsNavigationListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticManager: AnalyticsManager

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    /**
     * Lazy so that the first read comes after injection. ViewModelProvider(this) scopes the
     * instance to this fragment, and later reads return the same view model.
     */
    private val settingsAccountViewModel: SettingsAccountViewModel by lazy {
        ViewModelProvider(this@SettingsAccountFragment, viewModelFactory)[SettingsAccountViewModel::class.java]
    }

    /**
     * Back from the brand dialog only closes it, and no data is fetched again.
     */
    override fun onBackRequested(dialog: DialogFragment) {
        dialog.dismiss()
    }

    /**
     * After the dialog's next step, account info is fetched again so the screen can show the brand
     * connection that may have changed.
     */
    override fun onNextRequested(dialog: DialogFragment) {
        dialog.dismiss()
        settingsAccountViewModel.getAccountSettingsInfo()
    }

    /**
     * The application must implement AccountComponentProvider, or the cast throws
     * ClassCastException. Injection runs after super.onAttach, before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider)
            .getAccountComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value from super is discarded, and the view is a new ComposeView instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Page scrolling is off because each branch of SettingView scrolls its own Column
                // with verticalScroll.
                PageView(scrollable = false, content = {
                    SettingView()
                })
            }
        }
    }

    /**
     * The Box stacks the ConstraintLayout and the progress bar. DefaultProgressBar is drawn last,
     * so it sits on top of whichever page is shown.
     */
    @Composable
    fun SettingView() {
        Box(modifier = Modifier.fillMaxSize()) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 64.dp)
                    .background(colorResource(R.color.brandGrey11))
            ) {
                // This state is remembered at one position shared by every branch, so the
                // logged-in columns and the guest column use the same scroll state object.
                val scrollState = rememberScrollState()
                // One reference serves every branch. Only one branch composes per pass, so the
                // reference is constrained once each time.
                val settingsContent = createRef()
                if (authenticationRepository.isLoggedIn()) {
                    val accountSettingsState =
                        settingsAccountViewModel.events.observeAsState().value?.peekContent()
                    when (accountSettingsState) {
                        is AccountSettingsState.Initialising -> {
                            Column(
                                modifier = Modifier
                                    .constrainAs(settingsContent) {
                                        start.linkTo(parent.start)
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(parent.bottom)
                                // With all four edges linked to the parent, fillToConstraints
                                // gives the Column the parent's exact size, so verticalScroll
                                // works inside a bounded height.
                                height = Dimension.fillToConstraints
                                        width = Dimension.fillToConstraints
                                    }
                                    .verticalScroll(scrollState)
                            ) {
                                AccountSettingsShimmerView()
                            }
                        }

                        is AccountSettingsState.OnDataReady -> {
                            Column(
                                modifier = Modifier
                                    .constrainAs(settingsContent) {
                                        start.linkTo(parent.start)
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(parent.bottom)
                                height = Dimension.fillToConstraints
                                        width = Dimension.fillToConstraints
                                    }
                                    .verticalScroll(scrollState)
                            ) {
                                // The flow is turned into LiveData on each recomposition of this
                                // Column. BrandConnectionStatus.Loading is shown until the first
                                // value arrives.
                                val connectedBrandsStatus = settingsAccountViewModel.getConnectedBrandsText()
                                    .asLiveData()
                                    .observeAsState(BrandConnectionStatus.Loading).value
                                // Reads the current value of emailText, and a change triggers
                                // recomposition.
                                val emailFrequency = settingsAccountViewModel.emailText.collectAsState().value
                                val isConnectedAccountsEnabled = featureFlagRepository.isConnectedAccountsEnabled()
                                // Remote config header, falling back to the bundled string
                                val connectedAccountsHeader = settingsAccountViewModel.remoteConfigManager
                                    .accountConfig
                                    ?.settingsConfig
                                    ?.connectedAccounts
                                    ?.header
                                    ?: settingsAccountViewModel.resourceProvider.getString(R.string.settings_connected_accounts_header)
                                // handleSettingsEvent is passed as a function reference, so every
                                // event from the logged-in view goes through the one handler
                                // below.
                                AccountSettingsView(
                                    emailFrequency,
                                    isConnectedAccountsEnabled,
                                    connectedAccountsHeader,
                                    connectedBrandsStatus,
                                    accountSettingsState,
                                    ::handleSettingsEvent
                                )
                            }
                        }

                        is AccountSettingsState.OnNoDataFound -> {
                            // Each failure state maps to its own string, but all of them use the
                            // same SetupErrorPage and the same retry handling.
                            SetupErrorPage(getString(R.string.settings_no_data_error), settingsContent)
                        }

                        is AccountSettingsState.OnUpdateMailFailure -> {
                            SetupErrorPage(getString(R.string.settings_update_mail_failure), settingsContent)
                        }

                        is AccountSettingsState.OnUpdateEmailFailure -> {
                            SetupErrorPage(getString(R.string.settings_update_email_failure), settingsContent)
                        }

                        is AccountSettingsState.OnUpdateRewardsFailure -> {
                            SetupErrorPage(getString(R.string.settings_update_rewards_failure), settingsContent)
                        }

                        is AccountSettingsState.OnUpdateTextAlertFailure -> {
                            SetupErrorPage(getString(R.string.settings_update_text_alert_failure), settingsContent)
                        }

                        else -> {}
                    }
                } else {
                    // Guest branch: no account data is loaded, since onViewCreated fetches only
                    // for logged-in users.
                    Column(
                        modifier = Modifier
                            .constrainAs(settingsContent) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                                height = Dimension.fillToConstraints
                                width = Dimension.fillToConstraints
                            }
                            .verticalScroll(scrollState)
                    ) {
                        // The integer resource is compared with 0. A value of 0 passes true as the
                        // first argument, and any other value passes false.
                        GuestSettingsView(settingsAccountViewModel.resourceProvider.getInt(R.integer.settings_guest_view_mode) == 0) {
                            handleSettingsEvent(it)
                        }
                    }
                }
            }
            // Loading comes from the view model's flow and is collected separately from events, so
            // it can show over any page, including the guest one.
            DefaultProgressBar(settingsAccountViewModel.loading.collectAsState().value)
        }
    }

    /**
     * Placed as [page], as the shimmer and the settings are: the layout measures a page that takes
     * another's place only when the children's constraints change.
     */
    @Composable
    fun ConstraintLayoutScope.SetupErrorPage(errorMessage: String, page: ConstrainedLayoutReference) {
        // This linkTo call links start, top, end and bottom to the parent in one call, matching
        // the four separate links used in SettingView.
        Box(modifier = Modifier.constrainAs(page) {
            linkTo(parent.start, parent.top, parent.end, parent.bottom)
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }) {
            ErrorWidget(
                ErrorState.SERVICE_FAILURE,
                R.drawable.ic_no_error,
                errorMessage,
                resources.getString(com.landelin.account.R.string.accountSettingsErrorMsg)
            ) {
                // A SERVICE_FAILURE callback fetches the settings again in place. Any other error
                // state pops this screen off the back stack.
                when (it) {
                    ErrorState.SERVICE_FAILURE -> {
                        settingsAccountViewModel.getAccountSettingsInfo()
                    }
                    else -> {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels the performance session with the class's simple name, or an empty string if it
        // has none, plus a fixed screen title.
        performanceMonitor.setSessionLabel(
            SettingsAccountFragment::class.simpleName.orEmpty(), "Settings Account"
        )
        (activity as? BaseActivity)?.setToolbarContent {
            buildToolbar()
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second observer.
        settingsAccountViewModel.secondaryEvents.observe(viewLifecycleOwner) {
            // If getContentIfNotHandled returns null, or the effect is not listed, the else branch
            // does nothing.
            when (val result = it.getContentIfNotHandled()) {
                is AccountSettingsSideEffect.OnNavigateToManageShortcuts -> {
                    // Manage shortcuts is opened through a deep link built by deepLinkNavigation,
                    // not through a navigation action id.
                    findNavController().navigate(deepLinkNavigation.editBottomNavOptionsUrl())
                }

                is AccountSettingsSideEffect.OnNavigateToDeleteAccount -> {
                    // Opens the delete-account link carried by the side effect in a custom tab,
                    // passing this fragment as the host.
                    CustomTabsWebViewUtility.openCustomTab(
                        this,
                        result.deleteAccountLink
                    )
                }
                is AccountSettingsSideEffect.OnNavigateToDeviceSettings -> {
                    openAppSettings()
                }
                else ->
                    Unit
            }
        }
        // Runs on each view creation, including a return from the back stack, so logged-in
        // settings are fetched again every time the view is rebuilt.
        if(authenticationRepository.isLoggedIn()) {
            settingsAccountViewModel.getAccountSettingsInfo()
        }
    }

    @Composable
    private fun buildToolbar() {
        // The title and style come from resources. Only the back event is handled, and every other
        // AppBar event is ignored.
        AppBar(title = stringResource(R.string.accountMenuTitle), titleStyle = appFonts.body(),
            contentColor = colorResource(id = com.landelin.account.R.color.brandGrey11),
            onEvent = {
                when (it) {
                    AppBarEvents.OnBackClickListener -> {
                        findNavController().popBackStack()
                    }
                    else -> {}
                }
            })
    }

    /**
     * Inside with, unqualified calls go to the view model. The analyticManager in the email branch
     * is this fragment's injected field, while analyticsManager in later branches resolves through
     * the with receiver.
     */
    private fun handleSettingsEvent(event: SettingsViewEffect) {
        with(settingsAccountViewModel) {
            when (event) {
                is SettingsViewEffect.OnEmailSubscription -> {
                    val isEmailOn = event.emailSubscribe
                    analyticManager.trackState(
                        if (isEmailOn) "MyAccount_Settings_EmailOffers_On"
                        else "MyAccount_Settings_EmailOffers_Off"
                    )
                    // The toggle is sent as a fixed option: true becomes "All emails" and false
                    // becomes "None". A chosen frequency in the next branch is passed through
                    // unchanged.
                    if (isEmailOn) onUpdateEmailOffersPreference("All emails") else onUpdateEmailOffersPreference("None")
                }

                is SettingsViewEffect.OnEmailFrequencyUpdated -> {
                    onUpdateEmailOffersPreference(selectedOption = event.emailFrequency)
                }

                is SettingsViewEffect.OnLinkBrand -> {
                    // The dialog gets this fragment as its listener. It is shown in
                    // childFragmentManager, so it belongs to this fragment rather than the
                    // activity.
                    ConnectBrandsFragment.newInstance(this@SettingsAccountFragment)
                        .show(childFragmentManager, "ConnectBrandsFragmentTag")
                }

                is SettingsViewEffect.OnUpdateRewardsPreference -> {
                    onUpdateRewardsPreference(event.emailSubscribe)
                }

                is SettingsViewEffect.OnUpdateTextingPreference -> {
                    updateTextAlertPreference(event.smsSubscription)
                }

                is SettingsViewEffect.OnUpdateMailOffersPreference -> {
                    onUpdateMailOffersPreference(event.emailSubscribe)
                }

                is SettingsViewEffect.OnUnLinkBrand -> {
                    // Unlinking goes to its own destination through an action id, not through a
                    // dialog.
                    findNavController().navigate(
                        ActionOnlyNavDirections(R.id.action_accountSettings_to_unlinkBrandFragment)
                    )
                }

                is SettingsViewEffect.OnGoToSettings -> {
                    analyticsManager.trackState("MyAccount_Settings_DeviceSettings")
                    // The effect is posted instead of acted on here, and the secondaryEvents
                    // observer performs the navigation. Setting LiveData.value must happen on the
                    // main thread, which holds because Compose callbacks run there.
                    mutableSecondaryEvents.value =
                        EventWrapper(AccountSettingsSideEffect.OnNavigateToDeviceSettings)
                }

                is SettingsViewEffect.OnGoToManageShortcuts -> {
                    analyticsManager.trackState("MyAccount_Settings_Manage_Shortcuts")
                    mutableSecondaryEvents.value =
                        EventWrapper(AccountSettingsSideEffect.OnNavigateToManageShortcuts)
                }

                is SettingsViewEffect.OnNavigateToWebView ->{
                    // The target screen reads the page type under the "PAGE_TYPE" key, so the key
                    // must match on both sides.
                    val bundle = bundleOf("PAGE_TYPE" to event.navType)
                    // NavHostFragment.findNavController(this) returns the same controller as the
                    // findNavController extension used elsewhere.
                    NavHostFragment.findNavController(this@SettingsAccountFragment).navigate(
                        R.id.webviewController, bundle
                    )
                }

                is SettingsViewEffect.OnGoToDeleteAccount -> {
                    val deleteAccountUrl = event.deleteAccountLink
                    // The analytics call is made before the side effect is posted, and the link is
                    // carried inside the side effect to the observer.
                    analyticsManager.trackState("MyAccount_DeleteAccount")
                    mutableSecondaryEvents.value =
                        EventWrapper(AccountSettingsSideEffect.OnNavigateToDeleteAccount(deleteAccountUrl))
                }
            }
        }
    }
}
