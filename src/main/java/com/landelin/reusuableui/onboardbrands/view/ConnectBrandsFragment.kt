/*
 * Hosts a full-screen dialog that lets the user link a brand account through OAuth2. A tap on the
 * connect button in the Compose UI posts an OnConnectNike effect to the view model's effect
 * stream. The observer set up in onViewCreated turns that effect into an authorization intent, and
 * the result launcher registered in onCreate parses the reply and hands it back to the view model.
 * Failure effects clear the shared loadingState and show a toast or an alert, while success swaps
 * this dialog for a splash dialog. Dependencies are injected in onAttach, so nothing that touches
 * them may run earlier.
 */
package com.landelin.reusuableui.onboardbrands.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.auth.OAuth2Service
import com.landelin.core.event.EventWrapper
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.extensions.viewModelBuilder
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.DefaultProgressBar
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.onboardbrands.listener.OnBoardBrandsNavigationListener
import com.landelin.reusuableui.onboardbrands.viewmodel.BrandConnectData
import com.landelin.reusuableui.onboardbrands.viewmodel.ConnectBrandsEffect
import com.landelin.reusuableui.onboardbrands.viewmodel.ConnectBrandsViewModel
import com.landelin.reusuableui.utils.AlertDialogUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ConnectBrandsFragment : DialogFragment() {

    // Properties
    @Inject
    lateinit var oAuth2Service: OAuth2Service

    /**
     * Like oAuth2Service above, this is set by the component injection in onAttach, and reading
     * any of these lateinit fields before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var brandsRepository: BrandsRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * Assigned in onCreate, because the Activity Result API requires registration before the
     * fragment is started; the effect observer launches it later.
     */
    private lateinit var startAuthActivityForResult: ActivityResultLauncher<Intent>

    /**
     * Written by the result callback, the effect observer and the Compose content. onCreateView
     * replaces this instance with a remembered state, and every writer reads the field when it
     * writes, so all of them update the state the progress bar reads.
     */
    private var loadingState = mutableStateOf(false)

    var navigationListener: OnBoardBrandsNavigationListener? = null

    /**
     * Created lazily on first access and kept in this fragment's own viewModelStore; the factory
     * reads the injected fields, so the first access must come after onAttach.
     */
    private val viewModel: ConnectBrandsViewModel by ViewModelLazy(
        ConnectBrandsViewModel::class,
        { viewModelStore },
        {
            viewModelBuilder {
                ConnectBrandsViewModel(
                    Dispatchers.IO,
                    remoteConfigManager,
                    resourceProvider,
                    brandsRepository,
                    analyticsManager,
                    eventTrackingManager
                )
            }
        }
    )

    // region Fragment

    companion object {
        // A null listener is allowed: cancel then does nothing through the safe call, and the
        // splash dialog receives null.
        fun newInstance(navigationListener: OnBoardBrandsNavigationListener? = null): ConnectBrandsFragment {
            return ConnectBrandsFragment().apply {
                this.navigationListener = navigationListener
            }
        }
    }

    override fun onAttach(context: Context) {
        // The application must implement ReusableUIComponentProvider, or the cast throws
        // ClassCastException; injecting right after super makes the fields ready before onCreate.
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads its style when it builds the dialog, so setStyle has to run here,
        // before that happens.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        startAuthActivityForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { authResult ->
            if (authResult.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without data is ignored and leaves loadingState as it was, and
                // result codes other than OK and CANCELED are ignored too.
                authResult.data?.also { intent ->
                    val response = oAuth2Service.parseAuthorizationResponse(intent)
                    // Parsing needs the injected oAuth2Service, so injection must have happened
                    // before any authorization result is delivered.
                    viewModel.handleAuthenticationDetails(response)
                }
            } else if (authResult.resultCode == Activity.RESULT_CANCELED) {
                loadingState.value = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty label when the class has no simple name.
        performanceMonitor.setSessionLabel(ConnectBrandsFragment::class.simpleName ?: "", "Connect Brands Fragment")

        // identify the screens
        analyticsManager.trackState("Nike:Activation")

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and only
        // effects whose content getContentIfNotHandled still returns are acted on.
        viewModel.effects.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.also { t ->
                when (t) {
                    is ConnectBrandsEffect.OnConnectNike -> {
                        val authUrl = t.authUrl
                        val tokenUrl = t.tokenUrl
                        val clientId = t.clientId
                        val responseType = t.responseType
                        val redirectUri = t.redirectUrl
                        val scopes = t.scopes
                        // Whatever the authorization activity returns arrives in the launcher
                        // callback registered in onCreate.
                        startAuthActivityForResult.launch(
                            oAuth2Service.createAuthorizationIntent(
                                Uri.parse(authUrl),
                                Uri.parse(tokenUrl),
                                clientId,
                                responseType,
                                Uri.parse(redirectUri),
                                scopes
                            )
                        )
                    }

                    is ConnectBrandsEffect.OnNikeConnectedFailure -> {
                        // Each failure branch clears loadingState first, so the progress overlay
                        // stops blocking gestures before the message shows.
                        loadingState.value = false
                        Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
                    }

                    is ConnectBrandsEffect.OnNikeAuthenticationFailed -> {
                        loadingState.value = false
                        Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
                    }

                    ConnectBrandsEffect.OnNikeConnectedSuccess -> {
                        SuccessfulBrandsConnectionSplashFragment().also { fragment ->
                            fragment.navigationListener = this.navigationListener
                            val tag = "SuccessfulBrandsConnectionSplashFragmentTag"
                            // The splash is shown on the activity's fragment manager, not this
                            // dialog's child manager, so it stays up after this dialog is
                            // dismissed on the next line.
                            fragment.show(requireActivity().supportFragmentManager, tag)
                            dismiss()
                        }
                    }

                    is ConnectBrandsEffect.OnNikeAlreadyLinkedToAnotherAccountFailure -> {
                        // This failure shows an alert with the effect's title, message and button
                        // text instead of a toast.
                        loadingState.value = false
                        AlertDialogUtil.showAlertOptionalTitle(
                            context = requireContext(),
                            title = t.title,
                            message = t.message,
                            positiveButtonText = t.buttonText
                        )
                    }
                }
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view is built in Compose; the effect observer attaches in onViewCreated, which
        // runs after this returns.
        return ComposeView(requireContext()).apply {
            setContent {
                // Expects brandConnectData to hold a BrandConnectData when the content first
                // composes, and the cast throws otherwise.
                val brandOnboard = (viewModel.brandConnectData.value as BrandConnectData).brandOnboard
                // remember keeps one state instance across recompositions, and the field is
                // pointed at it so the callbacks outside Compose write to that same instance.
                loadingState = remember { mutableStateOf(false) }
                AppTheme {
                    BrandsView(
                        brandOnboard = brandOnboard,
                        true,
                        onEvent = { event ->
                            when (event) {
                                is BrandConnectEvent.CancelActionListener -> {
                                    analyticsManager.clearAthleteId("Nike:Activation_Close")
                                    navigationListener?.onBackRequested(this@ConnectBrandsFragment)
                                }
                                is BrandConnectEvent.ConnectBrandButtonClickListener -> {
                                    analyticsManager.clearAthleteId("Nike:Activation_LinkAccounts")
                                    eventTrackingManager.trackEvent(GenericAnalyticEvent.NikeConnectionInitiatedEvent)
                                    // Set before the effect is posted, so the overlay covers the
                                    // screen while the authorization activity opens; a failure
                                    // effect or a cancelled result clears it.
                                    loadingState.value = true
                                    // Build the OAuth configuration and hand it to the effect observer
                                    val resources = viewModel.resourceProvider
                                    val baseUrl = resources.getString(R.string.nike_oauth_base_url)
                                    // The URLs are built by plain concatenation with no separator
                                    // added, so the base and path resources must carry their own
                                    // slashes.
                                    val authUrl = baseUrl + resources.getString(R.string.nike_oauth_auth_path)
                                    val tokenUrl = baseUrl + resources.getString(R.string.nike_oauth_token_path)
                                    val redirectPath = resources.getString(R.string.nike_redirect_path)
                                    // The redirect is the app scheme, then the host resource, then
                                    // the path resource, joined as they stand.
                                    val redirectUrl = "app://" + resources.getString(R.string.app_redirect_host) + redirectPath
                                    val scopes = listOf(
                                        "openid",
                                        "offline_access",
                                        "order_management:linked_partner_orders::create:"
                                    )
                                    val clientId = resources.getString(R.string.nike_client_id)
                                    // Posting straight to the view model's mutable effect stream
                                    // sends this request through the same observer as the view
                                    // model's own effects; responseType is not passed, so
                                    // OnConnectNike's default value is used.
                                    viewModel.mutableEffects.value = EventWrapper(
                                        ConnectBrandsEffect.OnConnectNike(
                                            authUrl = authUrl,
                                            tokenUrl = tokenUrl,
                                            redirectUrl = redirectUrl,
                                            scopes = scopes,
                                            clientId = clientId
                                        )
                                    )
                                }
                                is BrandConnectEvent.TermsConditionActionListener -> {
                                    // Opens the URL carried by the event in a custom tab hosted
                                    // from this fragment.
                                    CustomTabsWebViewUtility.openCustomTab(this@ConnectBrandsFragment, event.url)
                                }
                                else -> {}
                            }
                        }
                    )
                    // Reading loadingState.value here subscribes this composition to it, so the
                    // overlay turns on and off whenever any writer changes the value.
                    DefaultProgressBar(gesturesDisabled = loadingState.value)
                }
            }
        }
    }

    // endregion


}
