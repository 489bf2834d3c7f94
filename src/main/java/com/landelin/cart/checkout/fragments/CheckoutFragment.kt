/*
 * Drives the checkout screen. Injected repositories and a lazily built CheckoutViewModel feed
 * LiveData and flows, and onViewCreated hands these to separate observer, listener and loader
 * classes. Each of those classes gets this fragment and calls back into its public vars and
 * helpers. Screen state such as the completion flags, retry count, tip strings and total text
 * lives in those vars, and several classes read and write them. Injection in onAttach must come
 * before the first read of viewModel. Binding exists only between onCreateView and onDestroyView,
 * which is why view work goes through binding?.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.adapter.OrderSummaryAdapter
import com.landelin.cart.checkout.viewmodel.CheckoutViewModel
import com.landelin.cart.databinding.FragmentCheckoutBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.widget.AppToolbarWidget
import com.landelin.reusuableui.widget.TipState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Step one of the classic checkout: contact, delivery and billing addresses, delivery speed,
 * gifting, the same-day driver's tip, SMS updates, estimated points and the order summary, then
 * continue to payment. The work of each observer and click is done by the split pieces
 * (CheckoutFragment*Observer, CheckoutFragmentClickListener, ...), wired here.
 */
class CheckoutFragment : Fragment() {

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var athleteManagementRepository: AthleteManagementRepository

    /**
     * Set in onCreateView and nulled in onDestroyView; after that, calls through binding?. do
     * nothing.
     */
    var binding: FragmentCheckoutBinding? = null

    /**
     * Read in onViewCreated, where totalAmount becomes totalCost.
     */
    val navArgs by navArgs<CheckoutFragmentArgs>()

    /** Lazy: the factory is injected in onAttach. */
    val viewModel: CheckoutViewModel by lazy {
        // Scoped to this fragment's ViewModelStore, so repeated reads get the same
        // CheckoutViewModel instance.
        ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
    }

    /**
     * The split classes reach the view model through this accessor, for example the delivery
     * description observer.
     */
    fun checkoutViewModel(): CheckoutViewModel = viewModel

    /** The delivery address state of the checkout, kept by the session (deliveryAddressState). */
    fun deliveryAddressViewModel(): CheckoutSessionRepository = checkoutSessionRepository

    /**
     * This accessor, sessionRepository and deliveryAddressViewModel() all return the same injected
     * checkoutSessionRepository.
     */
    fun checkoutSessionRepository(): CheckoutSessionRepository = checkoutSessionRepository

    val sessionRepository: CheckoutSessionRepository
        get() = checkoutSessionRepository

    val sessionUtil: CheckoutSessionUtil
        get() = checkoutSessionUtil

    /** What the summary pieces read of the session, worked out from the checkout response. */
    fun checkoutSessionUtil(): CheckoutSessionSummary = CheckoutSessionSummary()

    /** The order number of the checkout, once the session has one. */
    val orderViewModel = OrderNumbers()

    /**
     * Built during construction, before injection; the callbacks capture this fragment and only
     * use it when a row is clicked or removed, and onViewCreated attaches the adapter to the list.
     */
    val orderSummaryAdapter = OrderSummaryAdapter(
        removeCallback = CheckoutFragmentOrderSummaryRemoveCallback(this),
        itemClickCallback = CheckoutFragmentOrderSummaryItemClickCallback(this)
    )

    /**
     * A new toolbar is created for each view in onViewCreated, and it is nulled with the binding
     * in onDestroyView.
     */
    var toolbar: AppToolbarWidget? = null
    var totalCost: String = ""
    /**
     * Event 5 increments the counter, while events 4 and 6 and clearPendingState set it back to 0;
     * refreshOrderSummary stops reloading once it passes MAX_RETRIES.
     */
    var retryCount: Int = 0
    /**
     * tipAmount reads tipAmountText first and falls back to customTipValue; resetTipSelection
     * clears both.
     */
    var tipAmountText: String = ""
    var customTipValue: String = ""
    /**
     * updateTabs shows the address section only for index 0.
     */
    var selectedTab: Int = 0
    /**
     * Together with isDeliveryComplete, this gates updateButtonState and the continue coroutine.
     */
    var isContactComplete = false
    var isBillingComplete = false
    var isDeliveryComplete = false

    /** The order's subtotal text, as the tip dialog reads it ("$42.50"). */
    val orderSubTotalText: String
        get() = totalCost

    /** The tip now on the order, in dollars. */
    val tipAmount: Int
        get() = tipAmountText.toIntOrNull() ?: customTipValue.toDoubleOrNull()?.toInt() ?: 0

    /**
     * The application object must implement CartComponentProvider, otherwise the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and toolbar here keeps the destroyed view hierarchy from being held
        // past the view's lifetime.
        binding = null
        toolbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty covers a null simpleName.
        performanceMonitor.setSessionLabel(CheckoutFragment::class.simpleName.orEmpty(), "Checkout Fragment")
        totalCost = navArgs.totalAmount
        toolbar = AppToolbarWidget(requireContext()).apply { setTitle(getString(R.string.checkout_title)) }
        binding?.orderSummaryList?.adapter = orderSummaryAdapter
        // The action click reuses CheckoutFragmentClickListener with code 6 and passes binding?.p
        // as the clicked view.
        binding?.p?.setActionClickListener { CheckoutFragmentClickListener(this, 6).onClick(binding?.p) }
        binding?.h?.setButtonWidgetText(getString(R.string.button_continue_to_payment))
        binding?.h?.setOnClickListener(CheckoutFragmentClickListener(this, 0))
        binding?.contactWidget?.setOnClickListener { navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_contactFragment)) }
        binding?.deliveryWidget?.setOnClickListener { navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_deliveryAddressFragment)) }
        binding?.billingWidget?.setOnClickListener { navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_billingAddressFragment)) }
        // The generated directions carry the argument 0 to the delivery speed destination.
        binding?.j?.setOnClickListener { navigateSafely(CheckoutFragmentDirections.ActionDeliverySpeedFragment(0)) }
        binding?.r?.setOnClickListener { navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_proxyPickUpFragment)) }
        binding?.giftWidget?.setOnClickListener { navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_giftMessageFragment)) }
        binding?.v?.setItemClickListener(CheckoutTipInfoClickListener(this))
        binding?.smsWidget?.setItemClickListener(CheckoutSmsClickListener(this))
        // The callback is tied to viewLifecycleOwner, so it goes away with the view; inside the
        // lambda, this is the OnBackPressedCallback, which is why the fragment is named as
        // this@CheckoutFragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { CheckoutBackPressCallback(this@CheckoutFragment).invoke(this) }
        // Observers are registered before the four coroutines below start.
        setObservers()
        // The four launches run independently in the view's lifecycle scope and are cancelled when
        // the view is destroyed; the order-number collection suspends until then.
        viewLifecycleOwner.lifecycleScope.launch { CheckoutFragmentAuthenticationStateLoader(this@CheckoutFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { CheckoutFragmentFeedbackCardLoader(this@CheckoutFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { CheckoutFragmentObserveOrderNumber(this@CheckoutFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { CheckoutFragmentEstimatedDatesLoader(this@CheckoutFragment).invoke(this) }
    }

    /**
     * Every observer is bound to viewLifecycleOwner; the repository flows go through asLiveData so
     * they stop being collected while the view is inactive.
     */
    private fun setObservers() {
        val owner = viewLifecycleOwner
        // CheckoutFragmentNavigateToCartResultListener pops the back stack when the result
        // bundle's "Navigate to Cart" flag is true.
        setFragmentResultListener("Navigate to Cart result request key", CheckoutFragmentNavigateToCartResultListener(this))
        // Each function-object observer is wrapped in CheckoutFragmentSamObserver before
        // registration.
        viewModel.navigationEvent.observe(owner, CheckoutFragmentSamObserver(CheckoutFragmentNavigationEventObserver(this)))
        viewModel.orderSummaryState.observe(owner, CheckoutFragmentSamObserver(CheckoutFragmentOrderSummaryStateObserver(this)))
        viewModel.deliveryDescription.observe(owner, CheckoutFragmentSamObserver(CheckoutFragmentDeliveryDescriptionObserver(this)))
        viewModel.textOrderUpdateStatus.observe(owner, CheckoutFragmentSamObserver(TextOrderUpdateObserver(this)))
        viewModel.returnToCart.observe(owner, CheckoutFragmentSamObserver(ReturnToCartObserver(this)))
        checkoutSessionRepository.contactInformationStateView.asLiveData().observe(owner, CheckoutFragmentSamObserver(ContactInformationObserver(this)))
        checkoutSessionRepository.sameDayDeliveryStatusView.asLiveData().observe(owner, CheckoutFragmentSamObserver(SameDayDeliveryObserver(this)))
        checkoutSessionRepository.deliveryAddressStateView.asLiveData().observe(owner, CheckoutFragmentSamObserver(DeliveryAddressObserver(this)))
        // This second observer on orderSummaryState hides the loader on every new summary,
        // separately from the summary observer registered above.
        viewModel.orderSummaryState.observe(owner) { setLoadingVisibility(View.GONE) }
        // The loader hides on every error event, but the alert appears only when
        // getContentIfNotHandled returns non-null content.
        viewModel.errorMessage.observe(owner) { event ->
            setLoadingVisibility(View.GONE)
            event.getContentIfNotHandled()?.let {
                com.landelin.reusuableui.utils.AlertDialogUtil.showAlert(requireContext(), getString(R.string.button_ok), it, getString(R.string.error), false)
            }
        }
        // The loader hides only for non-null, non-blank content; a blank or already handled event
        // leaves it as it is.
        viewModel.promotionState.observe(owner) { event ->
            event.getContentIfNotHandled()?.takeIf { it.isNotBlank() }?.let { setLoadingVisibility(View.GONE) }
        }
        // The descriptions of the selected groups are joined with newlines, so groups described
        // "Standard" and "Same Day" give "Standard\nSame Day", and a null response passes null;
        // gift data goes through GiftingCheckoutModel.fromGiftingModel, or null when absent.
        checkoutSessionRepository.checkoutResponseView.observe(owner) { response ->
            // A speed chosen on the delivery speed sheet changes the session's checkout: the tile follows it.
            CheckoutFragmentDeliveryDescriptionObserver(this)(response?.shipping?.selected?.groups?.mapNotNull { it.mode?.description }?.joinToString("\n"))
            CheckoutFragmentSamObserver(GiftingObserver(this)).onChanged(
                response?.gift?.let { com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel.fromGiftingModel(it) }
            )
        }
    }

    /**
     * The visibility argument is inverted for e: VISIBLE hides e and turns on h's indicator, while
     * GONE or INVISIBLE shows e and turns the indicator off.
     */
    fun setLoadingVisibility(visibility: Int) {
        binding?.e?.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding?.h?.setLoadingIndicatorVisible(visibility == View.VISIBLE)
    }

    fun showCheckoutLoading() = setLoadingVisibility(View.VISIBLE)

    /** Leaving for the cart: retries counted for the current attempt no longer apply. */
    fun clearPendingState() {
        retryCount = 0
    }

    fun setProgress(progress: Int) = checkoutSessionRepository.setProgress(progress)

    /**
     * A refresh happens while retryCount is 0 through 3. Starting from 0, repeated event 5s raise
     * the count to 1, 2 and 3, each followed by a refresh; the next one makes it 4 and stops
     * reloading.
     */
    fun refreshOrderSummary() {
        // The retry counter stops an endless reload when the checkout keeps failing.
        if (retryCount <= MAX_RETRIES) {
            setLoadingVisibility(View.VISIBLE)
            viewModel.refresh()
        }
    }

    /**
     * Whatever the value of visible, the loader is hidden afterwards.
     */
    fun setAuthViewVisible(visible: Boolean) {
        binding?.addressSection?.visibility = if (visible) View.VISIBLE else View.GONE
        setLoadingVisibility(View.GONE)
    }

    fun handleDeeplink(deepLink: String) {
        // setPackage limits the intent to this app; if nothing in the package handles the URI,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(requireContext().packageName))
    }

    /** Continue: checks the page's sections, then goes on to payment. */
    suspend fun initializeClickListenerCoroutine(fragment: CheckoutFragment) {
        // This works on the fragment passed in rather than this; same-day status is set before the
        // address is saved.
        if (fragment.isContactComplete && fragment.isDeliveryComplete) {
            fragment.viewModel.setSameDayDeliveryStatus(true, AddressType.COMPLETE)
            // Navigation happens only when saveAddress returns true; a false result leaves the
            // screen where it is.
            if (fragment.viewModel.saveAddress()) {
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_checkoutPlaceOrderFragment))
            }
        } else {
            // With a section incomplete, the loader is hidden and the button state is recomputed
            // from the current flags.
            fragment.setLoadingVisibility(View.GONE)
            fragment.updateButtonState()
        }
    }

    fun resetTipSelection() {
        customTipValue = ""
        tipAmountText = ""
        // With both strings cleared, tipAmount reads 0.
        binding?.v?.setTipBackground(TipState.DEFAULT_TIP)
    }

    fun applyTip(tip: String) {
        // "0" or "0.00" selects ZERO_TIP, while "5" or an unparsable "abc" selects DEFAULT_TIP
        // because null is not 0.0; the raw string goes to setCustomTip either way.
        binding?.v?.setTipBackground(if (tip.toDoubleOrNull() == 0.0) TipState.ZERO_TIP else TipState.DEFAULT_TIP)
        setLoadingVisibility(View.VISIBLE)
        viewModel.setCustomTip(tip)
    }

    fun showGiftingDetails() = setGiftingVisible(true)

    fun setGiftingVisible(visible: Boolean) {
        binding?.giftWidget?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setGiftMessage(message: String) {
        binding?.giftWidget?.updateContent(description = message, action = getString(R.string.info_edit))
    }

    fun updateTabs() {
        // Any tab index other than 0 hides the address section.
        binding?.addressSection?.visibility = if (selectedTab == 0) View.VISIBLE else View.GONE
    }

    /** Continue is offered once contact and delivery are complete (billing too when asked for). */
    fun updateButtonState() {
        val ready = isContactComplete && isDeliveryComplete
        // For example, contact complete with delivery pending disables h.
        binding?.h?.isEnabled = ready
    }

    fun showDeliveryAddress(deliveryAddress: DeliveryAddressModel) {
        // The flag is set before updateButtonState below, so that call already counts the delivery
        // section as complete.
        isDeliveryComplete = true
        // INVISIBLE hides the arrow but keeps its layout space; a null formatted address shows as
        // an empty description.
        binding?.deliveryWidget?.setArrowVisibility(View.INVISIBLE)
        binding?.deliveryWidget?.updateContent(
            textColor = requireActivity().getColor(R.color.blue_D12C),
            description = checkoutSessionUtil.formatDeliveryAddress(deliveryAddress).orEmpty(),
            action = getString(R.string.info_edit)
        )
        updateButtonState()
    }

    /** A changed delivery address drops what was chosen for the old one. */
    fun resetDeliveryDependents() {
        // The j tile returns to the choose_one_method prompt with an empty action;
        // isDeliveryComplete is not touched here.
        binding?.j?.updateContent(
            textColor = requireActivity().getColor(R.color.content_neutral_primary),
            description = getString(R.string.choose_one_method),
            action = ""
        )
        updateButtonState()
    }

    /**
     * Each call to checkoutSessionUtil() builds a new instance, and its getters read the
     * repository's current response on every access.
     */
    inner class CheckoutSessionSummary {
        /** The pickup-person tile shows when any item is picked up in store. */
        val proxyPickUpVisibility: Int
            get() = if (checkoutSessionRepository.checkoutResponseView.value?.cart?.items.orEmpty().any { it.procure == "BOPIS" }) {
                // An empty or missing item list gives GONE.
                View.VISIBLE
            } else {
                View.GONE
            }

        /**
         * firstName "Ana" with a null lastName gives "Ana " trimmed to "Ana"; without a shipping
         * address the result is "".
         */
        val checkoutContact: String
            get() = checkoutSessionRepository.checkoutResponseView.value?.addresses?.shippingAddress?.let {
                "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim()
            }.orEmpty()
    }

    inner class OrderNumbers {
        /**
         * Blank ids and the literal text "null" are dropped, so the toolbar subtitle is only
         * written for a real order id.
         */
        val orderNumberFlow: Flow<String>
            get() = checkoutSessionRepository.orderId.filter { it.isNotBlank() && it != "null" }
    }

    companion object {
        /**
         * Because the check uses <=, this allows refreshes at counts 0 through 3.
         */
        const val MAX_RETRIES = 3
    }
}
