/*
 * Shows the signed-in account landing in Compose and carries out what its rows ask for.
 * onViewCreated copies LiveData from the account and ScoreCard view models into Compose state
 * fields and starts their loads; the composables read those fields, so new data recomposes the
 * screen. Events from the view model's side-effect stream reach handleSideEffect, which navigates,
 * opens a tab or dialog, starts chat or signs out. Injection in onAttach must come first, because
 * the lazy view models and the chat manager read injected fields.
 */
package com.landelin.account.authenticated.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.account.AccountFragment
import com.landelin.account.R
import com.landelin.account.di.AccountComponentProvider
import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.repository.AccountMoreExpandableWidget
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.chat.ChatManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.account.utils.startSynchronyPlugin
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.scorecard.ScoreCardAccountViewModel
import com.landelin.repositories.scorecard.SnapShotState
import com.landelin.repositories.model.scorecard.ScoreCardInfoModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.theme.AppTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The signed-in account landing: the ScoreCard member card, the personal and options sections,
 * then settings, More and sign out.
 * Rows report an option to [AuthenticatedAccountViewModel]; its side effects are handled here.
 */
class AuthenticatedAccountFragment : Fragment() {

    /**
     * Every field below is set by the account component in onAttach; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var deepLinkNavigation: DeepLinkNavigation
    @Inject lateinit var navigationRouter: NavigationRouterProvider
    @Inject lateinit var featureFlagRepository: FeatureFlagRepository
    @Inject lateinit var authenticationRepository: AuthenticationRepository
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var datastoreManager: DatastoreManager
    @Inject lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var athleteManagementRepository: AthleteManagementRepository
    @Inject lateinit var qrCodeCreator: QRCodeCreator
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    /**
     * Built on first use through the injected factory and kept in this fragment's ViewModelStore.
     */
    val authenticatedAccountViewModel: AuthenticatedAccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AuthenticatedAccountViewModel::class.java]
    }

    /** The member card's data; not part of the component's view-model map, so built here. */
    val scoreCardViewModel: ScoreCardAccountViewModel by lazy {
        // Constructed directly, so it belongs to this fragment object only: a recreated fragment
        // builds a new one and loads again, each time with a new PhoneUtilsImp.
        ScoreCardAccountViewModel(
            accountRepository, athleteManagementRepository, qrCodeCreator, resourceProvider,
            analyticsManager, PhoneUtilsImp(), datastoreManager
        )
    }

    /**
     * Compose state fed by the LiveData observers in onViewCreated. It is null until the first
     * value arrives, and each composable reading it recomposes on every change.
     */
    private val scoreCardInfoState = mutableStateOf<ScoreCardInfoModel?>(null)
    private val storeState = mutableStateOf<StoreModel?>(null)

    /**
     * Lazy because requireContext needs an attached fragment; it is built at the first chat
     * request.
     */
    private val chatManager by lazy { ChatManager(requireContext(), resourceProvider) }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AuthenticatedAccountScreenRecompose(this@AuthenticatedAccountFragment)() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(AuthenticatedAccountFragment::class.simpleName.orEmpty(), "Authenticated Account")
        // Only a non-null result of getContentIfNotHandled reaches handleSideEffect. LiveData
        // hands its last wrapper to each new observer, for example after the view is recreated, so
        // that call decides whether the event runs again.
        authenticatedAccountViewModel.sideEffectsView.observe(viewLifecycleOwner) { wrapper ->
            wrapper.getContentIfNotHandled()?.let { handleSideEffect(it) }
        }
        // Observed with the view's lifecycle, so these copies stop when the view is destroyed and
        // start again from the latest value for a new view.
        scoreCardViewModel.getScoreCardInformation().observe(viewLifecycleOwner) { scoreCardInfoState.value = it }
        authenticatedAccountViewModel.storeLiveData.observe(viewLifecycleOwner) { storeState.value = it }
        // Only the ScoreCardInfo case is passed on, together with its customer info; other info
        // states are ignored here.
        scoreCardViewModel.infoLiveData.observe(viewLifecycleOwner) { info ->
            (info as? ScoreCardInfoState.ScoreCardInfo)?.let { scoreCardViewModel.handleCustomerInfoResponse(it.customerInfo) }
        }
        // These loads run on every view creation, including a return from a pushed screen, so the
        // card and ad data are fetched again each time.
        scoreCardViewModel.fetchCustomerInfoResponse()
        scoreCardViewModel.refreshCustomerIdentityInfo()
        authenticatedAccountViewModel.loadAd()
    }

    /**
     * Themed full-size frame with the screen background; the layout inside comes from
     * AuthenticatedAccountScreenLayout, given this ConstraintLayout scope, an empty callback and
     * the fragment.
     */
    @Composable
    fun composeAuthenticatedAccountScreen() {
        AppTheme {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.background_color))
            ) {
                AuthenticatedAccountScreenLayout(this, {}, this@AuthenticatedAccountFragment).invoke()
            }
        }
    }

    /**
     * The scrolling content. [onScrollChanged] gets how far the content has moved up since it was
     * first placed, so the layout can record the impression once the user scrolled.
     */
    @Composable
    fun composeAccountContent(onScrollChanged: (Float) -> Unit) {
        // Remembered, so the top recorded at first placement survives recompositions and each
        // later position is measured against it.
        val firstTop = remember { mutableStateOf<Float?>(null) }
        val scoreCardInfo = scoreCardInfoState.value
        val store = storeState.value
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    val top = coordinates.positionInRoot().y
                    // The first call stores its own top and so reports 0. Later the difference
                    // grows as the content moves up: a first top of 200 and a current top of -100
                    // report 300.
                    val start = firstTop.value ?: top.also { firstTop.value = it }
                    onScrollChanged(start - top)
                }
        ) {
            // The member card is drawn only once points are OnDataReady; before that, or in any
            // other state, the sections below show without it. The name falls back to empty and
            // the QR code stays null until ScoreCard info arrives.
            val points = scoreCardViewModel.pointsState.value
            if (points is SnapShotState.OnDataReady) {
                ScorecardComponent(
                    name = scoreCardInfo?.customerName.orEmpty(),
                    qrCode = scoreCardInfo?.scoreCardQrCode,
                    modifier = Modifier.padding(16.dp),
                    scoreCardData = points,
                    rewardsAndUserInfo = scoreCardViewModel.rewardsState.value,
                    onClick = ScoreCardEventHandler(this@AuthenticatedAccountFragment)
                )
            }
            AccountPersonalSection(this@AuthenticatedAccountFragment).invoke()
            // An empty store name is passed until the store LiveData has delivered a store.
            AccountOptionsSection(store?.name.orEmpty(), this@AuthenticatedAccountFragment).invoke()
            // One handler serves the settings row, the More widget and sign out, so each of them
            // ends in onAccountOptionSelected.
            val onOption: (AccountOption) -> Unit = { authenticatedAccountViewModel.onAccountOptionSelected(it) }
            // This row and the sign-out row use the shared row imported above, with an empty
            // content description and the title reused as test tag.
            RowItemWithAction(contentDescription = "", title = stringResource(R.string.guest_account_settings),
                showActionIcon = true, testTag = stringResource(R.string.guest_account_settings), onClick = { onOption(AccountOption.SETTINGS) })
            AccountMoreExpandableWidget(showChatWithUs = true, onOptionClick = onOption)
            RowItemWithAction(contentDescription = "", title = stringResource(R.string.authenticated_account_sign_out),
                showActionIcon = true, testTag = stringResource(R.string.authenticated_account_sign_out), onClick = { onOption(AccountOption.SIGNOUT) })
        }
    }

    /**
     * Runs on the main thread, since it is called from a LiveData observer. The nav controller is
     * looked up once at the start, even for effects that only open a tab or a dialog.
     */
    private fun handleSideEffect(effect: AuthenticatedAccountSideEffect) {
        val navController = findNavController()
        when (effect) {
            AuthenticatedAccountSideEffect.OnPersonalInformationSelected ->
                navController.navigate(R.id.action_authenticatedAccount_to_personalInformation)
            AuthenticatedAccountSideEffect.OnManageAddressSelected ->
                navController.navigate(R.id.action_authenticatedAccount_to_addressList)
            AuthenticatedAccountSideEffect.OnOrderHistorySelected ->
                navController.navigate(R.id.action_authenticatedAccount_to_orders)
            is AuthenticatedAccountSideEffect.OnTrackOrderSelected ->
                CustomTabsWebViewUtility.openCustomTab(this, effect.url)
            AuthenticatedAccountSideEffect.OnMyStoreSelected ->
                navController.navigate(R.id.action_authenticatedAccount_to_myStore)
            is AuthenticatedAccountSideEffect.OnFavoritesSelected ->
                navController.navigate(deepLinkNavigation.favoritesUrl(true))
            is AuthenticatedAccountSideEffect.OnSupportAndFeedbackSelected ->
                supportAndFeedbackManager.showFeedbackFormWithNoParams(effect.formID, {}, {})
            // Both web pages open as dialogs in the child fragment manager under the same tag,
            // chosen by a page-name string.
            AuthenticatedAccountSideEffect.OnFAQSelected ->
                CustomWebviewDialogFragment.newInstance(pageName = resourceProvider.getString(R.string.faq_page_name))
                    .show(childFragmentManager, CustomWebviewDialogFragment.TAG)
            AuthenticatedAccountSideEffect.OnSportMatter ->
                CustomWebviewDialogFragment.newInstance(pageName = resourceProvider.getString(R.string.sports_matter_page_name))
                    .show(childFragmentManager, CustomWebviewDialogFragment.TAG)
            AuthenticatedAccountSideEffect.OnLegalAndPrivacySelected ->
                navController.navigate(R.id.action_authenticatedAccount_to_legalAndPrivacy)
            // Launched in the view's lifecycle scope, so opening chat stops if the view goes away
            // first.
            AuthenticatedAccountSideEffect.OnChatWithUsSelected ->
                viewLifecycleOwner.lifecycleScope.launch { chatManager.openChat() }
            // onSessionChanged is called only after logout() returns in the same coroutine, so the
            // parent's refreshLanding reads the signed-out state and swaps in the guest landing.
            AuthenticatedAccountSideEffect.OnSignOutSelected ->
                viewLifecycleOwner.lifecycleScope.launch {
                    authenticationRepository.logout()
                    (parentFragment as? AccountFragment)?.onSessionChanged()
                }
            is AuthenticatedAccountSideEffect.OnAdClicked ->
                CustomTabsWebViewUtility.openCustomTab(this, effect.url)
            AuthenticatedAccountSideEffect.OnSettingsSelected ->
                navController.navigate(R.id.action_authenticatedAccount_to_settings)
            // Score details open by deep link, the same way favorites do.
            AuthenticatedAccountSideEffect.OnShowScoreCardQR ->
                navController.navigate(deepLinkNavigation.scoreDetailUrl())
            // The card application starts through startSynchronyPlugin with the host activity, not
            // through a navigation action.
            AuthenticatedAccountSideEffect.OnCreditCardSelected ->
                startSynchronyPlugin(resourceProvider, requireActivity())
            is AuthenticatedAccountSideEffect.OnMoreSelected -> Unit
        }
    }
}
