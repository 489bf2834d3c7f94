package com.landelin.moderncart.checkout.fragments

import com.landelin.core.remote_config.getFeedbackConfig
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.cart.databinding.FragmentCheckoutPlaceOrderBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectIn
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.moderncart.adapter.ModernOrderSummaryAdapter
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.moderncart.checkout.viewmodel.ModernPlaceOrderViewModel
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.ProgressIndicatorButton
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.reusuableui.widget.AppToolbarWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Final checkout step. The view binding lives only between onCreateView and onDestroyView, while
 * the view model and button state outlive view recreation.
 */
class ModernCheckoutPlaceOrderFragment  : Fragment() {

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal var binding: FragmentCheckoutPlaceOrderBinding? = null
    internal var toolbarWidget: AppToolbarWidget? = null
    internal var orderSummaryAdapter: ModernOrderSummaryAdapter? = null
    private var previousSoftInputMode: Int = 0

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var threeDSPaymentProvider: ThreeDSPaymentProvider

    @Inject
    lateinit var checkoutSessionRepository: ModernCheckoutSessionRepository

    @Inject
    lateinit var checkoutSessionUtil: ModernCheckoutSessionUtilImp

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var datastoreManager: DatastoreManager

    internal var orderNote: String = ""

    internal val buttonUiState = MutableStateFlow(ProgressIndicatorButtonUiState())

    /**
     * Lazy, so the injected factory is read only after onAttach has run injection. The view model
     * is scoped to this fragment, not to its view.
     */
    internal val placeOrderViewModel: ModernPlaceOrderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernPlaceOrderViewModel::class.java]
    }

    /**
     * The label is reset on every change, so each call rebuilds the whole button state. getString
     * needs the fragment to be attached.
     */
    internal fun setButtonLoading(isLoading: Boolean) = buttonUiState.update {
        it.copy(false, isLoading, getString(R.string.place_order_text))
    }

    fun showBillingAddress(billingAddress: BillingAddressModel) {
        binding?.billingAddressGroup?.isVisible = true
        binding?.billingAddressContainer?.setArrowVisibility(View.INVISIBLE)
        binding?.billingAddressContainer?.setDetails(
            requireActivity().getColor(R.color.secondary_dark_gray),
            checkoutSessionUtil.formatBillingAddress(billingAddress),
            ""
        )
    }

    /**
     * Injection must happen before any injected field is used in onCreateView or onViewCreated.
     * The application must implement CartComponentProvider, or this cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider)
            .getCartComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCheckoutPlaceOrderBinding.inflate(inflater, container, false)
        // Seeds the state before the Compose button first collects it, so it starts with the label
        // and no spinner.
        setButtonLoading(false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view while the fragment may stay on the back stack. Every later
        // access goes through binding?, so it does nothing until a new view is inflated.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
        // Puts back the mode saved in onResume, so adjust-pan applies only while this screen is
        // resumed.
        requireActivity().window.setSoftInputMode(previousSoftInputMode)
    }

    override fun onResume() {
        super.onResume()
        val baseActivity: BaseActivity? = activity as? BaseActivity
        baseActivity?.setBottomNavigationVisibility(View.GONE)

        // Read before overriding; reading after the next line would save adjust-pan itself.
        previousSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.logScreenLoad(
            ModernCheckoutPlaceOrderFragment::class.simpleName.orEmpty(),
            "Checkout Place Order Fragment"
        )
        binding?.pickupScheduleContainer?.showShimmer(true)
        binding?.shippingScheduleContainer?.showShimmer(true)
        binding?.placeOrderButtonView?.setContent {
            // Recomposes whenever setButtonLoading updates the flow, so a recreated view shows the
            // last state.
            val buttonState by buttonUiState.collectAsState()
            ProgressIndicatorButton(
                uiState = buttonState,
                onClick = { placeOrderViewModel.placeOrder() }
            )
        }
        // The run block lets the early return skip only the banner setup, not the rest of this
        // method.
        run {
            if (!authenticationRepository.isLoggedIn() || !featureFlagRepository.isCheckoutBannerEnabled()) {
                binding?.bannerView?.isVisible = false
                return@run
            }
            binding?.bannerView?.setContent {
                CheckoutPromoBanner()
            }
        }

        if (checkoutSessionUtil.isBuyerAccount()) {
            binding?.needHelpContainer?.setDescriptionText(getString(R.string.need_help_text))
        } else {
            binding?.needHelpContainer?.setDescriptionText(getString(R.string.need_help_text_non_buyer))
        }
        toolbarWidget = AppToolbarWidget(requireContext()).apply {
            setTitle(getString(R.string.toolbar_checkout_title))
        }
        toolbarWidget?.showCartIcon(false)
        toolbarWidget?.setFocusOnBackButton()
        toolbarWidget?.let { toolbar -> (activity as? BaseActivity)?.setToolbar(toolbar, false) }
        toolbarWidget?.setOnUpArrowClickListener { navigateToCart(this) }
        // Swallows clicks so they do not reach the views underneath
        binding?.overlayView?.setOnClickListener { }
        binding?.needHelpContainer?.setOnClickListener { supportAndFeedbackManager.showSupport(requireActivity()) }
        binding?.pickupScheduleContainer?.setOnClickListener { placeOrderViewModel.onPickupScheduleClick() }
        binding?.shippingScheduleContainer?.setOnClickListener { placeOrderViewModel.onShippingScheduleClick() }
        // Returning true consumes every touch, so nothing beneath receives input while
        // isTouchBlocked keeps this view visible.
        binding?.touchBlockerView?.setOnTouchListener { _, _ -> return@setOnTouchListener true }

        // The feedback button appears only when remote config supplies a form id.
        remoteConfigManager.getFeedbackConfig()?.formId?.let { formId ->
            binding?.feedbackButtonView?.isVisible = true
            binding?.feedbackButtonView?.setContent {
                FeedbackButton(
                    formId = formId,
                    onClick = { supportAndFeedbackManager.showFeedbackForm(requireActivity(), formId) }
                )
            }
        }

        // Observers bound to viewLifecycleOwner are removed in onDestroyView, so a recreated view
        // does not register them twice.
        placeOrderViewModel.placeOrderLoading.observe(viewLifecycleOwner) { isLoading -> setButtonLoading(isLoading) }
        placeOrderViewModel.summaryDetails.observe(viewLifecycleOwner, Observer { details -> showSummaryDetails(this, details) })
        placeOrderViewModel.isBillingAddressVisible.observe(viewLifecycleOwner) { isVisible -> binding?.billingAddressGroup?.isVisible = isVisible }
        placeOrderViewModel.orderSummaryItems.observe(viewLifecycleOwner) { items -> orderSummaryAdapter?.submitList(items) }
        placeOrderViewModel.pickupScheduleText.observe(viewLifecycleOwner) { text -> binding?.pickupScheduleContainer?.setDescriptionText(text) }
        placeOrderViewModel.shippingScheduleText.observe(viewLifecycleOwner) { text -> binding?.shippingScheduleContainer?.setDescriptionText(text) }
        placeOrderViewModel.paymentDetails.observe(viewLifecycleOwner) { text -> binding?.paymentContainer?.setDescriptionText(text) }
        placeOrderViewModel.isPickupScheduleLoading.observe(viewLifecycleOwner) { isLoading -> binding?.pickupScheduleContainer?.showShimmer(isLoading) }
        placeOrderViewModel.isShippingScheduleLoading.observe(viewLifecycleOwner) { isLoading -> binding?.shippingScheduleContainer?.showShimmer(isLoading) }
        placeOrderViewModel.isOverlayVisible.observe(viewLifecycleOwner) { isVisible -> binding?.overlayView?.isVisible = isVisible }
        placeOrderViewModel.isTouchBlocked.observe(viewLifecycleOwner) { isBlocked -> binding?.touchBlockerView?.isVisible = isBlocked }
        // Values are applied only while the view is resumed.
        placeOrderViewModel.showSavedPayment.collectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { isVisible ->
            binding?.savedPaymentView?.isVisible = isVisible
        }
        // orderNote is written both here and by the adapter's note callback; the latest write
        // wins.
        placeOrderViewModel.orderNoteText.observe(viewLifecycleOwner) { note -> orderNote = note }
        // Collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            placeOrderViewModel.placeOrderCompleted.collect {
                navigateToCart(this@ModernCheckoutPlaceOrderFragment)
            }
        }
        placeOrderViewModel.errorMessage.observe(viewLifecycleOwner) { message -> binding?.needHelpContainer?.setDescriptionText(message) }
        // A null address leaves whatever was shown before.
        checkoutSessionRepository.selectedBillingAddress.collectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { billingAddress ->
            billingAddress?.let { showBillingAddress(it) }
        }
        // Any checkout error stops the spinner, whatever its content.
        checkoutSessionRepository.checkoutError.observe(viewLifecycleOwner) { setButtonLoading(false) }

        orderSummaryAdapter = ModernOrderSummaryAdapter(
            clickOrderDetails = { placeOrderViewModel.onOrderDetailsClick() },
            clickOrderNote = { note -> orderNote = note },
        )
        binding?.orderSummaryLayout?.orderSummaryList?.adapter = orderSummaryAdapter
        binding?.progressStepper?.selectLastStep()
        // LiveData observers above deliver once the view lifecycle starts, after this method, so a
        // held loading value overrides this.
        binding?.pickupScheduleContainer?.showShimmer(false)

        // The terms string must contain both phrases exactly as written, case-sensitive, since
        // spans are placed where indexOf finds them.
        val text: String = binding?.termsTextView?.text.toString()
        val spannableString = SpannableString(text)
        val privacyPolicyText = "Privacy Policy"
        val termsOfUseText = "Terms of Use"
        val privacyPolicyStart = spannableString.toString().indexOf(privacyPolicyText)
        val termsOfUseStart = spannableString.toString().indexOf(termsOfUseText)

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                placeOrderViewModel.onPrivacyPolicyClick()
            }
        }

        val termsOfUseClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                placeOrderViewModel.onTermsOfUseClick()
            }
        }

        val privacyPolicyColor = ContextCompat.getColor(requireContext(), R.color.link_blue)
        val termsOfUseColor = ContextCompat.getColor(requireContext(), R.color.link_blue)
        // Each phrase gets a click span and a colour span over the same range. For example, a
        // phrase starting at 40 covers 40 up to 54, which is 14 characters. Exclusive ends keep
        // text inserted at the edges out of the link.
        spannableString.setSpan(
            privacyPolicyClick,
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            termsOfUseClick,
            termsOfUseStart,
            termsOfUseStart + termsOfUseText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(privacyPolicyColor),
            privacyPolicyStart,
            privacyPolicyStart + privacyPolicyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(termsOfUseColor),
            termsOfUseStart,
            termsOfUseStart + termsOfUseText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.termsTextView?.linksClickable = true
        // The SPANNABLE buffer type keeps the spans on the displayed text.
        binding?.termsTextView?.setText(spannableString, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        binding?.termsTextView?.movementMethod = LinkMovementMethod.getInstance()
        // Passes the repository's current value once; later changes to it are not forwarded from
        // here.
        placeOrderViewModel.setCheckoutResponse(checkoutSessionRepository.checkoutResponse.value)

        // Tied to this fragment's lifecycle, so the callback is active only while it is started.
        // System back takes the same path as the up arrow.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateToCart(this@ModernCheckoutPlaceOrderFragment)
        }
        // With a saved payment, the payment row shows no arrow and the saved-payment view is
        // shown.
        if (placeOrderViewModel.hasSavedPayment()) {
            binding?.paymentContainer?.setArrowVisibility(View.INVISIBLE)
            binding?.savedPaymentDivider?.isVisible = true
            binding?.savedPaymentView?.isVisible = true
            placeOrderViewModel.loadSavedPayment()
        } else binding?.savedPaymentView?.isVisible = false
    }

    companion object {

        // Tells the cart screen that checkout was left, then navigates back up
        fun navigateToCart(fragment: ModernCheckoutPlaceOrderFragment) {
            // Both key strings must match, character for character, those used by the listener
            // that reads this result.
            val bundle = bundleOf("Navigate to Cart" to true)
            fragment.parentFragmentManager.setFragmentResult(
                "Navigate to Cart result request key",
                bundle
            )
            NavHostFragment.findNavController(fragment).navigateUp()
        }

        /**
         * Returns null when the view is already destroyed.
         */
        fun showSummaryDetails(fragment: ModernCheckoutPlaceOrderFragment, details: String) =
            fragment.binding?.summaryDetailsContainer?.apply {
                isVisible = true
                setTitle(fragment.getString(R.string.order_summary_details_text))
                setDetails(fragment.requireActivity().getColor(R.color.secondary_dark_gray), details)
                setArrowVisibility(View.INVISIBLE)
            }
    }
}
