/*
 * Runs the checkout screen. It takes its dependencies from the application's cart component in
 * onAttach. onViewCreated then links each row's click to a view model call or a navigation, and
 * subscribes to LiveData and flows from ModernCheckoutViewModel, ModernCartViewModel and
 * ModernCheckoutSessionRepository; several of those subscriptions go to observer classes that
 * receive this fragment. The selection flags and buttonState are the shared state:
 * updatePlaceOrderButton turns the flags into the place-order button's enabled state. Injection
 * must happen before either view model is first read. All view access goes through the nullable
 * binding, so callbacks that arrive after onDestroyView do nothing.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.core.remote_config.getFeedbackConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.material3.Text
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.databinding.FragmentCheckoutBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.observeWithOwner
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.moderncart.adapter.ModernOrderSummaryAdapter
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.moderncart.checkout.model.ModernCheckoutOrderSummaryState
import com.landelin.moderncart.checkout.viewmodel.ADDRESS_UPDATED
import com.landelin.moderncart.checkout.viewmodel.ADDRESS_UPDATE_ERROR
import com.landelin.moderncart.checkout.viewmodel.CHECKOUT_SESSION
import com.landelin.moderncart.checkout.viewmodel.ConsentRequired
import com.landelin.moderncart.checkout.viewmodel.ModernCheckoutViewModel
import com.landelin.moderncart.checkout.viewmodel.ORDER_PLACED
import com.landelin.moderncart.checkout.viewmodel.TextOrderTurnedOn
import com.landelin.repositories.account.models.StoreInfo
import com.landelin.repositories.checkout.model.domain.AddressBookState
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.widget.FeedbackButton
import androidx.compose.ui.res.colorResource
import com.landelin.moderncart.viewmodel.ModernCartViewModel
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.widget.AppToolbarWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ModernCheckoutFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so a
     * late observer or coroutine callback touches no view.
     */
    internal var binding: FragmentCheckoutBinding? = null

    /**
     * Only this flag is written in this file: address book events set it, and a ship-station
     * address clears it. Both paymentSelected and deliverySelected are only read here, by
     * updatePlaceOrderButton and showMissingSelections.
     */
    internal var addressSelected: Boolean = false
    internal var deliverySelected: Boolean = false
    internal var paymentSelected: Boolean = false
    /**
     * Passed as productId when navigating to the delivery speed screen. It starts at 0 and is not
     * changed in this file.
     */
    var deliverySpeed = 0
    private var toolbar: AppToolbarWidget? = null

    /**
     * Built near the end of onViewCreated, after the observers that submit lists to it are
     * registered. LiveData only delivers once the view lifecycle is started, which comes later, so
     * those observers find the adapter in place.
     */
    internal var orderSummaryAdapter: ModernOrderSummaryAdapter? = null

    @Inject
    lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository
    @Inject
    lateinit var checkoutSessionUtil: ModernCheckoutSessionUtil

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    /**
     * Its title becomes the header subtitle and, with spaces turned into hyphens, the analytics
     * checkout type.
     */
    internal val navArgs by navArgs<ModernCheckoutFragmentArgs>()

    internal var navigationTitle = ""

    internal var defaultTitle = ""

    /**
     * Lazy because viewModelFactory is lateinit and filled only in onAttach; reading this earlier
     * throws. It is scoped to the fragment, not its view, so it survives view recreation.
     */
    internal val checkoutViewModel: ModernCheckoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernCheckoutViewModel::class.java]
    }
    /**
     * Comes from the same fragment-scoped store and factory as checkoutViewModel.
     */
    internal val cartViewModel: ModernCartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernCartViewModel::class.java]
    }

    /**
     * Place-order button UI state, written only through setButtonActive and setButtonEnabled,
     * which replace isLoading, isButtonEnabled and text together.
     */
    internal val buttonState = MutableStateFlow(ProgressIndicatorButtonUiState())

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    /**
     * setButtonEnabled(false) leaves the button disabled, not loading, with the loading text until
     * onViewCreated sets it otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        setButtonEnabled(false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every resume, so the bottom navigation is hidden again when the user comes back from
     * another destination.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.setBottomNavVisibility(View.GONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        performanceMonitor.trackScreen(
            ModernCheckoutFragment::class.simpleName.orEmpty(),
            "Checkout Fragment"
        )

        navigationTitle = navArgs.title

        binding?.checkoutHeader?.setDetails(subtitle = navigationTitle)

        // The Compose content gets the whole fragment, so it can reach buttonState and the
        // internal callbacks below.
        binding?.contentView?.setContent {
            AppTheme {
                CheckoutContent(this@ModernCheckoutFragment)
            }
        }
        // The layout also holds the classic checkout's Continue to payment, which this screen never labels: its place-order
        // button is the Compose one in contentView.
        binding?.continueButton?.isVisible = false

        // Replaces the loading text from onCreateView with the place-order text, still disabled,
        // until the loading and summary observers enable it.
        setButtonActive(false)

        // The points placeholder appears only for an authenticated user with the feature flag on.
        // Otherwise the view is hidden, and the ORDER_PLACED branch and the text-order collector
        // change its visibility later.
        if (authenticationRepository.isAuthenticated() && featureFlagRepository.isEstimatedPointsCheckoutEnabled()) {
            binding?.estimatedPointsView?.setContent {
                AppTheme {
                    Text(text = "Calculating points...", style = AppTheme.typography.labelSmall, color = colorResource(R.color.colorAccent))
                }
            }
        } else {
            binding?.estimatedPointsView?.isVisible = false
        }

        // When billing matches shipping, the billing row is swapped for the same-as-shipping
        // group, and the text order status is requested for the repository's current order number.
        if (checkoutSessionUtil.isSameAsShipping) {
            binding?.billingContainer?.isVisible = false
            binding?.sameAsShippingGroup?.isVisible = true
            checkoutViewModel.getTextOrderStatus(checkoutSessionRepository.orderNumberState.value)
        }

        updateTitle()

        toolbar = AppToolbarWidget(requireContext()).apply {
            setTitle(getString(R.string.cart_title))
            backButtonVisibility = false
            setFocusOnBackButton()
        }
        toolbar?.let { (activity as? BaseActivity)?.setToolbar(it, false) }

        // The up arrow goes forward to the cart destination instead of popping the back stack, the
        // same as the back callback at the end.
        toolbar?.setOnUpArrowClickListener {
            findNavController().navigate(ModernCheckoutFragmentDirections.actionModernCheckoutFragmentToModernCartFragment())
        }

        binding?.signInContainer?.setOnClickListener {
            ActivityRouter(requireActivity()).startActivityForResult(
                navigator = NavigatorAuthentication.Builder()
                    .withType(AuthenticationType.SignInBottomSheet)
                    .build()
            )
        }
        binding?.contactInfoWidget?.setOnClickListener {
            navigateTo(ModernCheckoutFragmentDirections.actionNavModernCheckoutToContactInformationFragment())
        }
        // The address, payment and billing rows only notify the view model. Which screen opens is
        // decided there and comes back through navigationAction.
        binding?.addressContainer?.setOnClickListener {
            checkoutViewModel.onAddressClick()
        }
        binding?.paymentContainer?.setOnClickListener {
            checkoutViewModel.onPaymentClick()
        }
        // The analytics event is sent even when navigateToDeliverySpeed's conditions fail and
        // nothing opens.
        binding?.deliveryContainer?.setOnClickListener {
            navigateToDeliverySpeed()
            analyticsManager.trackAction("Fulfillment Modes Selected")
        }
        binding?.giftMessageContainer?.setOnClickListener {
            navigateTo(ActionOnlyNavDirections(R.id.modernGiftMessageBottomSheetFragment))
        }
        binding?.billingContainer?.setOnClickListener {
            checkoutViewModel.onBillingClick()
        }
        // The header starts non-clickable (setContainerClickable(false) below) and becomes
        // clickable when an order number arrives. This check also drops clicks from guests.
        binding?.checkoutHeader?.setOnClickListener {
            if (authenticationRepository.isAuthenticated()) {
                checkoutViewModel.onCheckoutHeaderClick()
            }
        }

        // Here only address and payment are required; delivery is not checked before placeOrder.
        // With either missing, the missing rows are marked in red instead.
        binding?.continueButton?.setOnClickListener {
            analyticsManager.trackActionWithData("Checkout Button Click", mapOf("checkoutType" to navigationTitle.replace(" ", "-")))
            if (addressSelected && paymentSelected) {
                checkoutViewModel.placeOrder()
            } else {
                showMissingSelections()
            }
        }

        // The feedback button is shown only when remote config provides a survey id. The activity
        // is cast to FragmentActivity for the survey call.
        val feedbackConfig = remoteConfigManager.getFeedbackConfig()
        feedbackConfig?.feedbackSurveyId?.let { surveyId ->
            binding?.feedbackView?.isVisible = true
            binding?.feedbackView?.setContent {
                AppTheme {
                    FeedbackButton {
                        supportAndFeedbackManager.showSurvey(activity as FragmentActivity, surveyId)
                    }
                }
            }
        }

        binding?.tipWidget?.setItemClickListener {
            findNavController().navigate(
                ModernCheckoutFragmentDirections.actionModernCheckoutFragmentToTipAmountInfoBottomSheetDialog()
            )
        }

        // Any result posted under this key sends the user to the cart, whatever the bundle holds.
        setFragmentResultListener(KEY_REQUEST_CART_NAVIGATION_RESULT) { _, _ ->
            findNavController().navigate(
                ModernCheckoutFragmentDirections.actionModernCheckoutFragmentToModernCartFragment()
            )
        }

        // The pair is (options, title). The title is always written to the gift message row, but
        // the row is shown only when options exist and the title is non-empty. The toggle starts
        // at the repository's estimated delivery index, or 0 if there is none, and that index is
        // stored back as the selected gifting index.
        checkoutViewModel.giftingOptionsLiveData.observe(viewLifecycleOwner) {
            updateContainerDetails(it.second)
            if (it.first != null && it.second.isNotEmpty()) {
                setContainerVisibility(true)
                binding?.giftingToggle?.apply {
                    val selectedIndex = checkoutSessionRepository.estimatedDeliveryDateInfo?.selectedIndex ?: 0
                    it.first?.let { options -> setOptions(options, selectedIndex) }
                    checkoutSessionRepository.selectedGiftingIndex = selectedIndex
                }
            } else {
                setContainerVisibility(false)
            }
        }

        checkoutSessionRepository.orderStatusLive.observe(viewLifecycleOwner, EstimatedDeliveryObserver(this))
        // Each non-null response refills the summary list and stores a total string built from the
        // item count. For example, 3 items format total_with_items with 3.
        checkoutSessionRepository.checkoutResponseLive.observe(viewLifecycleOwner) {
            if (it != null) {
                orderSummaryAdapter?.submitList(it.orderSummary.orEmpty())
                getString(R.string.total_with_items, it.orderSummary.orEmpty().size).apply {
                    checkoutSessionRepository.updateOrderSummary(this)
                }
            }
        }

        // Collected only while the view is at least RESUMED, so updates that arrive while paused
        // take effect on the next resume.
        checkoutSessionRepository.addressUpdateInProgressFlow.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) {
            if (it) {
                setSpinnerVisibility(View.VISIBLE)
            } else {
                setSpinnerVisibility(View.GONE)
            }
        }

        // true means loading, so the button shows the loading text disabled. false hides the
        // spinner and enables the button without checking the selection flags.
        checkoutViewModel.getLoadingState().observe(viewLifecycleOwner) {
            if (!it) {
                setSpinnerVisibility(View.GONE)
                setButtonActive(true)
            } else {
                setButtonEnabled(false)
            }
        }

        // Two observers share this LiveData and both run for each emission, in the order they were
        // registered.
        checkoutViewModel.orderNumberLiveData.observe(viewLifecycleOwner, BillingAddressObserver(this))
        checkoutViewModel.orderNumberLiveData.observe(viewLifecycleOwner) {
            binding?.orderSummaryTextView?.text = getString(R.string.order_summary)
            binding?.checkoutHeader?.isClickable = true
        }

        checkoutViewModel.sessionDataLiveData.observe(viewLifecycleOwner, DeliveryAddressObserver(this))
        checkoutViewModel.deliveryDatesLiveData.observe(viewLifecycleOwner, ModernCheckoutFragmentContactInformationObserver(this))
        // Any state other than OnOrderSummaryReady gives an empty list and a count of 0. The
        // analytics call reads back the summary just stored and throws IllegalStateException if
        // the repository returns null.
        checkoutViewModel.orderSummaryState.observe(viewLifecycleOwner) {
            val summaryItems = (it as? ModernCheckoutOrderSummaryState.OnOrderSummaryReady)?.orderSummaryItems.orEmpty()
            setSpinnerVisibility(View.GONE)
            orderSummaryAdapter?.submitList(summaryItems)
            getString(R.string.total_with_items, summaryItems.size).apply {
                checkoutSessionRepository.updateOrderSummary(this)
            }
            setButtonActive(true)
            analyticsManager.trackActionWithData(
                "Order Summary", mapOf(
                    "orderSummary" to (checkoutSessionRepository.getOrderSummary() ?: throw IllegalStateException("Order summary is null"))
                )
            )
        }

        // The sheets post the next step's code here (NavigationActionObserver's codes).
        checkoutViewModel.promoCodeLiveData.observe(viewLifecycleOwner) {
            // The promo result is handed to a fresh NavigationActionObserver after the spinner and
            // payment title are reset. Errors below reset the title in the same way.
            setSpinnerVisibility(View.GONE)
            updateTitle()
            NavigationActionObserver(this)(it)
        }
        checkoutViewModel.textStatusLiveData.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(AddressTypeHandler(this)) }
        // orderSummaryState has three observers in all, at 309, here and just below. Each receives
        // every state.
        checkoutViewModel.orderSummaryState.observe(viewLifecycleOwner, ModernCheckoutFragmentOrderSummaryObserver(this))
        checkoutViewModel.orderSummaryState.observe(viewLifecycleOwner) {
            binding?.orderSummary?.apply {
                item = it
                root.isVisible = true
            }
        }
        // CHECKOUT_SESSION and ADDRESS_UPDATED both reload the session; an address update also
        // refetches delivery dates. ORDER_PLACED shows the spinner, resets the gifting toggle and
        // hides points. Any other value is ignored.
        checkoutViewModel.checkoutStateSource.observe(viewLifecycleOwner) {
            when(it) {
                CHECKOUT_SESSION -> {
                    updateCheckoutState(true)
                }
                ADDRESS_UPDATED -> {
                    updateCheckoutState(true)
                    getEstimatedDeliveryDateInformation()
                }
                ORDER_PLACED -> {
                    setSpinnerVisibility(View.VISIBLE)
                    binding?.giftingToggle?.reset()
                    binding?.estimatedPointsView?.isVisible = false
                }
            }
        }
        // Unlike the collectWithLifecycle flows, this one runs for the whole view lifetime, not
        // only while resumed. collectLatest cancels the handling of a value when a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            checkoutViewModel.textOrderStatusFlow.collectLatest {
                // The points view is hidden whenever the emitted value is a String and shown for
                // every other value.
                binding?.estimatedPointsView?.isVisible = it !is String
                when (it) {
                    is TextOrderTurnedOn -> {
                        setButtonActive(false)
                        // The progress is set to 0.35 and then reset() is called on the same view,
                        // so what shows is whatever reset leaves.
                        binding?.spinnerPayment?.progress = 0.35f
                        binding?.spinnerPayment?.apply { reset() }
                    }

                    ConsentRequired -> {
                        setButtonActive(false)
                    }

                    else -> {
                        setButtonActive(true)
                        binding?.spinnerPayment?.apply { reset() }
                    }
                }
            }
        }
        checkoutViewModel.loadingTextStatusLiveData.observeWithOwner(viewLifecycleOwner) {
            if (it) {
                binding?.spinnerPayment?.apply { reset() }
            }
        }

        checkoutViewModel.errorMessageSource.observe(viewLifecycleOwner) {
            if (it != null) {
                setSpinnerVisibility(View.GONE)
                updateTitle()
                toast(requireContext(), it)
            }
        }
        checkoutViewModel.promoCodeMessageSource.observe(viewLifecycleOwner) {
            if (it != null) {
                setSpinnerVisibility(View.GONE)
                updateTitle()
                CustomAlertDialog.showMessageDialogWithDefaults(
                    requireContext(),
                    requireContext().resources.getString(R.string.error_title),
                    it
                )
            }
        }
        // peekContent reads the event without consuming it, so other observers of the same event
        // still see it.
        cartViewModel.getLoadingStateAlias().observe(viewLifecycleOwner) {
            setSpinnerVisibility(if (it.peekContent()) View.VISIBLE else View.GONE)
        }
        checkoutViewModel.giftingStateSource.observe(viewLifecycleOwner, ModernCheckoutFragmentGiftingStateObserver(this))
        checkoutViewModel.addressChangeSource.observe(viewLifecycleOwner, ModernCheckoutFragmentAddressChangeObserver(this))
        checkoutViewModel.sessionExpiredSource.observe(viewLifecycleOwner, ReturnToCartObserver(this))
        checkoutViewModel.textOrderUpdateSource.observe(viewLifecycleOwner, TextOrderUpdateObserver(this))
        checkoutViewModel.navigationAction.observe(viewLifecycleOwner, NavigationActionObserver(this))

        // Only HasData shows the delivery row and tip widget; includeGroup is hidden on every
        // emission. The constraints are reapplied because row visibility changed, and the button
        // is re-evaluated because HasData also makes delivery a required selection.
        checkoutSessionRepository.sameDayDeliveryStatusFlow.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) {
            SameDayDeliveryTextObserver(this)(it)
            binding?.includeGroup?.isVisible = false
            binding?.deliveryContainer?.isVisible = it is ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData
            binding?.tipWidget?.isVisible = it is ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData
            applyConstraints()
            updatePlaceOrderButton()
        }

        checkoutSessionRepository.pickupStoreStateFlow.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) {
            // null shows the default gift subtitle, and a model shows its recipient (see
            // fromTextToDetail).
            it.fromTextToDetail()
        }

        checkoutViewModel.addressBookSource.observe(viewLifecycleOwner, AddressBookObserver(this))

        checkoutViewModel.getAddressChangeEvents().observe(viewLifecycleOwner) {
            // The event is stored in the repository before it is handled, so other readers of
            // addressChangeInfo see it even when no branch below matches.
            checkoutSessionRepository.addressChangeInfo = it
            when (it) {
                CHECKOUT_SESSION -> {
                    updateCheckoutState(true)
                }
                ADDRESS_UPDATED -> {
                    updateCheckoutState(true)
                }
                is ADDRESS_UPDATE_ERROR -> {
                    setSpinnerVisibility(View.GONE)
                    toast(requireContext(), it.message)
                }
            }
        }
        checkoutViewModel.getAddressBookEvents().observe(viewLifecycleOwner) {
            // Any state other than HasAddresses counts as no address.
            addressSelected = it.peekContent() == AddressBookState.HasAddresses
            updatePlaceOrderButton()
        }
        checkoutViewModel.addressInfoFlow.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) { result ->
            checkoutViewModel.updateEstimatedPoints(result?.country)
            // A ship-station address clears addressSelected and shows the store from the current
            // checkout response, when its shipping is a StoreInfo. The button is not re-evaluated
            // here.
            if (result?.isShipStationAddress() == true) {
                addressSelected = false
                (checkoutSessionRepository.checkoutResponseLive.value?.shipping as? StoreInfo)?.let { storeInfo ->
                    handleShipStationStoreInfo(
                        storeInfo = storeInfo
                    )
                }
            }
        }
        // false skips the session reload and only fetches estimated delivery dates.
        updateCheckoutState(false)
        orderSummaryAdapter = ModernOrderSummaryAdapter(
            onPromoClick = {
                removePromoCode(it)
            },
            onItemRemove = {
                if (checkoutSessionRepository.initDefaultShipping()) {
                    activity?.finish()
                } else {
                    checkoutViewModel.updateShipping()
                }
            }
        )
        binding?.orderSummary?.recyclerView?.adapter = orderSummaryAdapter

        binding?.spinnerIndicator?.apply { reset() }
        // Kept non-clickable until the order number observer enables the header.
        binding?.checkoutHeader?.setContainerClickable(false)

        // Tied to the view lifecycle, not the fragment. Back always goes to the cart rather than
        // popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigate(ModernCheckoutFragmentDirections.actionModernCheckoutFragmentToModernCartFragment())
        }
    }

    // Delivery must also be chosen while the repository flag is set
    private fun updatePlaceOrderButton() {
        setButtonActive(
            if (checkoutSessionRepository.sameDayDeliveryStatusFlow.value !is ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus.HasData) {
                addressSelected && paymentSelected
            } else {
                addressSelected && paymentSelected && deliverySelected
            }
        )
    }

    // Marks every section that still needs a selection
    private fun showMissingSelections() {
        // The button is first re-evaluated, then each missing flag forces it off and paints that
        // row with the error color and texts. The delivery row is marked whenever deliverySelected
        // is false, even when the status is not HasData.
        updatePlaceOrderButton()
        if (!addressSelected) {
            setButtonActive(false)
            binding?.addressContainer?.setDetails(
                requireActivity().getColor(R.color.checkout_error),
                getString(R.string.checkout_address_missing),
                getString(R.string.checkout_required_field)
            )
        }
        if (!paymentSelected) {
            setButtonActive(false)
            binding?.paymentContainer?.setDetails(
                requireActivity().getColor(R.color.checkout_error),
                getString(R.string.checkout_selection_missing),
                getString(R.string.checkout_required_field)
            )
        }
        if (!deliverySelected) {
            setButtonActive(false)
            binding?.deliveryContainer?.setDetails(
                requireActivity().getColor(R.color.checkout_error),
                getString(R.string.checkout_selection_missing),
                getString(R.string.checkout_required_field)
            )
        }
    }

    private fun getEstimatedDeliveryDateInformation() {
        // Runs in the fragment's lifecycleScope, not the view's, so the fetch is not cancelled
        // when the view is destroyed.
        lifecycleScope.launch {
            checkoutViewModel.getEstimatedDeliveryDates()
        }
    }

    /**
     * JvmName gives this function a JVM name separate from the getter of the checkoutViewModel
     * property.
     */
    @JvmName("checkoutViewModelOf")
    internal fun getCheckoutViewModel(): ModernCheckoutViewModel = checkoutViewModel

    /** Re-evaluates whether the place-order button may be pressed. */
    internal fun refreshButtonState() = updatePlaceOrderButton()

    /** Marks every section that still lacks a selection. */
    internal fun showMissingDetails() = showMissingSelections()

    internal fun navigateTo(directions: NavDirections) = navigateSafely(directions)

    /**
     * A suspend function, so callers need a coroutine. It shows the spinner but does not hide it
     * itself.
     */
    internal suspend fun fetchEstimatedDeliveryDateInformation() {
        setSpinnerVisibility(View.VISIBLE)
        checkoutViewModel.getEstimatedDeliveryDates()
    }

    /**
     * Each call returns a new callback object bound to this fragment.
     */
    internal fun handleGiftingToggleTileOnStateChange(): (Boolean) -> Unit = GiftingToggleCallback(this)

    internal fun handleGiftingToggleTileOnInfoIcon(): () -> Unit = GiftingNavigationCallback(this)

    /** The app bar this screen set up, for its order-number subtitle. */
    internal fun getToolbarComponent(): AppToolbarWidget? = toolbar

    /** The estimated points row: tells how the points of this order are earned. */
    internal fun onEstimatedPointsClick() {
        CustomAlertDialog.showMessageDialogWithDefaults(
            requireContext(),
            getString(R.string.okay_button),
            getString(R.string.estimated_points_info_message),
            getString(R.string.estimated_points_info_title)
        )
    }

    /** A promo line's remove button: the code is taken off the order. */
    internal fun removePromoCode(item: ModernOrderSummaryModel) {
        item.promoCode?.let {
            setSpinnerVisibility(View.VISIBLE)
            checkoutViewModel.deletePromoCode(it)
        }
    }

    internal fun navigateToDeliverySpeed() {
        // Opens only when the checkout response has a shipping value and billing is not the same
        // as shipping; otherwise the click does nothing.
        if (checkoutSessionRepository.checkoutResponseLive.value?.shipping != null && !checkoutSessionUtil.isSameAsShipping) {
            navigateSafely(
                ModernCheckoutFragmentDirections.actionModernDeliverySpeedFragment(
                    productId = deliverySpeed
                )
            )
        }
    }

    /**
     * A new session drops the cached estimated points, shows the spinner and reloads cart and
     * order summary. Otherwise only the delivery dates are fetched.
     */
    internal fun updateCheckoutState(isNewSession: Boolean) {
        // The sign-in row is hidden once the user is authenticated
        binding?.signInContainer?.isGone = authenticationRepository.isAuthenticated()
        if (isNewSession) {
            checkoutSessionRepository.estimatedPoints = null
            setSpinnerVisibility(View.VISIBLE)
            cartViewModel.loadCartAndOrderSummary(false, false)

        } else {
            getEstimatedDeliveryDateInformation()
        }
    }

    /**
     * Always clears isLoading and sets the place-order text; state only sets whether the button is
     * enabled.
     */
    private fun setButtonActive(state: Boolean) {
        buttonState.update {
            it.copy(
                isLoading = false,
                isButtonEnabled = state,
                text = getString(R.string.place_order)
            )
        }
    }

    /**
     * The argument only sets isLoading; the button is disabled and shows the loading text either
     * way.
     */
    internal fun setButtonEnabled(state: Boolean) {
        buttonState.update {
            it.copy(
                isLoading = state,
                isButtonEnabled = false,
                text = getString(R.string.loading)
            )
        }
    }

    internal fun setSpinnerVisibility(visibility: Int) {
        binding?.spinner?.visibility = visibility
    }

    internal fun setContainerVisibility(visible: Boolean) {
        binding?.giftMessageContainer?.isVisible = visible
    }

    /**
     * Writes the given title with the fixed gift subtitle, hides the arrow and sets the HTML title
     * tag.
     */
    internal fun updateContainerDetails(title: String) {
        binding?.giftMessageContainer?.apply {
            setDetails(
                title = title,
                subtitle = getString(R.string.gift_message_subtitle)
            )
            setArrowVisibility(View.GONE)
            setHtmlTitle(getString(R.string.fulfillment_mode_tag))
        }
    }

    /**
     * Restores the payment row's title. Error and promo handlers call it in case a
     * missing-selection mark changed the row.
     */
    internal fun updateTitle() {
        binding?.paymentContainer?.setTitle(getString(R.string.payment_method))
    }

    /**
     * Rebuilds the vertical chain from the current layout: header, payment, gifting toggle,
     * delivery, gift message. The delivery and gift message rows keep their current visibility in
     * the set, so a GONE row collapses and the next row moves up.
     */
    internal fun applyConstraints() {
        binding?.let { viewBinding ->
            viewBinding.constraintLayout.let { constraintLayout ->
                ConstraintSet().apply {
                    clone(constraintLayout)

                    viewBinding.paymentContainer.let {
                        connect(it.id, ConstraintSet.TOP, viewBinding.headerView.id, ConstraintSet.BOTTOM)
                    }
                    viewBinding.giftingToggle.let {
                        connect(it.id, ConstraintSet.TOP, viewBinding.paymentContainer.id, ConstraintSet.BOTTOM)
                        it.setBottomLineVisibility(View.VISIBLE)
                    }
                    viewBinding.deliveryContainer.let {
                        connect(it.id, ConstraintSet.TOP, viewBinding.giftingToggle.id, ConstraintSet.BOTTOM)
                        setVisibility(it.id, it.visibility)
                        it.setBottomLineVisibility(View.VISIBLE)
                    }
                    viewBinding.giftMessageContainer.let {
                        connect(it.id, ConstraintSet.TOP, viewBinding.deliveryContainer.id, ConstraintSet.BOTTOM)
                        setVisibility(it.id, it.visibility)
                    }
                }.applyTo(constraintLayout)
            }
        }
    }

    /**
     * An extension on a nullable model, so null input is valid and gives the default subtitle.
     */
    private fun GiftingCheckoutModel?.fromTextToDetail() {
        if (this != null) {
            binding?.giftMessageContainer?.setDetails(
                title = getString(R.string.gift_message_title),
                subtitle = this.recipient
            )
        } else {
            binding?.giftMessageContainer?.setDetails(
                title = getString(R.string.gift_message_title),
                subtitle = getString(R.string.gift_message_subtitle)
            )
        }
    }

    /**
     * The store name becomes the title, and the subtitle is two lines. For example, street "12
     * Main St", city "Springfield", state "IL", zip "62701" gives "12 Main St" and "Springfield,
     * IL 62701".
     */
    private fun handleShipStationStoreInfo(storeInfo: StoreInfo) {
        binding?.addressContainer?.setDetails(
            title = storeInfo.name,
            subtitle = buildString {
                append(storeInfo.streetAddress1)
                append("\n${storeInfo.city}, ${storeInfo.state} ${storeInfo.zipCode}")
            }
        )
    }

    companion object {
        /**
         * The screen posting the result must use this exact string for the listener in
         * onViewCreated to fire.
         */
        private const val KEY_REQUEST_CART_NAVIGATION_RESULT = "Navigate to Cart result request key"
    }
}
