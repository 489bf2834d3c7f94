/*
 * Runs the cart screen. It inflates the view binding, builds the toolbar and both adapters, then
 * routes LiveData and flows from the cart, checkout and PayPal view models into the views, handing
 * many reactions to handler objects that receive this fragment. Nearly every view change goes
 * through the nullable binding, so updates that arrive after onDestroyView do nothing.
 * restoreCheckoutState is the shared reload path: onResume, two fragment results, the error widget
 * and a back-stack flag all call it. onResume reloads only while paypalInProgress is false, and
 * both PayPal callbacks clear that flag.
 */
package com.landelin.cart.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalListener
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.adapter.CartAdapter
import com.landelin.cart.adapter.DeliveryMethodState
import com.landelin.cart.adapter.OrderSummaryAdapter
import com.landelin.cart.checkout.viewmodel.CheckoutViewModel
import com.landelin.cart.databinding.FragmentCartBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.viewmodel.CartOrderSummaryState
import com.landelin.cart.viewmodel.CartViewModel
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.observeOnce
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.provider.PayPalProvider
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.composables.components.RecommendedProductsComposable
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel
import com.landelin.reusuableui.widget.AppToolbarWidget
import com.landelin.reusuableui.widget.RoundedOutlineProvider
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements PayPalListener so the PayPal result comes back through onPayPalSuccess or
 * onPayPalFailure. The injected lateinit fields and the lazy view models are filled in onAttach,
 * so nothing may read them before then.
 */
class CartFragment : Fragment(), PayPalListener {
    internal var pendingSource: String = ""
    /**
     * Set in onCreateView and cleared in onDestroyView. Callers use safe calls, so a null binding
     * skips the view work instead of throwing.
     */
    internal var binding: FragmentCartBinding? = null
    internal var cartAdapter: CartAdapter? = null
    internal var orderSummaryAdapter: OrderSummaryAdapter? = null
    /**
     * While true, onResume skips both the cart reload and checkoutSessionRepository.reset(). Both
     * PayPal callbacks set it back to false.
     */
    internal var paypalInProgress: Boolean = false
    internal var alertDialog: AlertDialog? = null
    internal var quantityPickerDialog: AlertDialog? = null
    internal var toolbarWidget: AppToolbarWidget? = null

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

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

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var payPalProvider: PayPalProvider

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Each view model is scoped to this fragment through ViewModelProvider(this) and built on
     * first access with the injected factory, so first use must come after onAttach.
     */
    internal val paypalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PaypalViewModel::class.java]
    }
    internal val checkoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
    }
    internal val cartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CartViewModel::class.java]
    }
    internal val snackBarHostState = SnackBarCustomHostState()

    /**
     * Only OnCardClicked navigates, to the product detail deep link with isSelected = true and the
     * product's url as recommendationUrl. Any other event is ignored.
     */
    internal val recentlyViewedAndRecommendedClick: (RecommendedItemEvent) -> Unit = {
        if (it is RecommendedItemEvent.OnCardClicked) {
            val product = it.product
            findNavController().navigate(
                deepLinkNavigation.productDetailUrl(
                    product.eCode,
                    isSelected = true,
                    recommendationUrl = product.url
                )
            )
        }
    }

    /**
     * Records dsRecommendationsClicked for every event before checking its type. A card click
     * opens product detail, the same way as recentlyViewedAndRecommendedClick. Add to cart records
     * a second action and opens quick view.
     */
    private val onRecommendedProductClick: (RecommendedItemEvent) -> Unit = {
        cartViewModel.analyticsManager?.trackAction("dsRecommendationsClicked")
        if (it is RecommendedItemEvent.OnCardClicked) {
            val product = it.product
            findNavController().navigate(
                deepLinkNavigation.productDetailUrl(
                    product.eCode,
                    isSelected = true,
                    recommendationUrl = product.url
                )
            )
        } else if (it is RecommendedItemEvent.OnAddToCartClicked) {
            cartViewModel.analyticsManager?.trackAction("QuickView: ReferringPage=DataScienceRecs")
            findNavController().navigate(
                deepLinkNavigation.productQuickViewUrl(it.product.eCode)
            )
        }
    }

    companion object {
        const val EMPTY_INDEX = 0
    }

    /**
     * A safe cast: if the host activity is not a BaseActivity, the call does nothing.
     */
    internal fun setActivityLoadingState(isLoading: Boolean) {
        (activity as? BaseActivity)?.setLoading(isLoading)
    }

    /**
     * requireContext() runs only when payPalCheckoutButton exists, because a safe call skips
     * evaluating its arguments. Both checkout buttons stay disabled until hideCheckoutLoading
     * re-enables them.
     */
    internal fun showCheckoutLoading() {
        binding?.checkoutLoadingOverlay?.visibility = View.VISIBLE
        binding?.payPalCheckoutButton?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.neutral_light_gray
            )
        )
        binding?.payPalCheckoutButton?.setLoadingIndicatorVisible(true)
        binding?.payPalCheckoutButton?.isEnabled = false
        binding?.checkoutButton?.isEnabled = false
    }

    /** Shows the loading skeleton and reloads the cart (after a sign-in or a change of store). */
    internal fun refreshCart() = restoreCheckoutState()

    // Shows the loading skeleton and reloads the cart.
    private fun restoreCheckoutState() {
        // The skeleton is shown before the request starts. It is hidden later, when isLoading
        // emits false and its observer calls setCartLoadingState(View.GONE).
        setCartLoadingState(View.VISIBLE)
        cartViewModel.getCartAndOrderSummary(isFromNavToCart = false)
    }

    /**
     * Keeps the order summary list and its loading view as opposites. VISIBLE shows the list,
     * hides the loader and marks delivery Ready. GONE or INVISIBLE shows the loader and marks
     * delivery Loading.
     */
    internal fun setDeliveryVisibility(visibility: Int) {
        binding?.orderSummary?.orderSummaryRecyclerView?.visibility = visibility
        binding?.orderSummary?.orderSummaryLoadingView?.visibility =
            if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        cartAdapter?.updateDeliveryMethodState(
            if (visibility == View.VISIBLE) DeliveryMethodState.Ready else DeliveryMethodState.Loading
        )
    }

    /**
     * Only View.VISIBLE takes the loading branch. Any other value, including INVISIBLE, runs the
     * loaded branch. The scroll view is made visible in both branches.
     */
    internal fun setCartLoadingState(visibility: Int) {
        binding?.scrollView?.visibility = View.VISIBLE
        binding?.cartShimmerLayout?.visibility = visibility
        if (visibility == View.VISIBLE) {
            cartAdapter?.updateDeliveryMethodState(
                DeliveryMethodState.Loading
            )
            binding?.cartSkeletonComposeView?.let { skeletonView ->
                skeletonView.setContent {
                    CartSkeletonLoaderItem()
                }
                skeletonView.visibility = View.VISIBLE
            }
            // Loading collapses the motion layout, hides the entry list, content group,
            // recommendations and checkout group, and puts the delivery section into its loading
            // state.
            binding?.cartMotionLayout?.transitionToState(R.id.collapsed)
            binding?.cartRecyclerView?.visibility = View.GONE
            binding?.cartContentGroup?.visibility = View.GONE
            binding?.cartMotionLayout?.visibility = View.VISIBLE
            binding?.checkoutButton?.isEnabled = false
            // An empty cart hides checkout; a cart loading again shows it (disabled until loaded).
            binding?.checkoutButton?.visibility = View.VISIBLE
            binding?.recommendationsComposeView?.visibility = View.GONE
            binding?.checkoutGroup?.visibility = View.GONE
            setDeliveryVisibility(View.GONE)
            // Signed-in users see a PayPal button skeleton. Guests have the PayPal compose view
            // hidden entirely.
            if (authenticationRepository.isSignedIn()) {
                binding?.payPalComposeView?.setContent {
                    PayPalButtonSkeletonShimmerLoadingView()
                }
            } else {
                binding?.payPalComposeView?.visibility = View.GONE
            }
        } else {
            // The loaded branch does not re-enable checkoutButton or show checkoutGroup. It only
            // swaps the skeleton for the list, recommendations and motion layout.
            binding?.cartSkeletonComposeView?.visibility = View.GONE
            // The cart has loaded: the PayPal placeholder is cleared (the PayPal button shows where PayPal is offered).
            binding?.payPalComposeView?.setContent {}
            binding?.cartRecyclerView?.visibility = View.VISIBLE
            binding?.cartMotionLayout?.visibility = View.VISIBLE
            binding?.recommendationsComposeView?.visibility = View.VISIBLE
        }
    }

    /**
     * Converts the nonce into a payment request, locks the checkout buttons, submits the request
     * through paypalViewModel, and stores the same request on checkoutSessionRepository.
     */
    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        paypalInProgress = false
        val paypalPaymentRequest: PayPalPaymentRequest =
            PayPalProvider.toPaymentRequest(payPalAccountNonce)
        showCheckoutLoading()
        paypalViewModel.submitPayPalPayment(paypalPaymentRequest)
        checkoutSessionRepository.payPalPaymentRequest = paypalPaymentRequest
    }

    /**
     * Clears the in-progress flag and restores the buttons. The exception is not used here.
     */
    override fun onPayPalFailure(error: Exception) {
        paypalInProgress = false
        hideCheckoutLoading()
    }

    /**
     * Undoes each step of showCheckoutLoading: hides the overlay, restores the PayPal button color
     * and turns off its spinner. It then enables both buttons whatever their state was before.
     */
    private fun hideCheckoutLoading() {
        binding?.checkoutLoadingOverlay?.visibility = View.GONE
        binding?.payPalCheckoutButton?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.cart_paypal_button_background
            )
        )
        binding?.payPalCheckoutButton?.setLoadingIndicatorVisible(false)
        binding?.checkoutButton?.isEnabled = true
        binding?.payPalCheckoutButton?.isEnabled = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application does not implement
        // CartComponentProvider.
        val appComponent =
            (requireActivity().application as CartComponentProvider).getCartComponent()
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, not with the view, so these listeners survive view recreation.
        // Either result reloads the cart.
        setFragmentResultListener("ProductQuickViewResultRequestKey") { _, _ ->
            restoreCheckoutState()
        }
        setFragmentResultListener("On_Guest_Favorite_Login") { _, _ ->
            restoreCheckoutState()
        }
    }

    /**
     * Ignores transit, enter and nextAnim, so entering and leaving both use fade_in.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return AnimationUtils.loadAnimation(
            activity,
            com.landelin.cart.R.anim.fade_in
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCartBinding.inflate(inflater, container, false)
        val toolbar = AppToolbarWidget(requireContext())
        toolbar.setTitle(getString(R.string.cart_toolbar_title))
        toolbar.setBackVisible(false)
        toolbarWidget = toolbar
        // Runs in the fragment's lifecycleScope rather than the view's. A null simpleName falls
        // back to an empty trace name.
        lifecycleScope.launch {
            performanceMonitor.startTrace(
                CartFragment::class.simpleName ?: "",
                "CartScreen"
            )
        }
        orderSummaryAdapter = OrderSummaryAdapter()
        initCartAdapter()
        // Collects in the view lifecycle scope until the view is destroyed. Each message sets
        // PayPal visibility from sign-in alone, while the cartEntries observer also checks the
        // express checkout flag, so whichever runs last decides.
        viewLifecycleOwner.lifecycleScope.launch {
            cartViewModel.cartOrderMessage.collect {
                binding?.payPalComposeView?.isVisible = authenticationRepository.isSignedIn()
            }
        }
        cartViewModel.isCartEmpty.observe(viewLifecycleOwner) { isEmpty ->
            binding?.emptyCartWidget?.isVisible = isEmpty
        }
        // Only a false value hides the skeleton. True just forwards the activity-wide loading
        // indicator.
        cartViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            setActivityLoadingState(isLoading)
            if (!isLoading) {
                setCartLoadingState(View.GONE)
            }
        }
        cartViewModel.isDeliveryMethodLoading.observe(viewLifecycleOwner) { isDeliveryLoading ->
            setDeliveryVisibility(if (isDeliveryLoading) View.GONE else View.VISIBLE)
        }
        // One handler is built per view. Each emission is wrapped in a new EventWrapper before it
        // is passed on.
        val orderSummaryHandler = ObserveOrderSummaryHandler(this)
        cartViewModel.orderSummary.observe(viewLifecycleOwner) {
            orderSummaryHandler(EventWrapper(it))
        }
        // Each new form ID makes the feedback card visible and replaces its content.
        cartViewModel.feedbackSurveyFormId.observe(viewLifecycleOwner) { formId ->
            binding?.feedbackCompose?.apply {
                visibility = View.VISIBLE
                setContent { FeedbackPrimaryCardContent(this@CartFragment, formId)() }
            }
        }
        cartViewModel.cartEntries.observe(viewLifecycleOwner) {
            // The emission is skipped unless both the entry list and it.second.second are
            // non-null.
            val cartEntries = it.first ?: return@observe
            it.second.second ?: return@observe
            // PayPal is shown only to signed-in users when the express checkout flag is on.
            binding?.payPalComposeView?.isVisible = authenticationRepository.isSignedIn() && featureFlagRepository.isExpressCheckoutButtonEnable()
            cartAdapter?.submitList(cartEntries)
        }
        val errorStateHandler = CartFragmentObserveErrorStateLambda(this)
        // Clears the activity loading indicator before the error handler runs, so an error never
        // leaves the spinner on.
        cartViewModel.errorState.observe(viewLifecycleOwner) {
            setActivityLoadingState(false)
            errorStateHandler(it)
        }
        cartViewModel.cartErrorMessages.observe(viewLifecycleOwner, ObserveCartErrorHandler(this))
        cartViewModel.cartLoadingVisibility.observe(viewLifecycleOwner, ObserveCartEventHandler(this))
        checkoutViewModel.promotionState.observe(viewLifecycleOwner, CartFragmentObservePromotionLambda(this))
        val favoritesActionEffectHandler = CartFragmentObserveFavoritesActionEffectLambda(this)
        cartViewModel.favoritesActionEffect.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) { favoritesActionEffectHandler(it) }
        binding?.orderSummary?.orderSummaryRecyclerView?.run {
            adapter = orderSummaryAdapter
        }
        // Turning off change animations makes updated rows redraw in place instead of
        // cross-fading.
        binding?.cartRecyclerView?.run {
            adapter = cartAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        binding?.checkoutButton?.setOnClickListener(CartFragmentActionClickListener(this, 4))
        binding?.errorWidget?.actionListener = { restoreCheckoutState() }
        // Reloads the cart once for each true result posted under "bundle_refresh_cart".
        findNavController().currentBackStackEntry?.let { entry ->
            entry.savedStateHandle.getLiveData<Boolean>("bundle_refresh_cart")
                .observe(viewLifecycleOwner) { refresh ->
                    if (refresh == true) {
                        // The flag is set back to false before reloading. Re-observing the entry,
                        // for example after the view is recreated, then does not trigger a second
                        // reload.
                        entry.savedStateHandle["bundle_refresh_cart"] = false
                        restoreCheckoutState()
                    }
                }
        }
        // Every new view starts in the collapsed motion state, the same state the loading skeleton
        // uses.
        binding?.cartMotionLayout?.transitionToState(R.id.collapsed)
        return binding?.root
    }

    override fun onDestroyView() {
        // References are cleared before super so the adapters, toolbar, dialog and binding do not
        // hold the destroyed view. quantityPickerDialog is left as it is.
        cartAdapter = null
        orderSummaryAdapter = null
        toolbarWidget = null
        alertDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.onToolbarShown()
        cartViewModel.onScreenPaused()
    }

    override fun onResume() {
        super.onResume()
        // Reinstalls this screen's toolbar and shows the bottom navigation each time the fragment
        // resumes.
        lifecycleScope.launch {
            toolbarWidget?.let { (activity as? BaseActivity)?.setToolbar(it) }
        }
        lifecycleScope.launch {
            (activity as? BaseActivity)?.setBottomNavVisibility(true)
        }
        // Unless a PayPal flow is running, every resume reloads the cart and resets the checkout
        // session.
        if (paypalInProgress.not()) {
            restoreCheckoutState()
            checkoutSessionRepository.reset()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tags the performance session as the Cart screen, using the same simpleName fallback as
        // the trace in onCreateView.
        performanceMonitor.setSessionLabel(
            CartFragment::class.simpleName ?: "",
            "Cart",
        )
        binding?.authenticationWidget?.outlineProvider = RoundedOutlineProvider(resources)
        // observeOnce builds the recommendations composable from the first list only. Later
        // emissions of this LiveData do not rebuild it.
        cartViewModel.recommendedProducts.observeOnce(viewLifecycleOwner) { recommendedProducts ->
            binding?.recommendationsComposeView?.setContent {
                RecommendedProductsComposable(
                    items = recommendedProducts,
                    onItemClicked = recentlyViewedAndRecommendedClick,
                    onAddToCartClicked = onRecommendedProductClick,
                    resourceProvider = resourceProvider,
                    featureFlagRepository = featureFlagRepository
                )
            }
        }
        cartViewModel.recommendedProductsResult.observe(viewLifecycleOwner, CartFragmentObserveRecommendedProductsLambda(this))
        // The snackbar host fills the compose view and aligns its content to the bottom center.
        binding?.snackBarComposeView?.setContent {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                CartFragmentOnViewCreatedLambda(this@CartFragment)()
            }
        }
    }
}
