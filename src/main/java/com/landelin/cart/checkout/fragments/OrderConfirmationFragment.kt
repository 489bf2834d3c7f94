/*
 * Shows the confirmation screen for a finished order, using the checkout response and items saved
 * in CheckoutSessionRepository. Injection happens in onAttach, before the lazily built view model
 * or any lateinit field is read. onViewCreated loads that saved data, connects the view model's
 * LiveData and flows to callback objects, and sets up listeners. It then resets badge, promo and
 * session state. The binding exists only between onCreateView and onDestroyView, and trackPurchase
 * reports the purchase at most once per view model because of the pointsLoaded flag.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.reusuableui.composables.components.ProductRecommendationsShimmerList
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.adapter.OrderSummaryAdapter
import com.landelin.cart.checkout.adapter.OrderConfirmationDeliveryMethodAdapter
import com.landelin.cart.checkout.viewmodel.OrderConfirmationViewModel
import com.landelin.cart.databinding.FragmentOrderConfirmationBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.utils.CartUtil
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.observeNonNull
import com.landelin.core.extensions.stripDollar
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.ItemModel
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.onboardbrands.listener.OnBoardBrandsNavigationListener
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrderConfirmationFragment : Fragment(), OnBoardBrandsNavigationListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses a safe call, so work
     * that runs after the view is gone does nothing instead of crashing.
     */
    internal var binding: FragmentOrderConfirmationBinding? = null
    enum class CardType {
        VISA, MASTERCARD, DISCOVER, AMEX, PLCC, COMC, PAYPAL, VALUELINK
    }
    internal var orderSummaryAdapter: OrderSummaryAdapter? = null
    internal var deliveryMethodAdapter: OrderConfirmationDeliveryMethodAdapter? = null
    /**
     * Copied from savedItems in onViewCreated, and stays an empty list when the repository holds
     * none.
     */
    private var items: List<com.landelin.repositories.cart.model.CartItemModel> = emptyList()

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var navigationRouter: NavigationRouterProvider

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

    /**
     * Lazy so the factory is read only after onAttach has injected it; the view model is scoped to
     * this fragment's ViewModelStore.
     */
    internal val viewModel: OrderConfirmationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OrderConfirmationViewModel::class.java]
    }

    /**
     * Registered in a property initializer, before the fragment is created, which
     * registerForActivityResult requires. When launched, a grant checks the gift switch; a denial
     * unchecks it and shows a short toast.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                binding?.giftSwitch?.isChecked = true
            } else {
                binding?.giftSwitch?.isChecked = false
                Toast.makeText(
                    requireContext(),
                    getString(R.string.order_confirmation_location_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    var scrollOffset: Int = 0
    internal val intPair = IntArray(2)
    /**
     * Injection must follow super.onAttach, and the application must implement
     * CartComponentProvider, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider)
            .getCartComponent()
            .inject(this)
    }

    /**
     * The back action from an onboarding dialog only closes the dialog and leaves this screen as
     * it is.
     */
    override fun onBackRequested(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }

    /**
     * Dismisses first, then lets the view model handle continuing to shop.
     */
    override fun onNextRequested(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
        viewModel.onContinueShopping()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        return FragmentOrderConfirmationBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        // Same-day delivery status is reset to NoData along with the binding, so the next screen
        // to read the repository does not see this order's status.
        binding = null
        checkoutSessionRepository.setSameDayDeliveryStatus(
            CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.NoData
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        //show bottom nav bar
        lifecycleScope.launch {
            // Launched on every resume, so the bottom navigation bar is shown again after
            // returning to this screen.
            showBottomNavBarIfAvailable(this@OrderConfirmationFragment)
        }
    }

    companion object {
        /**
         * Builds one purchase event from the checkout response. Missing cart items give an empty
         * list, a missing quantity counts as 1, and the price is parsed from listPrice after
         * removing the dollar sign. Revenue is total minus shipping and tax. For example, total
         * 110.0, shipping 5.0 and tax 8.0 give revenue 97.0, while missing pricing gives an empty
         * order id and zeros throughout.
         */
        internal suspend fun trackPurchase(
            fragment: OrderConfirmationFragment,
            payload: CheckoutResponse
        ) {
            // The flag is set before the suspend call, so a second call made while tracking is
            // still running also returns without sending.
            if (!fragment.viewModel.pointsLoaded) {
                fragment.viewModel.pointsLoaded = true
                fragment.viewModel.eventTrackingManager.trackEvent(
                    GenericAnalyticEvent.PurchaseEvent(
                        items = payload.cart?.items?.map {
                            CommerceItem(
                                quantity = it.quantity ?: 1,
                                price = it.listPrice?.stripDollar()?.toDoubleOrZero(),
                                sku = it.sku.orEmpty(),
                                productName = it.description?.firstOrNull().orEmpty(),
                                productBrand = it.manufacturer.orEmpty()
                            )
                        } ?: emptyList(),
                        orderId = payload.pricing?.orderID ?: "",
                        shipping = payload.pricing?.totalShipping ?: 0.0,
                        tax = payload.pricing?.totalTax ?: 0.0,
                        revenue = (payload.pricing?.total ?: 0.0).let {
                            it - ((payload.pricing?.totalShipping ?: 0.0) + (payload.pricing?.totalTax ?: 0.0))
                        }
                    )
                )
                fragment.viewModel.trackOrderConfirmationPageState(payload)
                fragment.viewModel.trackSponsoredProductsConversion(payload)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            OrderConfirmationFragment::class.simpleName.orEmpty(),
            "Order Confirmation Fragment"
        )
        // Logged-in users see the estimated points widget in its loading state, and guests have
        // that area hidden.
        if (authenticationRepository.isLoggedIn()) {
            binding?.composeBottom?.setContent {
                com.landelin.reusuableui.widget.EstimatedPointsWidget(com.landelin.reusuableui.model.EstimatedPointsDisplayState.Loading)
            }
        } else {
            binding?.composeBottom?.visibility = View.GONE
        }
        items = checkoutSessionRepository.savedItems.orEmpty()
        viewModel.sessionStateLive.observe(viewLifecycleOwner, SessionStateCallback(this))
        // Without a saved checkout response there is no order to show, so continue shopping is
        // triggered right away; the rest of the setup still runs.
        if (checkoutSessionRepository.checkoutResponseView.value == null) {
            viewModel.onContinueShopping()
        }

        viewModel.adManager.bindLifecycle(viewLifecycleOwner)
        viewModel.loadAd()
        // The shimmer placeholder is set and shown before the recommendations request below
        // starts.
        binding?.composeExtra?.apply {
            setContent {
                ProductRecommendationsShimmerList()
            }
            visibility = View.VISIBLE
        }
        viewModel.recommendedProductsData.observeNonNull(
            viewLifecycleOwner,
            ProductRecommendationsCallback(this)
        )
        viewModel.getRecommendedProducts()

        (activity as? BaseActivity)?.toolBarContainer?.visibility = View.GONE

        // One listener class serves all four controls, and the number passed tells it which
        // control was tapped.
        binding?.summaryLayout?.setOnClickListener(OrderConfirmationClickListener(this, 0))
        binding?.infoLayout?.setOnClickListener(OrderConfirmationClickListener(this, 1))
        binding?.submitButton?.setOnClickListener(OrderConfirmationClickListener(this, 2))
        // The gift switch gets both a touch listener and a click listener.
        binding?.giftSwitch?.setOnTouchListener(
            CheckoutTouchListener(1)
        )
        binding?.giftSwitch?.setOnClickListener(OrderConfirmationClickListener(this, 3))
        viewLifecycleOwner.lifecycleScope.launch {
            initializeClickListener(this@OrderConfirmationFragment)
        }
        orderSummaryAdapter = OrderSummaryAdapter(
            itemClickCallback = AdapterItemClickCallback(this)
        )
        binding?.recommendationList?.adapter = orderSummaryAdapter
        deliveryMethodAdapter =
            OrderConfirmationDeliveryMethodAdapter(resourceProvider)
        binding?.itemList?.adapter = deliveryMethodAdapter

        // Seeds the summary list directly from the saved response when one exists; otherwise the
        // list stays empty until the orderSummary observer delivers data.
        val response = checkoutSessionRepository.checkoutResponseView.value
        if (response != null) {
            orderSummaryAdapter?.submitList(
                CartUtil.toOrderSummaryItems(response.orderSummary)
            )
        }
        viewModel.orderConfirmationState.observe(
            viewLifecycleOwner,
            ObservedValueCallback1(this)
        )
        viewModel.orderSummary.observe(viewLifecycleOwner, ObservedValueCallback2(this))
        viewModel.promoDescription.observe(viewLifecycleOwner, ObservedValueCallback3(this))
        viewModel.continueShopping.observeNonNull(viewLifecycleOwner, ObservedValueCallback4(this))
        navigationRouter.routeLiveData().observe(
            viewLifecycleOwner,
            ObservedValueCallback5(this)
        )

        viewModel.adData.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            ObservedFlowCallback(this)
        )

        // Same-day status, collected only while the fragment is resumed, and text-order updates
        // are observed only when gifting is enabled.
        if (checkoutSessionUtil.isGiftingEnabled()) {
            checkoutSessionRepository.sameDayDeliveryStatusView.collectWithLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.RESUMED,
                SameDayStatusCallback(this)
            )
            viewModel.textOrderUpdateStatus.observe(
                viewLifecycleOwner,
                SameDayTextCallback(this)
            )
        }
        // The Int returned for the login state is used directly as the view's visibility value.
        binding?.summaryLayout?.visibility = checkoutSessionUtil.getShippingCost(authenticationRepository.isLoggedIn())

        // Greeting, personalised with the first name when one is known
        val firstName = viewModel.userProfileProvider.getFirstName()
        // With a first name of "Sam", the greeting becomes the greeting string followed by ",
        // Sam!"; an empty name leaves the plain greeting string.
        if (firstName.isNotEmpty()) {
            viewModel.greetingMessage.value =
                viewModel.resourceProvider.getString(R.string.order_confirmation_greeting) + ", " + firstName + "!"
        } else {
            viewModel.greetingMessage.value = viewModel.resourceProvider.getString(R.string.order_confirmation_greeting)
        }
        // The callback's owner is the view, so it is removed when the view is destroyed and
        // registered again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressCallback(this)
        )

        // These resets come last, after savedItems and the checkout response have already been
        // read at the top of this method.
        viewModel.resetBadgeCount()
        viewModel.clearAnyClickThroughPromos()
        viewModel.clearSessionStore()
    }

    /**
     * Add-to-cart opens the product quick view with the first component of the product; a card tap
     * opens the product detail page using its first and fourth components, an empty string, true
     * and null. Each branch also records its own analytics action.
     */
    internal val onRecommendedProductClick: (RecommendedItemEvent) -> Unit = { event: RecommendedItemEvent ->
        when (event) {
            is RecommendedItemEvent.OnAddToCartClicked -> {
                val (pId) = event.product
                viewModel.analyticsManager.trackAction("QuickView: ReferringPage=DataScienceRecs")
                findNavController().navigate(
                    deepLinkNavigation.productQuickViewUrl(
                        eCode = pId
                    )
                )
            }
            is RecommendedItemEvent.OnCardClicked -> {
                viewModel.analyticsManager.trackAction("dsRecommendationsOrderConfirmationClicked")
                val (pId, _, _, pName) = event.product
                findNavController().navigate(
                    deepLinkNavigation.productDetailUrl(
                        pId,
                        "",
                        true,
                        null,
                        pName
                    )
                )
            }
        }
    }

    /**
     * Hides the expandable title and shows the text-update view in its place, with a click
     * listener bound to this fragment.
     */
    fun setSmsClickListeners() {
        binding?.expandTitle?.visibility = View.GONE
        binding?.textUpdate?.visibility = View.VISIBLE
        binding?.textUpdate?.setItemClickListener(SmsItemClickListener(this))
    }

}
