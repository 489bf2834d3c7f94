/*
 * Shows one order's details in a Compose screen that is hosted by a Fragment, and turns the view
 * model's one-off side effects into navigation, custom tabs, dialogs, chat and snackbars.
 * Dependencies are injected in onAttach, so they are ready before onCreateView builds the
 * composition that reads the view model. onViewCreated then requests the order by its
 * navigation-argument number, sets the activity toolbar, logs analytics, and starts collecting
 * side effects on the view lifecycle. Rendering switches on the view model's item state: a
 * shimmer, the product list with its return and chat actions, or an error view.
 */
package com.landelin.account.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.account.R
import com.landelin.account.credit.widget.EvdeDexCTAWidget
import com.landelin.account.di.AccountComponentProvider
import com.landelin.account.orders.listener.OrderDetailsSideEffect
import com.landelin.account.orders.listener.OrderDetailsViewEffect
import com.landelin.account.orders.viewmodel.OrderDetailsItemState
import com.landelin.account.orders.viewmodel.OrderDetailsViewModel
import com.landelin.account.orders.widget.OrderDetailProducts
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.chat.ChatManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectFlow
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.OrderDetailsDataModel
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.ErrorDataView
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.reusuableui.widget.snackBarComposeWidget
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Holds no order data itself; the view model owns the loaded details and item state, and this
 * class only renders them and reacts to their side effects.
 */
class OrderDetailsFragment : Fragment(){
    /**
     * Generated from the navigation graph; it supplies the order number and store chain, and
     * reading it needs the fragment's arguments to be present.
     */
    private val navArgs: OrderDetailsFragmentArgs by navArgs()
    /**
     * Shared by two places: the side-effect collector calls show on it, and snackBarComposeWidget
     * inside the rendered page displays it.
     */
    private val snackBarHostState = SnackBarCustomHostState()

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access and scoped to this fragment through the injected factory, so nothing
     * may touch it before onAttach has run the injection, or the lateinit factory is still unset.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrderDetailsViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Injection uses the application's account component; every lateinit field above depends
        // on this having run before any other lifecycle callback.
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(
            fragment = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass result is ignored; the returned ComposeView is the whole view, and its
        // content is composed only once the view is attached, after injection.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                RenderOrderDetailsPage()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty covers a null simpleName, which Kotlin returns for anonymous classes, so the
        // label source is never null.
        performanceMonitor.setSessionLabel(
            source = this::class.simpleName.orEmpty(),
            description = "Order Detail"
        )
        // Starts the load before the toolbar and effect collection are set up; the first render
        // can therefore show the Loading shimmer while the request is in flight.
        viewModel.getOrderDetails(orderNumber = navArgs.getOrderNumber())
        buildToolbar()
        analyticsManager.trackStateWithData(
            state = "Order Details",
            data = mapOf("OrderID" to navArgs.getOrderNumber())
        )
        // Called last, after the view exists, because the collector is bound to
        // viewLifecycleOwner, which is only available once onCreateView has returned a view.
        observeOrderDetailSideEffect()
    }

    private fun buildToolbar() {
        (activity as? BaseActivity)?.setToolbarContent {
            // The logo and content description are chosen from navArgs.getStoreChain(). Unrecognised
            // chains get the main store logo, and an empty description when no case matches.
            AppBar(
                title = getString(R.string.order_details_title),
                subtitle = viewModel.errorMessage.value,
                titleColor = colorResource(id = R.color.toolbar_title),
                showNavigationIcon = true,
                showSearch = false,
                rightActionIcon = when (navArgs.getStoreChain()) {
                    "DicksSportingGoods" -> {
                        R.drawable.ic_main_store_logo
                    }

                    "GolfGalaxy" -> {
                        R.drawable.ic_golf_store_logo
                    }

                    "FNS" -> {
                        R.drawable.ic_hunting_store_logo
                    }

                    "PublicLands" -> {
                        R.drawable.ic_outdoor_gear_store_logo
                    }

                    "GoingGoingGone" -> {
                        // This chain has its own logo but no matching case in the description
                        // below, so its icon pairs with the empty description.
                        R.drawable.ic_outlet_store_logo
                    }

                    else -> {
                        R.drawable.ic_main_store_logo
                    }
                },
                rightActionDescription = when (navArgs.getStoreChain()) {
                    "DicksSportingGoods" -> {
                        viewModel.resourceProvider.getString(
                            com.landelin.core.R.string.icon_content_description_main_store
                        )
                    }

                    "GolfGalaxy" -> {
                        viewModel.resourceProvider.getString(
                            com.landelin.core.R.string.icon_content_description_golf_store
                        )
                    }

                    "FNS" -> {
                        viewModel.resourceProvider.getString(
                            com.landelin.core.R.string.icon_content_description_hunting_store
                        )
                    }

                    "PublicLands" -> {
                        viewModel.resourceProvider.getString(
                            com.landelin.core.R.string.icon_content_description_outdoor_gear_store
                        )
                    }

                    else -> {
                        ""
                    }
                },
                showSubTitle = false,
                onEvent = ::handleAppBarEvent,
                titleStyle = appFonts.heading3,
                subtitleStyle = appFonts.subTitle2,
                loading = viewModel.itemsState.value is OrderDetailsItemState.Loading
            )
        }
    }

    /**
     * Only the back event acts, by popping this destination; every other app-bar event is
     * deliberately ignored.
     */
    private fun handleAppBarEvent(event: AppBarEvents) {
        when (event) {
            AppBarEvents.OnBackClickListener -> {
                findNavController().navigateUp()
            }

            else -> {}
        }
    }

    /**
     * The error view's button leaves the screen instead of retrying the load.
     */
    private fun handleOnButtonClick() {
        findNavController().navigateUp()
    }

    /**
     * Product rows report taps here; the view model decides what to do and may answer with a side
     * effect handled in observeOrderDetailSideEffect.
     */
    private fun handleViewEffect(effect: OrderDetailsViewEffect) {
        viewModel.handleViewEffect(effect)
    }

    private fun observeOrderDetailSideEffect() {
        // Effects are collected with viewLifecycleOwner and a RESUMED minimum state, so the effect
        // handling below is tied to the view's lifecycle rather than the fragment's.
        collectFlow(
            flow = viewModel.sideEffects,
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.RESUMED
        ) { effect ->
            when (effect) {
                OrderDetailsSideEffect.ShowChatWithUs -> {
                    showChatConversation()
                }

                OrderDetailsSideEffect.ShowSnackBar -> {
                    // Shown through the shared host state, so it appears in the snackbar widget
                    // drawn over the order list.
                    snackBarHostState.show(title = resourceProvider.getString(R.string.full_details_posting_failed))
                }

                is OrderDetailsSideEffect.StartReturn -> {
                    // The return URL comes with the effect itself, unlike the Start return button
                    // below, which uses a fixed string resource.
                    CustomTabsWebViewUtility.openCustomTab(this, effect.returnUrl)
                }

                is OrderDetailsSideEffect.ShowSalesTaxInfo -> {
                    // The web view destination gets only a page type here; the promotion case
                    // below also passes the HTML content under a second string key.
                    findNavController().navigate(
                        resId = R.id.webViewFragment,
                        args = bundleOf("PAGE_TYPE" to effect.pageType)
                    )
                }

                is OrderDetailsSideEffect.ShowProductUnavailableDialog -> {
                    AlertDialogUtil.showInfoDialog(
                        context = requireContext(),
                        title = resourceProvider.getString(R.string.dialog_product_unavailable_title),
                        message = resourceProvider.getString(R.string.dialog_product_unavailable_message),
                        positiveButtonText = resourceProvider.getString(R.string.ok),
                        color = R.color.dialog_positive_button
                    )
                }

                is OrderDetailsSideEffect.ShowTrackingInfo -> {
                    CustomTabsWebViewUtility.openCustomTab(this, effect.trackingUrl)
                }

                is OrderDetailsSideEffect.ShowPromotionInfo -> {
                    findNavController().navigate(
                        resId = R.id.webViewFragment,
                        args = bundleOf(
                            "PAGE_TYPE" to effect.promotionalInfoPage,
                            "STATIC_HTML_DATA" to effect.promotionContent
                        )
                    )
                }

                is OrderDetailsSideEffect.ShowProductDetails -> {
                    // The product deep link is built from the effect's eCode and selected SKU,
                    // with the injected DeepLinkNavigation instance passed in explicitly.
                    findNavController().navigate(
                        DeepLinkNavigation.productDetailUrl(
                            deepLinkNavigation, eCode = effect.eCode, variant = effect.selectedSku
                        )
                    )
                }
            }
        }
    }

    private fun showChatConversation() {
        // Launched in the view lifecycle scope, so the chat opening is cancelled if the view is
        // destroyed first. A new ChatManager is made on each request and given the application
        // context, not the activity.
        viewLifecycleOwner.lifecycleScope.launch {
            ChatManager(
                context = requireActivity().application,
                resourceProvider = resourceProvider
            ).openChat()
        }
    }

    @Composable
    private fun RenderOrderDetailsPage() {
        // Any state other than the three handled ones renders nothing.
        when (val state = viewModel.itemsState.value) {
            is OrderDetailsItemState.Loading -> {
                OrderDetailShimmer(modifier = Modifier.padding(top = 12.dp))
            }

            is OrderDetailsItemState.OrderDetailInfo -> {
                // true unless the order has been cancelled
                val orderStatus =
                    viewModel.orderDetails?.orderStatus
                        .toString() != "Cancelled"
                // Scrolling is left to the LazyColumn inside, and the 64dp bottom padding keeps
                // space below the page content.
                PageView(
                    modifier = Modifier.padding(bottom = 64.dp),
                    scrollable = false
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Example: a cancelled order with the chat flag off gets 0; a cancelled
                        // order with the flag on, or any order that isn't cancelled, gets 16.
                        // Because orderStatus compares toString() output, a null orderDetails
                        // gives "null", which counts as not cancelled.
                        val bottomPadding =
                            if (orderStatus || featureFlagRepository.isEvdeDexChatEnabled()) 16 else 0
                        LazyColumn(
                            contentPadding = PaddingValues(top = 8.dp, bottom = bottomPadding.dp)
                        ) {
                            // One row per entry of the loaded list; each row gets the
                            // product-actions flag and the view-effect callback.
                            items(state.orderDetails) { item ->
                                OrderDetailProducts(
                                    item as OrderDetailsDataModel,
                                    featureFlagRepository.isProductActionsEnabled(),
                                    ::handleViewEffect
                                )
                            }
                            // A single trailing item after all products holds the return button
                            // and the chat call to action, so they scroll with the list.
                            item {
                                // In-store purchases cannot be returned online
                                if (orderStatus && state.orderDetails[0] !is OrderDetailsDataModel.InStorePurchase) {
                                    Column {
                                        // Opens a fixed URL from resources in a custom tab
                                        // directly, without going through the view model.
                                        Button(
                                            onClick = {
                                                CustomTabsWebViewUtility.openCustomTab(
                                                    this@OrderDetailsFragment,
                                                    getString(R.string.env_start_return_url)
                                                )
                                            },
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(48.dp)
                                                .padding(horizontal = 16.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                backgroundColor = colorResource(id = R.color.start_return_button),
                                                contentColor = colorResource(id = R.color.white)
                                            )
                                        ) {
                                            Text(text = stringResource(R.string.start_return))
                                        }
                                    }
                                }
                                if (featureFlagRepository.isEvdeDexChatEnabled()) {
                                    // The spacer separates the chat widget from the return button;
                                    // for a cancelled order it is 0dp.
                                    Spacer(modifier = Modifier.height(if (orderStatus) 16.dp else 0.dp))
                                    // The tap is sent to the view model as an OnChatWithUs view
                                    // effect, not handled here; chat opens only when the view
                                    // model emits ShowChatWithUs back.
                                    EvdeDexCTAWidget(
                                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                        title = stringResource(R.string.chat_with_us),
                                        onClick = {
                                            viewModel.handleViewEffect(OrderDetailsViewEffect.OnChatWithUs)
                                        }
                                    )
                                }
                            }
                        }
                        // Placed after the LazyColumn in the Box, so Compose draws the snackbar on
                        // top of the list.
                        snackBarComposeWidget(snackBarHostState, true)
                    }
                }
            }

            is OrderDetailsItemState.ServiceFailure -> {
                // The error view is wrapped in AppTheme here, while the other states use whatever
                // theme their components apply.
                AppTheme {
                    ErrorDataView(onButtonClick = ::handleOnButtonClick)
                }
            }

            else -> {}
        }
    }

    @Composable
    private fun PreviewErrorDataView() {
        AppTheme {
            ErrorDataView(onButtonClick = {})
        }
    }

}
