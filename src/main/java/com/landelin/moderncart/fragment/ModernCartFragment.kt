/*
 * Runs the shopping cart screen: it builds the toolbar, the cart and order-summary lists and
 * several Compose views, and ties them to LiveData and flows from a fragment-scoped cart view
 * model. onAttach injects the dependencies, and onCreateView inflates the binding, registers the
 * observers and starts the checkout button in its loading state. onResume shows the skeleton and
 * starts the first load until a cart has arrived. Each cart emission switches the screen to its
 * loaded state, and each order summary reveals the summary list. Reloads also come from
 * pull-to-refresh, fragment results, the error retry and a back-stack flag, and onDestroyView
 * drops every view reference.
 */
package com.landelin.moderncart.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.livedata.observeAsState
import com.landelin.reusuableui.composables.ProductScreenListShimmerView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.databinding.FragmentCartBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.observeValue
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.moderncart.adapter.DeliveryMethodState
import com.landelin.moderncart.adapter.ModernCartAdapter
import com.landelin.moderncart.adapter.ModernOrderSummaryAdapter
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.moderncart.checkout.viewmodel.ModernCheckoutViewModel
import com.landelin.moderncart.viewmodel.ModernCartViewModel
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonColors
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.widget.AppToolbarWidget
import com.landelin.reusuableui.widget.RoundedOutlineProviderWidget
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ModernCartFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?., so callbacks
     * that arrive after the view is gone do nothing.
     */
    internal var binding: FragmentCartBinding? = null

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository
    internal var cartAdapter: ModernCartAdapter? = null
    internal var orderSummaryAdapter: ModernOrderSummaryAdapter? = null
    internal var toolbarWidget: AppToolbarWidget? = null
    /**
     * Set by the first cart emission and kept on the fragment, so when the view is rebuilt from
     * the back stack onResume skips the skeleton and the forced load.
     */
    internal var initialLoadDone = false
    internal var alertDialog: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * ViewModelProvider(this) scopes the instance to this fragment, so it survives view recreation
     * and configuration changes.
     */
    internal val modernCheckoutViewModel: ModernCheckoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernCheckoutViewModel::class.java]
    }
    internal val cartViewModel: ModernCartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernCartViewModel::class.java]
    }

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: ModernCheckoutSessionUtilImp

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * A collector started in onCreateView copies its text and isButtonEnabled onto checkoutButton.
     */
    internal val loadingButtonState =
        MutableStateFlow(
            ProgressIndicatorButtonUiState()
        )
    private val actionButtonState =
        MutableStateFlow(
            ProgressIndicatorButtonUiState()
        )
    internal val snackBarHostState: SnackBarCustomHostState = SnackBarCustomHostState()

    /**
     * If the host is not a BaseActivity, the safe cast yields null and the call is skipped.
     */
    internal fun setBaseActivityLoading(loading: Boolean) {
        (activity as? BaseActivity)?.setLoading(loading)
    }

    // VISIBLE puts the screen into its loading state, any other value shows the loaded cart.
    fun setContentVisibility(loadingVisibility: Int) {
        binding?.cartContainer?.isVisible = true
        binding?.loadingContainer?.visibility = loadingVisibility
        // The skeleton's rows and recommendation cards are drawn outside loadingContainer.
        binding?.cartShimmerComposeView?.visibility = loadingVisibility
        binding?.recommendationsShimmerComposeView?.visibility = loadingVisibility
        if (loadingVisibility == View.VISIBLE) {
            // The cart adapter shows delivery-method placeholders until
            // setDeliveryLoadingVisibility(View.VISIBLE) marks them Ready.
            cartAdapter?.setDeliveryMethodState(DeliveryMethodState.Loading)
            binding?.recommendationsShimmerComposeView?.apply {
                setContent(recommendationsShimmerLambda)
                isVisible = true
            }
            // Moves the checkout button layout to its progressBar state so a spinner replaces the
            // idle button while loading.
            binding?.checkoutButtonLayout?.transitionToState(R.id.progressBar)
            binding?.cartRecyclerView?.isVisible = false
            binding?.cartDetailsGroup?.isVisible = false
            binding?.checkoutButtonLayout?.isVisible = true
            binding?.checkoutButton?.isVisible = true
            // Disables the button and shows the loading text, so checkout cannot start on a cart
            // that is still loading.
            setCheckoutButtonLoading()
            binding?.swipeRefreshLayout?.isVisible = false
            binding?.checkoutDetailsGroup?.isVisible = false
            // GONE hides the order summary list and, since GONE is not VISIBLE, shows its shimmer
            // and keeps the adapter in Loading.
            setDeliveryLoadingVisibility(View.GONE)
            // The points placeholder appears only for members while the estimated-points flag is
            // on; everyone else gets no placeholder.
            if (cartViewModel.accountRepository.isMember() &&
                cartViewModel.remoteConfigManager.isEstimatedPointsEnabled()
            ) {
                binding?.estimatedPointsComposeView?.setContent(estimatedPointsLoadingLambda)
                binding?.estimatedPointsComposeView?.isVisible = true
            } else {
                binding?.estimatedPointsComposeView?.isVisible = false
            }
        } else {
            // The points placeholder shows only while loading; the points go in estimatedPointsView.
            binding?.estimatedPointsComposeView?.isVisible = false
            // cartDetailsGroup is not restored here; its visibility comes from the
            // emptyCartVisibility observer.
            binding?.cartRecyclerView?.isVisible = true
            binding?.checkoutButtonLayout?.isVisible = true
            binding?.swipeRefreshLayout?.isVisible = true
        }
    }

    /**
     * The argument sets the summary list, and the shimmer is shown for any other value. For
     * example, VISIBLE gives list shown, shimmer hidden and Ready, while GONE or INVISIBLE give
     * list hidden, shimmer shown and Loading.
     */
    fun setDeliveryLoadingVisibility(visibility: Int) {
        binding?.orderSummaryLayout?.orderSummaryRecyclerView?.visibility = visibility
        binding?.orderSummaryLayout?.orderSummaryShimmer?.isVisible = visibility != View.VISIBLE
        cartAdapter?.setDeliveryMethodState(
            if (visibility == View.VISIBLE) DeliveryMethodState.Ready
            else DeliveryMethodState.Loading
        )
    }

    internal fun setCheckoutButtonLoading() {
        // copy keeps every other field of the current state, such as colours, and changes only the
        // three given.
        loadingButtonState.update {
            it.copy(
                isLoading = true,
                isButtonEnabled = false,
                text = getString(R.string.button_text_loading)
            )
        }
    }

    /**
     * Only a card click leads anywhere, to the product detail deep link with the recommendation
     * URL. Every other event is ignored, and nothing is tracked.
     */
    internal val recentlyViewedAndRecommendedClick: (RecommendedItemEvent) -> Unit = { event ->
        when (event) {
            is RecommendedItemEvent.OnCardClicked -> {
                val product = event.product
                findNavController().navigate(
                    deepLinkNavigation.productDetailUrl(
                        product.eCode,
                        isSelected = true,
                        recommendationUrl = product.url
                    )
                )
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * The recommendations event is tracked for every event before branching, including the ones
     * that are ignored below.
     */
    internal val onRecommendedProductClick: (RecommendedItemEvent) -> Unit = { event ->
        cartViewModel.analyticsManager?.trackEvent("dsRecommendationsClicked")
        when (event) {
            is RecommendedItemEvent.OnCardClicked -> {
                findNavController().navigate(
                    deepLinkNavigation.productDetailUrl(
                        event.product.eCode,
                        isSelected = true,
                        recommendationUrl = event.product.url
                    )
                )
            }

            is RecommendedItemEvent.OnAddToCartClicked -> {
                // Add-to-cart opens the quick view instead of adding the item here. Its result
                // comes back through the ProductQuickViewResultRequestKey listener, which reloads
                // the cart.
                cartViewModel.analyticsManager?.trackEvent("QuickView: ReferringPage=DataScienceRecs")
                findNavController().navigate(
                    deepLinkNavigation.productQuickViewUrl(
                        event.product.eCode
                    )
                )
            }

            else -> { /* no-op */
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach and before onCreate. The application object must
        // implement CartComponentProvider, or the cast throws.
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered once per fragment in onCreate, so results delivered while
        // the view is being rebuilt still trigger a reload.
        setFragmentResultListener("ProductQuickViewResultRequestKey") { _, _ ->
            cartViewModel.loadCart(true, true)
        }
        setFragmentResultListener("On_Guest_Favorite_Login") { _, _ ->
            cartViewModel.loadCart(true, true)
        }
    }

    /**
     * The same scale animation is returned for every transition, entering or leaving; transit and
     * nextAnim are ignored.
     */
    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? = AnimationUtils.loadAnimation(activity, R.anim.scale_animation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCartBinding.inflate(inflater, container, false)
        // Built once per view and handed to the activity in onResume, not here.
        toolbarWidget = AppToolbarWidget(requireContext()).apply {
            // When the ENABLE_BL resource flag is true, the brand suffix string is appended after
            // a space.
            val brandTag = if (cartViewModel.resourceProvider.getBoolean(R.bool.ENABLE_BL))
                "${getString(R.string.app_anchorman)} ${getString(R.string.toolbar_brand_bl_suffix)}"
            else
                getString(R.string.app_anchorman)
            setTitle(brandTag)
            showBackButton(false)
        }
        lifecycleScope.launch {
            binding?.swipeRefreshLayout?.setOnRefreshListener {
                // Pull-to-refresh is the only reload that passes false as the first argument. The
                // retry and onResume pass (true, false), and result-driven reloads pass (true,
                // true).
                cartViewModel.loadCart(false, true)
            }
        }

        // Opening unavailable items from the summary only records an analytics event here.
        orderSummaryAdapter = ModernOrderSummaryAdapter(
            listener = {
                analyticsManager.trackEvent("Cart: View unavailable items")
            },
            isSlimmer = true
        )

        // Collected in the view's scope, so it is cancelled with the view. StateFlow hands over
        // its current value at once, so the button text is set right away.
        viewLifecycleOwner.lifecycleScope.launch {
            loadingButtonState.collect { binding?.checkoutButton?.apply { text = it.text; isEnabled = it.isButtonEnabled } }
        }

        cartViewModel.emptyCartVisibility.observe(viewLifecycleOwner) { visibility ->
            binding?.cartDetailsGroup?.visibility = visibility
        }

        cartViewModel.messages.observe(viewLifecycleOwner) { messages ->
            cartAdapter?.setMessages(messages)
        }

        // Runs on every emission, so each reload ends by switching the skeleton off.
        cartViewModel.cartLiveData.observe(viewLifecycleOwner) {
            initialLoadDone = true
            setContentVisibility(View.GONE)
        }

        cartViewModel.orderSummaryAlias.observe(viewLifecycleOwner) { summary ->
            orderSummaryAdapter?.setSummary(summary)
            // A summary arriving reveals the list, hides its shimmer and moves the adapter's
            // delivery methods to Ready.
            setDeliveryLoadingVisibility(View.VISIBLE)
        }

        cartViewModel.deliveryTextAlias.observe(viewLifecycleOwner) { deliveryText ->
            cartAdapter?.setDeliveryText(deliveryText)
        }

        // The error view shows whenever errorState holds any non-null value and hides again when
        // it is cleared.
        cartViewModel.errorState.observe(viewLifecycleOwner) { error ->
            binding?.errorStateView?.isVisible = error != null
        }

        // Every effect clears the activity loading indicator, whatever it carries. Effects are
        // collected only while the view is at least STARTED.
        cartViewModel.effectsFlow.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) {
            setBaseActivityLoading(false)
        }

        // Registered again on each new view, and registering a key replaces its earlier listener,
        // so only one listener stays active.
        setFragmentResultListener("SAVE_REMOVE_FAVORITE_FROM_LIST_RESULT_REQUEST_KEY") { _, _ ->
            cartViewModel.loadCart(true, true)
        }

        binding?.orderSummaryLayout?.orderSummaryRecyclerView?.apply {
            adapter = orderSummaryAdapter
        }

        initCartAdapter()
        // initCartAdapter must run first, or a null adapter would be set.
        binding?.cartRecyclerView?.adapter = cartAdapter
        binding?.checkoutButton?.setOnClickListener {
            // Passes the cart item count, or 0 when no cart has loaded yet.
            findNavController().navigate(R.id.action_modernCartFragment_to_modernCheckoutFragment,
                Bundle().apply { putInt("cartItemCount", cartViewModel.cartLiveData.value?.peekContent()?.count ?: 0) })
        }
        (binding?.cartRecyclerView?.itemAnimator as? SimpleItemAnimator)?.apply {
            // With change animations off, updated rows are rebound in place instead of
            // cross-fading.
            supportsChangeAnimations = false
        }
        // Retry shows the skeleton first and then loads again, using the same arguments as the
        // first load in onResume.
        binding?.errorStateView?.actionListener = {
            setContentVisibility(View.VISIBLE)
            cartViewModel.loadCart(true, false)
        }
        // This observer follows the view's lifecycle. A destination that sets
        // "bundle_refresh_cart" to true forces one reload when the user returns here.
        findNavController().currentBackStackEntry?.let { entry ->
            entry.savedStateHandle.getLiveData<Boolean>("bundle_refresh_cart")
                .observe(viewLifecycleOwner) { refresh ->
                    if (refresh == true) {
                        // The flag is reset before reloading, so a replayed true does not reload
                        // again when the observer is attached anew.
                        entry.savedStateHandle["bundle_refresh_cart"] = false
                        cartViewModel.loadCart(true, true)
                    }
                }
        }

        // The button starts in its loading state even before onResume. update leaves
        // isButtonEnabled at its current value.
        binding?.checkoutButtonLayout?.transitionToState(R.id.progressBar)
        loadingButtonState.update {
            it.copy(isLoading = true, text = getString(R.string.button_text_loading))
        }
        actionButtonState.update {
            it.copy(
                isLoading = false,
                isButtonEnabled = false,
                text = it.text,
                buttonColors = ProgressIndicatorButtonColors.defaultColors(),
                buttonDrawableResId = R.drawable.ic_arrow_next,
                isClickable = false
            )
        }
        return binding?.root
    }

    /**
     * The fragment can outlive its view on the back stack, so adapters, the toolbar, the dialog
     * and the binding are dropped before super to avoid holding a dead view.
     */
    override fun onDestroyView() {
        cartAdapter = null
        orderSummaryAdapter = null
        toolbarWidget = null
        alertDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.hideLoading()
        cartViewModel.onScreenPaused()
    }

    override fun onResume() {
        super.onResume()
        // return@launch skips setting the toolbar when the view has already been destroyed and
        // toolbarWidget is null.
        lifecycleScope.launch {
            (activity as? BaseActivity)?.setToolbar(toolbarWidget ?: return@launch)
        }
        lifecycleScope.launch {
            (activity as? BaseActivity)?.setBottomNavVisibility(isVisible = true, isCustomBackIconVisible = false)
        }
        // Only before the first cart arrives. Later resumes show the existing content and rely on
        // refreshes and results for new data.
        if (!initialLoadDone) {
            setContentVisibility(View.VISIBLE)
            cartViewModel.loadCart(true, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simpleName is nullable for anonymous classes, so an empty label is used as the fallback.
        performanceMonitor.setSessionLabel(
            ModernCartFragment::class.simpleName ?: "",
            "Cart"
        )
        // Clips contentCard to the outline that RoundedOutlineProviderWidget supplies.
        binding?.contentCard?.outlineProvider = RoundedOutlineProviderWidget(resources)
        observeCart()
        cartViewModel.favoritesLiveData.observeValue(viewLifecycleOwner) { recommendations ->
            cartAdapter?.setRecommendedProducts(recommendations)
        }

        binding?.recommendationsComposeView?.setContent {
            // observeAsState recomposes this block on each change; a null or empty list draws
            // nothing.
            val products = cartViewModel.deduplicatedRecommendedProducts.observeAsState().value
            if (!products.isNullOrEmpty()) {
                Products(
                    products = products,
                    analyticsManager = analyticsManager,
                    onCardClick = recentlyViewedAndRecommendedClick,
                    onProductEvent = onRecommendedProductClick
                )
            }
        }

        binding?.cartShimmerComposeView?.setContent {
            ProductScreenListShimmerView()
        }

        binding?.deliveryAddressComposeView?.setContent {
            // Nothing is drawn until the summary LiveData holds a value.
            cartViewModel.summaryLiveData.observeAsState().value?.let { summary ->
                FREDeliveryAddressWidget(
                    summary = summary,
                    entryPoint = FreeShipEligibilityEntryPoint.MODERN_CART,
                    onPaypalWarningCtaClicked = {
                        analyticsManager.trackEvent("Cart: View unavailable items")
                    }
                )
            }
        }
    }
}
