/*
 * Shows the signed-in user's order history as a paged Compose list inside a Fragment, and handles
 * taps, load errors and an optional chat call-to-action. onAttach injects the dependencies. The
 * lazily created view model then supplies pagingData, which PagedOrderList collects. Each raw
 * order is turned into display strings in an OrderListItem and drawn by OrderItem and
 * OrderDetailsRow. Row and CTA taps go to the view model as OrdersViewEffect values. The view
 * model's OrdersSideEffect events, observed in onViewCreated, trigger navigation to order details
 * or a chat connection. Load failures pass through ApiErrorView to handleErrorState, which either
 * retries the load or leaves the screen.
 */
package com.landelin.account.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.landelin.account.orders.adapter.itemsIndexed
import androidx.compose.foundation.layout.PaddingValues
import com.landelin.account.R
import com.landelin.account.credit.widget.EvdeDexCTAWidget
import com.landelin.account.di.AccountComponentProvider
import com.landelin.account.orders.adapter.OrderListItem
import com.landelin.account.orders.viewmodel.OrdersSideEffect
import com.landelin.account.orders.viewmodel.OrdersViewEffect
import com.landelin.account.orders.viewmodel.OrdersViewModel
import com.landelin.core.chat.ChatManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.observeEvent
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.network.NetworkError
import com.landelin.core.network.NoNetworkError
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.DefaultProgressBar
import com.landelin.reusuableui.composables.components.ErrorWidget
import com.landelin.reusuableui.composables.components.ListItemDivider
import com.landelin.reusuableui.composables.components.MultiRowTappableListItemCell
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.components.listItemView
import com.landelin.reusuableui.composables.components.primaryCard
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrdersFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so the same
     * instance outlives configuration changes; first access needs viewModelFactory to be injected
     * already.
     */
    val viewModel : OrdersViewModel by lazy {
        ViewModelProvider(this,viewModelFactory)[OrdersViewModel::class.java]
    }

    /**
     * Lays out one order as a logo-and-title row above date, total and status lines; every string
     * arrives already formatted in OrderListItem.
     */
    @Composable
    fun OrderDetailsRow(orderListItem: OrderListItem)
    {
         val spacing = AppTheme.spacing
        // AppTheme.spacing serves as both the card's vertical padding and the gap between the logo
        // and the title.
        Column(modifier = Modifier.padding(top = spacing, bottom = spacing)) {
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spacing),
                modifier = Modifier.padding(bottom = 8.dp)
            ) {
                Image(
                    painter = painterResource(id = orderListItem.storeLogoDrawable),
                    contentDescription = "Store Icon",
                    modifier = Modifier.width(24.dp).height(24.dp)
                )
                Text(
                    text = orderListItem.title,
                    style = AppTheme.typography.title,
                    color = colorResource(id = R.color.text_color_primary)
                )
            }
            Text(
                text = orderListItem.date,
                modifier = Modifier,
                color = colorResource(id = R.color.text_color_secondary),
                style = AppTheme.typography.body
            )
            Text(
                text = orderListItem.total,
                modifier = Modifier,
                color = colorResource(id = R.color.text_color_secondary),
                style = AppTheme.typography.body
            )
            // In-store orders have no status line
            if (orderListItem.orderType != OrderType.IN_STORE) {
                Text(
                    text = orderListItem.status,
                    modifier = Modifier,
                    color = colorResource(id = R.color.text_color_secondary),
                    style = AppTheme.typography.body
                )
            }
        }
    }

    /**
     * Tapping does not navigate directly: it sends OnOrderClicked with the row's number, type and
     * chain to the view model, and navigation happens only when the view model emits
     * NavigateToOrderDetails.
     */
    @Composable
    fun OrderItem(orderListItem: OrderListItem) {
        primaryCard {
            listItemView(orderListItem) { item ->
                MultiRowTappableListItemCell(
                    content = {
                        OrderDetailsRow(item)
                    },
                    onClick = {
                        viewModel.onViewEffect(
                            OrdersViewEffect.OnOrderClicked(
                                orderNumber = item.number,
                                orderType = item.orderType,
                                storeChain = item.storeChain
                            )
                        )
                    },
                    enabled = item.orderType != OrderType.IN_STORE || LocalContext.current.resources.getBoolean(R.bool.in_store_enabled),
                )
            }
        }
    }

    /**
     * Chooses what to show from the paging load states: an error view or the empty view while
     * refreshing, the list whenever any items exist, and a progress overlay during the initial
     * load.
     */
    @Composable
    fun PagedOrderList() {
        // Starts as true so the progress bar can show before the first load state arrives; it is
        // overwritten on every recomposition.
        val loadingState = remember { mutableStateOf(true) }
        // Recomposes this function whenever new pages or load-state changes arrive from the view
        // model's paging flow.
        val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
        AppTheme {
            loadingState.value = pagingItems.loadState.refresh is LoadState.Loading
            // Only the refresh state decides the full-screen error or empty views; the append
            // state is handled separately as a list footer.
            when (val state = pagingItems.loadState.refresh) {
                is LoadState.Error -> {
                    ApiErrorView(state.error) {
                        // retry() reloads the failed request, so the error view's button can
                        // restart the first page.
                        pagingItems.retry()
                    }
                }
                LoadState.Loading -> {}

                is LoadState.NotLoading -> {
                    // An empty view appears only after a successful refresh that returned zero
                    // items, not while loading or after an error.
                    if (pagingItems.itemSnapshotList.size < 1) {
                        OrdersNotAvailableView()
                    }
                }
            }
            when (val state = pagingItems.loadState.append) {
                is LoadState.Error -> when (state.error) {
                    is NoNetworkError -> {
                    }

                    is NetworkError -> {
                    }
                }

                else -> {}
            }
            // The list is drawn whenever any items are held, even if a refresh state above also
            // placed a view.
            if (pagingItems.itemSnapshotList.size > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = dimensionResource(id = R.dimen.navigation_height))
                        .background(colorResource(id = R.color.background_color)),
                    contentAlignment = Alignment.Center
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(
                            bottom = if(featureFlagRepository.isEvdeDexMyAccountEnabled()) {
                                96.dp
                            } else 0.dp
                        ),
                    ) {
                        // Entries can be null, for example as paging placeholders, and those
                        // produce no row.
                        itemsIndexed(pagingItems) { index, order ->
                            order?.let {
                                // Order types other than ONLINE and IN_STORE get an empty label,
                                // so the title then holds only the number.
                                val orderTypeString = when (it.orderType) {
                                    OrderType.ONLINE -> viewModel.resourceProvider.getString(R.string.online_order)
                                    OrderType.IN_STORE -> viewModel.resourceProvider.getString(R.string.in_store_order)
                                    else -> ""
                                }
                                val number = it.number ?: ""
                                // With the pattern below, a date of 9 September 2021 becomes "Sep
                                // 09, 2021" in an English locale before it is placed into the
                                // orders_date string; a null date gives an empty string.
                                val date = it.date?.let {
                                    val pattern = "MMM dd, yyyy"
                                    val formatter = DateTimeFormatter.ofPattern(pattern)
                                    viewModel.resourceProvider.getFormattedString(R.string.orders_date,it.format(
                                        formatter) ?: "")
                                } ?: ""
                                // The total is rounded to two decimals first, so 845.0 becomes
                                // "845.00", then passed through prefixDollar and into
                                // orders_total; a null total gives an empty string.
                                val total = it.total?.let {
                                    viewModel.resourceProvider.getFormattedString(
                                        R.string.orders_total, String.format("%.2f", it).prefixDollar()
                                    )
                                } ?: ""
                                val status = viewModel.resourceProvider.getFormattedString(R.string.orders_status,it.status)
                                val statusVisibility = if (it.orderType == OrderType.IN_STORE) View.GONE else View.VISIBLE
                                val totalVisibility = if (it.orderType == OrderType.IN_STORE) View.GONE else View.VISIBLE
                                // Combines the type label and the number, which falls back to an
                                // empty string when the order has none.
                                val title = viewModel.resourceProvider.getFormattedString(R.string.orders_item, orderTypeString,number)
                                OrderItem(
                                    OrderListItem(
                                    title = title,
                                    date = date,
                                    total = total,
                                    status = status,
                                    number = number,
                                    orderType = it.orderType,
                                    totalVisibility = totalVisibility,
                                    statusVisibility = statusVisibility,
                                    storeChain = it.storeChain,
                                    storeLogoDrawable = when(it.storeChain) {
                                        OrderHistoryChain.DicksSportingGoods -> R.drawable.dicks_icon
                                        OrderHistoryChain.Golf -> R.drawable.golf_icon
                                        OrderHistoryChain.PublicLands -> R.drawable.public_lands_icon
                                        OrderHistoryChain.BLACKWING -> R.drawable.blackwing_icon
                                        OrderHistoryChain.CASLON -> R.drawable.caslon_icon
                                        else -> R.drawable.logo
                                    }
                                )
                            )
                                // Adds dividers only between rows: with three items, dividers
                                // follow indices 0 and 1 but not 2.
                                if (index != pagingItems.itemSnapshotList.size - 1)
                                    ListItemDivider()
                            }
                        }

                        // Adds a spinner row at the end of the list while the next page is
                        // loading.
                        if (pagingItems.loadState.append == LoadState.Loading) {
                            item {
                                DefaultProgressBar(true)
                            }
                        }

                        // Footer error view when the next page fails; its button may retry.
                        val appendState = pagingItems.loadState.append
                        // Uses the captured appendState rather than rereading loadState, so the
                        // smart cast to Error holds inside the item block.
                        if (appendState is LoadState.Error) {
                            item {
                                ApiErrorView(appendState.error) {
                                    pagingItems.retry()
                                }
                            }
                        }
                    }
                    // The same flag that adds the bottom content padding decides whether the CTA
                    // widget is drawn.
                    if(featureFlagRepository.isEvdeDexMyAccountEnabled()) {
                        EvdeDexCTAWidget(
                            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                            stringResource(R.string.lp_order_cta_text),
                        ) {
                            // The view model handles this tap; a chat connection opens only when
                            // it answers with the ShowChatWithUs side effect.
                            viewModel.onViewEffect(OrdersViewEffect.OnChatWithUsClicked)
                        }
                    }
                }
            }
            // Drawn last so it sits above the other content; it is visible only while the refresh
            // state is Loading.
            DefaultProgressBar(loadingState.value)
        }
    }

    /**
     * Picks an ErrorWidget based on the Throwable's type; `when` takes the first matching branch,
     * so NoNetworkError is tested before NetworkError.
     */
    @Composable
    private fun ApiErrorView(
        error: Throwable,
        action: () -> Unit
    ) {
        AppTheme {
            when (error) {
                is NoNetworkError -> {
                    // Only this branch uses ErrorState.NETWORK, so only a missing connection leads
                    // to a retry when the button is pressed.
                    ErrorWidget(
                        errorState = ErrorState.NETWORK,
                        errorImage = R.drawable.no_network_error_icon,
                        title = resources.getString(R.string.network_error_message),
                        subtitle = resources.getString(R.string.no_internet_error_subtitle),
                        onErrorButtonAction = { errorState ->
                            handleErrorState(errorState, action)
                        }
                    )
                }
                is NetworkError -> {
                    // A service failure passes SERVICE_FAILURE, so its button takes the user back
                    // up instead of retrying.
                    ErrorWidget(
                        errorState = ErrorState.SERVICE_FAILURE,
                        errorImage = R.drawable.orders_nodata_available,
                        title = resources.getString(R.string.service_unknown_error_message),
                        onErrorButtonAction = { errorState ->
                            handleErrorState(
                                errorState,
                                action
                            )
                        }
                    )
                }
                else -> {
                    // Any other Throwable is shown as a generic service failure and, like
                    // NetworkError, navigates up when its button is pressed.
                    ErrorWidget(
                        errorState = ErrorState.SERVICE_FAILURE,
                        errorImage = R.drawable.orders_nodata_available,
                        title = resources.getString(R.string.service_failure_error_message),
                        subtitle = resources.getString(R.string.no_internet_error_subtitle),
                        onErrorButtonAction = { errorState ->
                            handleErrorState(errorState, action)
                        },
                    )
                }
            }

        }
    }

    /**
     * No button action is passed, so this empty-state widget offers no retry and no navigation.
     */
    @Composable
    private fun OrdersNotAvailableView() {
        AppTheme {
            ErrorWidget(
                errorState = ErrorState.ZERO_RESULTS,
                errorImage = R.drawable.orders_nodata_available,
                title = stringResource(id = R.string.err_no_orders_available_title),
                subtitle = stringResource(id = R.string.err_no_orders_available_subtitle),
            )
        }
    }

    /**
     * Turns an error button press into an action: NETWORK runs the given retry, and every other
     * state, such as SERVICE_FAILURE, pops back through the nav controller.
     */
    private fun handleErrorState(errorState: ErrorState, action: () -> Unit) {
        when (errorState) {
            ErrorState.NETWORK -> action()
            else -> {
                findNavController().navigateUp()
            }
        }
    }

    @Composable
    private fun PreviewOrdersFragment() {
        PageView {
            Column(modifier = Modifier.fillMaxWidth(),horizontalAlignment = Alignment.CenterHorizontally) {
                OrderItem(
                    OrderListItem(
                        title = "Online Order # 1331321",
                        date = "Date: Sep 09,2021",
                        total = "Order Total: $845.0",
                        status = "Status: Cancelled",
                        number = "1331321",
                        orderType = OrderType.ONLINE,
                        totalVisibility = View.VISIBLE,
                        statusVisibility = View.VISIBLE,
                        storeChain = OrderHistoryChain.DicksSportingGoods,
                        storeLogoDrawable = R.drawable.dicks_logo
                    )
                )
                OrderItem(
                    OrderListItem(
                        title = "Online Order # 1331321",
                        date = "Date: Dec 29,2022",
                        total = "Order Total: $45.0",
                        status = "Status: Fullfilled",
                        number = "1331321",
                        orderType = OrderType.ONLINE,
                        totalVisibility = View.VISIBLE,
                        statusVisibility = View.VISIBLE,
                        storeChain = OrderHistoryChain.DicksSportingGoods,
                        storeLogoDrawable = R.drawable.dicks_logo
                    )
                )
                OrderItem(
                    OrderListItem(
                        title = "Online Order # 1353244",
                        date = "Date: Jan 10,2023",
                        total = "Order Total: $245.0",
                        status = "Status: In Fullfillment",
                        number = "1353244",
                        orderType = OrderType.ONLINE,
                        totalVisibility = View.VISIBLE,
                        statusVisibility = View.VISIBLE,
                        storeChain = OrderHistoryChain.PublicLands,
                        storeLogoDrawable = R.drawable.public_lands_logo
                    )
                )
            }
        }
    }

    /**
     * Injection runs here so all lateinit fields are set before onCreateView composes content that
     * reads viewModel; the application must implement AccountComponentProvider or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    /**
     * Returns a ComposeView in place of an XML layout, and all screen content comes from
     * PagedOrderList.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PagedOrderList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The simple name of this named class is "OrdersFragment", so the empty-string fallback
        // does not apply here.
        performanceMonitor.setSessionLabel(
            OrdersFragment::class.simpleName ?: "",
            "Orders Fragment"
        )
        (activity as? BaseActivity)?.setToolbarContent {
            AppBar(
                title = stringResource(id = R.string.orders),
                contentColor = colorResource(id = R.color.background_color),
                showBackButton = true,
                onEvent = ::handleAppBarEvent,
                titleStyle = appFonts.toolbarTitle()
            )
        }

        // Observing with viewLifecycleOwner ties the subscription to the view, so effects stop
        // arriving once the view is destroyed and start again if it is recreated.
        viewModel.effects.observeEvent(viewLifecycleOwner) {
            when(it) {
                is OrdersSideEffect.NavigateToOrderDetails -> {
                    // Builds a navigation action carrying the order number and store chain name to
                    // the order details destination.
                    val action =
                        OrdersFragmentDirections.actionOrdersFragmentToOrderDetailsFragment(it.orderNumber, it.storeChainName)
                    navigateSafely(action)
                }
                OrdersSideEffect.ShowChatWithUs -> {
                    // Runs in the view's lifecycle scope, so the coroutine is cancelled if the
                    // view is destroyed; a new ChatManager is created for each ShowChatWithUs
                    // event.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val chatManager= ChatManager(requireActivity().application,resourceProvider)
                        chatManager.connect()

                    }
                }
            }
        }
    }

    /**
     * Only the back-click event is acted on; any other AppBarEvents value is ignored.
     */
    private fun handleAppBarEvent(events: AppBarEvents) {
        if (events == AppBarEvents.OnBackClickListener) {
            findNavController().navigateUp()
        }
    }
}
