/*
 * Runs the final checkout screen: it shows the order summary, billing address, gift message and
 * terms links, plus a Compose place-order button, and hands each piece of work to a helper object
 * built with this fragment. Injection happens in onAttach, the binding is inflated in
 * onCreateView, and onViewCreated wires LiveData and flows from ModernPlaceOrderViewModel and
 * ModernCheckoutSessionRepository to those helpers. Helpers reach the screen through the internal
 * fields binding, buttonUiState, orderSummaryAdapter and toolbarWidget. Taps on the rows do not
 * navigate directly: they post integer codes to navigationEvent, and one observer turns each code
 * into navigation.
 */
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
import androidx.navigation.NavDirections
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
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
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

class ModernCheckoutPlaceOrderFragment  : Fragment() {

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null before onCreateView and after onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    internal var binding: FragmentCheckoutPlaceOrderBinding? = null
    internal var toolbarWidget: AppToolbarWidget? = null
    internal var orderSummaryAdapter: ModernOrderSummaryAdapter? = null
    /**
     * Set in onResume and put back in onPause. Because a pause always follows a resume, the value
     * restored is the one captured on entry, and the initial 0 is never written back.
     */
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

    /**
     * Kept on the fragment rather than on the view, so it outlives a recreated view and the new
     * Compose content picks up the current state.
     */
    internal val buttonUiState = MutableStateFlow(ProgressIndicatorButtonUiState())

    /**
     * Lazy, and it reads the injected factory, so its first access must come after onAttach. It is
     * scoped to the fragment, so it outlives views, which is why one-shot values on it are cleared
     * after use.
     */
    internal val placeOrderViewModel: ModernPlaceOrderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ModernPlaceOrderViewModel::class.java]
    }

    /**
     * Rebuilds the state positionally: the first field false, the second the loading flag, and the
     * third the place-order label. getString needs an attached fragment, which holds from
     * onCreateView onward.
     */
    internal fun setButtonLoading(isLoading: Boolean) = buttonUiState.update {
        it.copy(false, isLoading, getString(R.string.place_order_text))
    }

    /**
     * INVISIBLE, not GONE, so the arrow's space is kept and the address lines up with rows that do
     * show an arrow. The third detail argument is left empty.
     */
    fun showBillingAddress(billingAddress: BillingAddressModel) {
        binding?.billingContainer?.isVisible = true
        binding?.billingContainer?.setArrowVisibility(View.INVISIBLE)
        binding?.billingContainer?.setDetails(
            requireActivity().getColor(R.color.secondary_dark_gray),
            checkoutSessionUtil.formatBillingAddress(billingAddress),
            ""
        )
    }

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
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCheckoutPlaceOrderBinding.inflate(inflater, container, false)
        setButtonLoading(false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
        // Puts back the mode that was in place before this screen, so the next screen does not
        // inherit ADJUST_PAN.
        requireActivity().window.setSoftInputMode(previousSoftInputMode)
    }

    override fun onResume() {
        super.onResume()

        // Saved before it is overwritten, so onPause can restore the activity's own mode.
        previousSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is the Compose piece: it shows buttonUiState and its click starts the placing.
        binding?.placeOrderButtonView?.setContent { PlaceOrderButtonContent(this)() }
        // The layout also holds the classic review's place-order button, which this screen neither labels nor listens to.
        binding?.placeOrderButton?.isVisible = false
        // A new toolbar is built for each view and handed to the activity only when it is a
        // BaseActivity. Its up arrow takes the same path as navigateToCart.
        toolbarWidget = AppToolbarWidget(requireContext()).apply {
            setTitle(getString(R.string.toolbar_checkout_title))
        }
        toolbarWidget?.showCartIcon(false)
        toolbarWidget?.setFocusOnBackButton()
        toolbarWidget?.let { toolbar -> (activity as? BaseActivity)?.setToolbar(toolbar, false) }
        toolbarWidget?.setOnUpArrowClickListener { navigateToCart(this) }
        // Launched in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed and restarted for the next one.
        viewLifecycleOwner.lifecycleScope.launch { collectSubTitle() }

        // The feedback button is shown only when remote config returns a form id. With no config
        // or no id, the view is left as the layout defines it.
        remoteConfigManager.getFeedbackConfig()?.formId?.let { formId ->
            binding?.feedbackButtonView?.isVisible = true
            binding?.feedbackButtonView?.setContent(ModernCheckoutPlaceOrderFragmentFeedbackButtonContent(this, formId))
        }

        // Each observer is built with this fragment and bound to viewLifecycleOwner, so it stops
        // with the view and is registered again for the next one. The pairings follow the code as
        // written: promoCodeMessageLiveData goes to PlaceOrderHideObserver, promoCodeState to
        // BillingAddressStateObserver and giftingState to DeliveryAddressStateObserver.
        placeOrderViewModel.orderPlacementOrderSummaryState.observe(viewLifecycleOwner, OrderSummaryObserver(this))
        placeOrderViewModel.scoreCardRewardsStatusLiveData.observe(viewLifecycleOwner, ScoreCardRewardsObserver(this))
        placeOrderViewModel.returnToCartStateLiveData.observe(viewLifecycleOwner, PlaceOrderReturnToCartObserver(this))
        placeOrderViewModel.errorMessageLiveData.observe(viewLifecycleOwner, OrderErrorObserver(this))
        val hideObserver = PlaceOrderHideObserver(this)
        placeOrderViewModel.promoCodeMessageLiveData.observe(viewLifecycleOwner) { hideObserver(it) }
        val contactObserver = ModernCheckoutPlaceOrderFragmentContactInformationObserver(this)
        placeOrderViewModel.checkoutResponseState.observe(viewLifecycleOwner) { contactObserver(it) }
        val billingObserver = BillingAddressStateObserver(this)
        placeOrderViewModel.promoCodeState.observe(viewLifecycleOwner) { billingObserver(it) }
        val deliveryObserver = DeliveryAddressStateObserver(this)
        placeOrderViewModel.giftingState.observe(viewLifecycleOwner) { deliveryObserver(it) }
        val giftMessageObserver = GiftMessageObserver(this)
        // Null gifting models are dropped here, so GiftMessageObserver only receives a value.
        checkoutSessionRepository.giftingCheckoutModel.observe(viewLifecycleOwner) { it?.let(giftMessageObserver) }
        val estimatedDeliveryObserver = PlaceOrderEstimatedDeliveryObserver(this)
        checkoutSessionRepository.estimatedDeliveryDateState.observe(viewLifecycleOwner) { estimatedDeliveryObserver(it) }
        checkoutSessionRepository.checkoutResponseLive.observe(viewLifecycleOwner, OrderPlacedObserver(this))
        val submitLoadingObserver = SubmitLoadingObserver(this)
        // loading is a flow rather than LiveData, so it is collected through collectIn with the
        // view owner and the RESUMED state.
        placeOrderViewModel.loading.collectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) { submitLoadingObserver(it) }
        val successObserver = PlaceOrderSuccessObserver(this)
        placeOrderViewModel.orderPlacedEvent.observe(viewLifecycleOwner) { successObserver(it) }
        placeOrderViewModel.placeOrderLoadingEvent.observe(viewLifecycleOwner, PlaceOrderLoadingObserver(this))
        val navigationObserver = NavigationEventObserver(this)
        // A code is handled once: it is cleared after navigating, so a recreated view does not replay it.
        placeOrderViewModel.navigationEvent.observe(viewLifecycleOwner) {
            navigationObserver(it)
            // Setting null notifies this same observer again with null. The null check keeps that
            // second call from clearing once more.
            if (it != null) placeOrderViewModel.navigationEvent.value = null
        }
        // The rows post their navigation codes (7 promotions, 8 payment method, 9 gift card, 12 card entry).
        binding?.promosContainerWidget?.setOnClickListener { placeOrderViewModel.navigationEvent.value = 7 }
        binding?.paymentMethodContainer?.setOnClickListener { placeOrderViewModel.navigationEvent.value = 8 }
        binding?.giftCardContainerWidget?.setOnClickListener { placeOrderViewModel.navigationEvent.value = 9 }
        binding?.creditCardSection?.setOnClickListener { placeOrderViewModel.navigationEvent.value = 12 }
        // Any checkout error, whatever its value, returns the button to its idle state.
        checkoutSessionRepository.checkoutError.observe(viewLifecycleOwner) { setButtonLoading(false) }

        orderSummaryAdapter = ModernOrderSummaryAdapter(
            onPromoClick = OrderSummaryClickListener(this),
            onItemRemove = OrderSummaryClickHandler(this),
        )
        // The adapter is kept in a field so the summary observers can hand it new rows.
        binding?.orderSummary?.summaryList?.adapter = orderSummaryAdapter
        // The scoreCardRewardsStatusLiveData observer is registered above, before this request, so
        // the result is picked up when it arrives.
        if (placeOrderViewModel.isScoreCardRewardsEnabled()) placeOrderViewModel.getMyScoreCardRewards()

        // With no binding this yields the string "null", so neither phrase is found and no span is
        // set. indexOf marks only the first occurrence of each phrase.
        val text: String = binding?.termsTextView?.text.toString()
        val spannableString = SpannableString(text)
        val privacyPolicyText = "Privacy Policy"
        val termsOfUseText = "Terms of Use"
        val privacyPolicyStart = spannableString.toString().indexOf(privacyPolicyText)
        val termsOfUseStart = spannableString.toString().indexOf(termsOfUseText)

        val privacyPolicyClick = PrivacyPolicyClickSpan(this)

        val termsOfUseClick = TermsOfUseClickSpan(this)

        val privacyPolicyColor = ContextCompat.getColor(requireContext(), R.color.link_blue)
        val termsOfUseColor = ContextCompat.getColor(requireContext(), R.color.link_blue)
        // Each phrase gets a click span and a colour span over the same range; a phrase the text
        // lacks gets none.
        if (privacyPolicyStart >= 0) {
            // The end index is exclusive. For "Agree to Terms of Use", the Terms span starts at 9
            // and ends at 9 + 12 = 21. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
            // of the span.
            spannableString.setSpan(
                privacyPolicyClick,
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(privacyPolicyColor),
                privacyPolicyStart,
                privacyPolicyStart + privacyPolicyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (termsOfUseStart >= 0) {
            spannableString.setSpan(
                termsOfUseClick,
                termsOfUseStart,
                termsOfUseStart + termsOfUseText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(termsOfUseColor),
                termsOfUseStart,
                termsOfUseStart + termsOfUseText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.termsTextView?.linksClickable = true
        // SPANNABLE keeps the text mutable with its spans intact.
        binding?.termsTextView?.setText(spannableString, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        binding?.termsTextView?.movementMethod = LinkMovementMethod.getInstance()

        // Tied to this fragment's lifecycle, so the callback is active only while it is started.
        // Back is ignored while the order is being placed.
        val onBackPress = ModernCheckoutPlaceOrderFragmentBackPressCallback(this)
        // The lambda receives the OnBackPressedCallback itself, so the helper can act on that
        // callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPress(this) }
    }

    /**
     * Gives helper classes in this package the injected repository without widening the field's
     * own access.
     */
    internal fun getCheckoutSessionRepository(): ModernCheckoutSessionRepository = checkoutSessionRepository

    /** The summary row with the gift message. */
    fun showSummaryDetails(details: String) = showSummaryDetails(this, details)

    /**
     * Each suspend helper is built with this fragment and invoked once, so it must run while the
     * fragment is attached.
     */
    internal suspend fun getProductDeliveryList() = GetProductDeliveryListCoroutine(this)()

    internal suspend fun launchFeedbackSurvey(surveyId: String) = LaunchFeedbackSurveyCoroutine(this, surveyId)()

    /** A promotion row opens its promotional text. */
    internal suspend fun loadSummaryBreakdown(model: ModernOrderSummaryModel) = PromoInfoCoroutine(this, model)()

    /**
     * Finds the nav controller from this fragment, so it needs the fragment to be inside a
     * NavHostFragment.
     */
    internal fun navigate(directions: NavDirections) = NavHostFragment.findNavController(this).navigate(directions)

    companion object {

        // Tells the cart screen that checkout was left, then navigates back up
        fun navigateToCart(fragment: ModernCheckoutPlaceOrderFragment) {
            // The result is set before navigateUp. FragmentManager keeps the latest result for a
            // key until a listener is registered, so a cart screen that starts listening after
            // returning still receives it.
            val bundle = bundleOf("Navigate to Cart" to true)
            fragment.parentFragmentManager.setFragmentResult(
                "Navigate to Cart result request key",
                bundle
            )
            NavHostFragment.findNavController(fragment).navigateUp()
        }

        // apply returns the gift-message widget, or null when the view is gone, in which case
        // nothing is shown. Unlike the billing row, only two detail arguments are passed here.
        fun showSummaryDetails(fragment: ModernCheckoutPlaceOrderFragment, details: String) =
            fragment.binding?.giftMessageContainerWidget?.apply {
                isVisible = true
                setDetails(fragment.requireActivity().getColor(R.color.secondary_dark_gray), details)
                setArrowVisibility(View.INVISIBLE)
            }
    }
}
