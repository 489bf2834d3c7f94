/*
 * Shows a Compose screen for unlinking a brand membership: a header, a card that opens the brand's
 * page, and an unlink button whose confirmation dialog opens an external transfer page. onAttach
 * injects the dependencies, onViewCreated sets the toolbar, copies the remote unlink config into
 * the view model's state and starts listening for refresh results, and onCreateView renders the
 * progress bar plus the page built from that state. Each return to the screen (onResume, or the
 * closing of the app's page dialog) shows the progress bar and asks the view model to refresh the
 * brand token. The observed refresh status then hides the bar and either navigates back, shows a
 * toast, or leaves the screen as it is.
 */
package com.landelin.account.authenticated.landing.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.account.authenticated.landing.settings.viewModel.BrandTokenRefreshStatus
import com.landelin.account.authenticated.landing.settings.viewModel.BrandUnlinkState
import com.landelin.account.authenticated.landing.settings.viewModel.BrandUnlinkViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.model.UnlinkNikeConfig
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.ButtonColorsForStates
import com.landelin.reusuableui.composables.components.DefaultProgressBar
import com.landelin.reusuableui.composables.components.MultiRowViewWithRightIcon
import com.landelin.reusuableui.composables.components.primaryCard
import com.landelin.reusuableui.composables.components.tertiaryButton
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.widget.AlertDialogEvent
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.showAlertDialog
import javax.inject.Inject

class BrandsUnlinkFragment : Fragment() {

    /**
     * Filled by the inject call in onAttach, so it must not be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Compose state read inside setContent, so writes from lifecycle callbacks and the LiveData
     * observer recompose the progress bar without touching the view tree.
     */
    private val isProgressVisible = mutableStateOf(false)

    /**
     * Lazy so the factory is only read on first use, which comes after onAttach has injected it;
     * reading it earlier would throw because the lateinit field is still unset.
     */
    private val brandUnlinkViewModel: BrandUnlinkViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BrandUnlinkViewModel::class.java]
    }

    /**
     * Draws the dialog only while the shared flag is true; both actions set it back to false,
     * which removes the dialog on the next recomposition.
     */
    @Composable
    private fun ShowConfirmationDialog(visibleState: MutableState<Boolean>) {
        if (visibleState.value) {
            AppTheme {
                showAlertDialog(
                    title = stringResource(id = R.string.brand_unlink_dialog_title),
                    subtitle = stringResource(id = R.string.brand_unlink_dialog_subtitle),
                    positiveText = stringResource(id = R.string.brand_unlink_dialog_positive),
                    negativeText = stringResource(id = R.string.dialog_negative_button_cancel),
                    dismissDialogListener = { event ->
                        when (event) {
                            is AlertDialogEvent.OnPositiveAction -> {
                                // Base URL followed by the transfer id and both permission ids
                                val connectTransferUrl = String.format(
                                    "%s%s&%s&%s",
                                    resourceProvider.getString(R.string.tokens_connect_transfer_base_url),
                                    resourceProvider.getString(R.string.tokens_connect_transfer_id),
                                    resourceProvider.getString(R.string.tokens_connect_transfer_permission_id),
                                    resourceProvider.getString(R.string.tokens_connect_transfer_marketing_permission_id)
                                )
                                // Called before the tab is launched, so whatever it records is
                                // already in place when the screen resumes and onResume calls
                                // refreshBrandToken.
                                brandUnlinkViewModel.requireBrandTokenRefresh()
                                CustomTabsWebViewUtility.openCustomTab(
                                    this@BrandsUnlinkFragment,
                                    connectTransferUrl
                                )
                                // Closing the dialog right after launching the tab keeps it from
                                // reappearing when the user comes back; the refresh then comes
                                // from onResume (or from the closing of the app's page dialog).
                                visibleState.value = false
                            }

                            is AlertDialogEvent.OnNegativeAction -> {
                                // Cancelling only hides the dialog: no tab is opened and no
                                // refresh is requested here.
                                visibleState.value = false
                            }
                            else -> {}
                        }
                    }
                )
            }
        }
    }

    @Composable
    private fun RenderBrandUnlinkPage() {
        // Reading the state's value here subscribes this composable to it; until the state is
        // BrandUnlinkConfigData nothing is drawn, so a missing remote config leaves only the
        // progress bar.
        val uiState = brandUnlinkViewModel.brandUnlinkState.value
        if (uiState is BrandUnlinkState.BrandUnlinkConfigData) {
            UnlinkBrandView(uiState.unlinkNikeConfig)
        }
    }

    /**
     * Renders the same view from a fixed, hard-coded config instead of the remote one.
     */
    @Composable
    fun RowWithTitleActionTextAndIcon() {
        UnlinkBrandView(
            UnlinkNikeConfig(
                "Example Store | Nike Membership",
                "Member Benefits",
                "First and exclusive access to products, experiences and more.",
                "",
                "unlink Nike MEmbership"
            )
        )
    }

    @Composable
    fun UnlinkBrandView(unlinkNikeConfig: UnlinkNikeConfig) {
        // Remembered so the flag survives recomposition; the button sets it and the dialog clears
        // it, which makes this one state object the only link between them.
        val shouldShowDialog = remember { mutableStateOf(false) }

        ShowConfirmationDialog(shouldShowDialog)

        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                    top = 8.dp
                )
                .background(colorResource(id = R.color.color_F5F5F5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Config fields are nullable; orEmpty renders a missing value as blank text instead of
            // failing.
            Text(
                text = unlinkNikeConfig.header.orEmpty(),
                color = colorResource(id = R.color.color_808080),
                style = appFonts.label1
            )
            primaryCard(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                contentModifier = Modifier.padding(AppTheme.contentPadding),
                data = PrimaryCardData(
                    contentColor = R.color.color_FFFFFF,
                    cardShape = RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_10))
                )
            ) {
                MultiRowViewWithRightIcon(
                    title = unlinkNikeConfig.ctaTitle.orEmpty(),
                    subtitle = unlinkNikeConfig.ctaSubTitle.orEmpty()
                ) {

                    // Opens the configured link without calling requireBrandTokenRefresh; onResume
                    // still calls refreshBrandToken when the user comes back.
                    CustomTabsWebViewUtility.openCustomTab(
                        this@BrandsUnlinkFragment,
                        unlinkNikeConfig.ctaLink.orEmpty()
                    )
                }
            }
            // The click lambda is remembered with the flag as its key, so the button gets the same
            // instance on each recomposition.
            tertiaryButton(
                text = unlinkNikeConfig.unlinkButtonText.orEmpty(),
                enabled = true,
                onClick = remember(shouldShowDialog) { { shouldShowDialog.value = true } },
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Uses the fragment's getString, so it needs the fragment to be attached while
                    // the semantics are built.
                    contentDescription = getString(R.string.unlink_nike_button)
                },
                colors = ButtonColorsForStates(
                    backgroundColor = colorResource(id = R.color.color_FFFFFF),
                    enabledTextColor = colorResource(id = R.color.color_EC1F27),
                    disabledBackgroundColor = colorResource(id = R.color.button_disabled_background),
                    disabledTextColor = colorResource(id = R.color.button_disabled_content),
                    pressedTextColor = colorResource(id = R.color.color_808080),
                    pressedBackgroundColor = colorResource(id = R.color.color_FFFFFF)
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        // The component comes from the Application, so the application class must implement
        // AccountComponentProvider or this cast throws.
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's whole view is this ComposeView; the toolbar is set separately on the
        // hosting activity in onViewCreated.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DefaultProgressBar(isProgressVisible.value)
                }
                // Drawn after the progress bar in the same content, so the page content is laid
                // out below it.
                RenderBrandUnlinkPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so each visit starts a refresh; only a
        // status event hides the bar again.
        isProgressVisible.value = true
        brandUnlinkViewModel.refreshBrandToken()
    }

    private fun handleAppBarEvent(events: AppBarEvents) {
        // Only the back click is handled; any other app bar event is ignored.
        if (events == AppBarEvents.OnBackClickListener) {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simpleName is nullable for a class reference, hence orEmpty.
        performanceMonitor.setSessionLabel(BrandsUnlinkFragment::class.simpleName.orEmpty(), "Brands Unlink")
        (activity as? BaseActivity)?.setToolbarContent {
            AppBar(
                title = getString(R.string.account_navbar_title),
                contentColor = colorResource(id = R.color.color_F5F5F5),
                showBackButton = true,
                onEvent = this::handleAppBarEvent,
                titleStyle = appFonts.headline1,
                subtitleStyle = appFonts.subTitle2
            )

        }
        // A null anywhere in this chain leaves the state unchanged, so RenderBrandUnlinkPage draws
        // nothing.
        val brandUnlinkConfig =
            brandUnlinkViewModel.remoteConfigProvider.accountConfig
                ?.settingsConfig?.unLinkAccountsConfig?.unlinkNikeConfig
        if (brandUnlinkConfig != null) {
            // The fragment writes the view model's mutable state directly; this recomposes
            // RenderBrandUnlinkPage with the config.
            brandUnlinkViewModel.mutableBrandUnlinkState.value =
                BrandUnlinkState.BrandUnlinkConfigData(
                    unlinkNikeConfig = brandUnlinkConfig
                )
        }
        // Where no browser offers Custom Tabs the page opens in the app's page dialog, which does
        // not pause this screen: its closing is the return from the page.
        requireActivity().supportFragmentManager.setFragmentResultListener(CustomWebviewDialogFragment.TAG, viewLifecycleOwner) { _, _ ->
            isProgressVisible.value = true
            // Same refresh as onResume, for the path where closing the in-app page dialog is the
            // only sign that the user came back.
            brandUnlinkViewModel.refreshBrandToken()
        }
        brandUnlinkViewModel.brandTokenRefreshStatus.observe(viewLifecycleOwner) {
            // When getContentIfNotHandled returns null the observer returns at once, so only
            // content it still hands out leads to any action.
            val brandConfig = it.getContentIfNotHandled() ?: return@observe
            when (brandConfig) {
                is BrandTokenRefreshStatus.OnBrandTokenRefreshSuccess -> {
                    isProgressVisible.value = false
                    // Success hides the bar and leaves the screen.
                    findNavController().navigateUp()
                }

                is BrandTokenRefreshStatus.OnBrandTokenRefreshFailure -> {
                    isProgressVisible.value = false
                    // Failure hides the bar and shows the view model's message, and the user stays
                    // on the page.
                    Toast.makeText(requireContext(), brandConfig.brandErrorMessage, Toast.LENGTH_SHORT)
                        .show()
                }

                is BrandTokenRefreshStatus.OnBrandTokenRefreshNotRequired -> {
                    // No refresh was needed, so the bar is hidden and the page stays as it is.
                    isProgressVisible.value = false
                }
            }
        }
    }
}
