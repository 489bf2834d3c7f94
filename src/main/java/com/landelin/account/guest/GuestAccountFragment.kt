/*
 * Shows the guest account landing as Compose content inside a ComposeView. onAttach injects the
 * fields. onViewCreated subscribes to the view model's events and store LiveData, then asks for
 * the options and the ad. Composition reads the view model's uiState and ad flow, plus this
 * fragment's showProgress and storeState. Selections come back as GuestAccountSideEffect values,
 * which handleSideEffect maps to navigation, toasts, web page dialogs, chat or a custom tab.
 * Sign-in goes through navigateOnFlag, which clears showProgress and, on success, tells the parent
 * AccountFragment that the session changed.
 */
package com.landelin.account.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.reusuableui.composables.components.AdItemView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.account.AccountFragment
import com.landelin.account.R
import com.landelin.account.di.AccountComponentProvider
import com.landelin.account.guest.models.AccountOption
import com.landelin.account.guest.repository.AccountMoreExpandableWidget
import com.landelin.account.utils.startSynchronyPlugin
import com.landelin.core.chat.ChatManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.analytics.AnalyticsManager

/**
 * The guest account landing: sign-in / create-account calls to action, the option rows and the
 * "more" section. Rows report an [AccountOption] to [GuestAccountViewModel]; its side effects are
 * handled here.
 */
class GuestAccountFragment : Fragment() {

    /**
     * These fields are filled by the account component in onAttach. Being lateinit, each throws
     * UninitializedPropertyAccessException if read before that, for example from a field
     * initializer.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var deepLinkNavigation: DeepLinkNavigation
    @Inject lateinit var navigationRouterProvider: NavigationRouterProvider
    @Inject lateinit var featureFlagRepository: FeatureFlagRepository
    @Inject lateinit var authenticationRepository: AuthenticationRepository
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    /**
     * lazy defers reading viewModelFactory until first use, which comes after onAttach. With this
     * fragment as the store owner, the same view model is returned across view recreations and
     * configuration changes.
     */
    val viewModel: GuestAccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[GuestAccountViewModel::class.java]
    }

    /** True while a sign-in started from a call to action is running. */
    val showProgress = mutableStateOf(false)

    /**
     * Null until storeLiveData delivers. Until then the store row shows an empty name, because
     * name.orEmpty() turns a missing store or name into an empty string.
     */
    private val storeState = mutableStateOf<StoreModel?>(null)

    /**
     * lazy because requireContext throws before attach. The manager is built on the first chat
     * request and reused after that.
     */
    private val chatManager by lazy { ChatManager(requireContext(), resourceProvider) }

    /**
     * Injection comes after super.onAttach and before onCreateView, where the content first
     * touches injected fields. The cast throws ClassCastException if the application does not
     * implement AccountComponentProvider.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { GuestAccountScreenRecompose(this@GuestAccountFragment)() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops the observers when the view is destroyed and
        // adds them again for a new view. Wrappers whose content comes back null are skipped.
        viewModel.events.observe(viewLifecycleOwner) { wrapper ->
            wrapper.getContentIfNotHandled()?.let { handleSideEffect(it) }
        }
        // Copies each store into a Compose state so the rows recompose when it changes.
        viewModel.storeLiveData.observe(viewLifecycleOwner) { storeState.value = it }
        // This runs on every onViewCreated, so returning to this fragment from the back stack
        // requests the options and the ad again.
        viewModel.getAccountOptions()
        viewModel.loadAd()
    }

    /** The screen: the toolbar over the ConstraintLayout of [GuestAccountScreenLayout]. */
    @Composable
    fun GuestAccountScreen() {
        AppTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                guestAccountToolbarLambda()
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    GuestAccountScreenLayout(this, {}, this@GuestAccountFragment).invoke()
                }
            }
        }
    }

    /** Clears the call to action's progress when the screen comes back (e.g. from the sign-in page). */
    @Composable
    fun OnResume() {
        val owner = LocalLifecycleOwner.current
        // The effect is keyed on owner: a new owner removes the old observer and adds a new one,
        // and leaving composition removes it. An observer added while already resumed still
        // receives ON_RESUME as the lifecycle catches it up, so the progress is also cleared on
        // the first composition.
        DisposableEffect(owner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) showProgress.value = false
            }
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
    }

    /** The scrolling part; [onScrollChanged] gets how far the content has scrolled up (impression tracking). */
    @Composable
    fun ScrollableContent(onScrollChanged: (Float) -> Unit) {
        GuestAccountScreenContentRecompose(this, onScrollChanged).invoke()
    }

    @Composable
    fun guestAccountScreenContent(content: (Float) -> Unit) {
        // The header and options come from uiState. The ad comes from stateFlow, and
        // collectAsState recomposes this column whenever a new ad or null is emitted.
        val state = viewModel.uiState.value
        val ad = viewModel.stateFlow.collectAsState().value
        // onGloballyPositioned runs the callback after each layout pass that moves or resizes the
        // column, which is how scroll movement reaches content.
        Column(modifier = Modifier.fillMaxWidth().onGloballyPositioned(CoordinatesToOffsetCallback(content))) {
            if (state is GuestAccountState.OnDataReady) {
                GuestAccountScreenHeaderContent(state).invoke()
            }
            GuestAccountScreenContentRows(storeState.value?.name.orEmpty(), this@GuestAccountFragment).invoke()
            if (ad != null) {
                AdItemView(adData = ad, onClickListener = AdClickHandler(this@GuestAccountFragment))
            }
            // While the state is Loading, options is empty, so neither row shows. For example,
            // OnDataReady with options [SETTINGS] shows only the settings row.
            val options = (state as? GuestAccountState.OnDataReady)?.options.orEmpty()
            if (AccountOption.SCOREREWARDS_CREDIT_CARD in options) {
                CreditCardRowContent(this@GuestAccountFragment).invoke()
            }
            if (AccountOption.SETTINGS in options) {
                SettingsRowContent(this@GuestAccountFragment).invoke()
            }
            // Drawn in every state, with chat offered; its choices go through
            // AccountOptionSelectedAction.
            AccountMoreExpandableWidget(showChatWithUs = true, onOptionClick = AccountOptionSelectedAction(this@GuestAccountFragment))
        }
    }

    /** Sign in and create account; both run [onClick] first, then report their option. */
    @Composable
    fun CallToActionView(onClick: () -> Unit) {
        Column {
            Button(
                onClick = CallToActionSignIn(onClick, this@GuestAccountFragment),
                modifier = Modifier.fillMaxWidth(),
                content = guestAccountButtonLambda
            )
            OutlinedButton(
                onClick = CallToActionCreateAccount(onClick, this@GuestAccountFragment),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                content = guestAccountSecondButtonLambda
            )
        }
    }

    /**
     * Maps each effect to one action, on the main thread where LiveData observers run.
     * OnMoreSelected does nothing. Sign-in and create-account go to NavigateOnFlagAction and
     * NavigateOnFlagSecondaryAction. An OnAdClicked with a null destination opens nothing.
     */
    private fun handleSideEffect(effect: GuestAccountSideEffect) {
        when (effect) {
            is GuestAccountSideEffect.OnFavoritesSelected ->
                findNavController().navigate(deepLinkNavigation.favoritesUrl(true))
            is GuestAccountSideEffect.OnTrackOrderSelected ->
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            GuestAccountSideEffect.OnSportMatter ->
                showPage(R.string.sports_matter_page_name)
            GuestAccountSideEffect.OnCreditCardSelected ->
                startSynchronyPlugin(resourceProvider, requireActivity())
            is GuestAccountSideEffect.OnSupportAndFeedbackSelected ->
                Toast.makeText(requireContext(), effect.supportText, Toast.LENGTH_LONG).show()
            GuestAccountSideEffect.OnFAQSelected -> showPage(R.string.faq_page_name)
            GuestAccountSideEffect.OnLegalAndPrivacySelected ->
                findNavController().navigate(R.id.action_authenticatedAccount_to_legalAndPrivacy)
            GuestAccountSideEffect.OnSettingsSelected ->
                findNavController().navigate(R.id.action_authenticatedAccount_to_settings)
            // The shortcuts destination is a deep link built from deepLinkNavigation, not a
            // navigation action id.
            GuestAccountSideEffect.OnManageShortcutsSelected ->
                findNavController().navigate(DeepLinkNavigation.editBottomNavOptionsUrl(deepLinkNavigation))
            GuestAccountSideEffect.OnMyStoreSelected ->
                findNavController().navigate(R.id.action_authenticatedAccount_to_myStore)
            GuestAccountSideEffect.OnMoreSelected -> Unit
            GuestAccountSideEffect.OnCreateAccountSelected -> NavigateOnFlagSecondaryAction(this).invoke()
            GuestAccountSideEffect.OnSignInSelected -> NavigateOnFlagAction(this).invoke()
            // Launched in the view's lifecycle scope, so the chat request is cancelled if the view
            // is destroyed while it runs.
            GuestAccountSideEffect.OnChatWithUsSelected ->
                viewLifecycleOwner.lifecycleScope.launch { chatManager.openChat() }
            is GuestAccountSideEffect.OnAdClicked ->
                effect.destination?.let { CustomTabsWebViewUtility.openCustomTab(this, it) }
        }
    }

    /**
     * Resolves the page name from the string resource and shows it in a web page dialog under
     * CustomWebviewDialogFragment.TAG. Using childFragmentManager ties the dialog to this
     * fragment. Used for the sports matter and FAQ pages.
     */
    private fun showPage(pageNameRes: Int) {
        CustomWebviewDialogFragment.newInstance(pageName = resourceProvider.getString(pageNameRes))
            .show(childFragmentManager, CustomWebviewDialogFragment.TAG)
    }

    companion object {
        /**
         * Starts the sign-in; on success the account tab swaps to the signed-in landing. The
         * progress shown by the call to action is cleared either way.
         */
        fun navigateOnFlag(fragment: GuestAccountFragment) {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so
            // call this only while the view exists. The login is cancelled along with the view.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val state = fragment.authenticationRepository.login(fragment.requireActivity(), false)
                // Set before branching, so a state that is neither success nor failure also ends
                // the progress but shows nothing else.
                fragment.showProgress.value = false
                // If the parent is not an AccountFragment, a successful sign-in changes nothing on
                // screen here.
                if (state is AuthenticationState.LoginSuccess) {
                    (fragment.parentFragment as? AccountFragment)?.onSessionChanged()
                } else if (state is AuthenticationState.LoginFailed) {
                    Toast.makeText(fragment.requireContext(), state.error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
