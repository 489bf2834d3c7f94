/*
 * Runs the checkout screen where the shopper reviews the order and places it, tying the layout to
 * PlaceOrderViewModel, PaypalViewModel and the checkout session repository. Dependencies are
 * injected in onAttach, the binding exists from onCreateView until onDestroyView, and
 * onViewCreated wires the toolbar, click listeners and observers before passing the current
 * session response to the view model. Most view-model and repository events end in one of two
 * routines, updatePaymentMessage or resetPaymentMethodUi, which keep the payment-method container
 * in step with the selected method. A completed submit or a wallet authorization opens the order
 * confirmation, while cart or session events go back to the cart. While resumed, the screen also
 * swaps the window's soft input mode and restores it on pause.
 */
package com.landelin.cart.checkout.fragments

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
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.adapter.OrderSummaryAdapter
import com.landelin.cart.checkout.viewmodel.PlaceOrderViewModel
import com.landelin.core.extensions.navigateSafely
import com.landelin.cart.databinding.FragmentCheckoutPlaceOrderBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.reusuableui.widget.AppToolbarWidget
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Split helpers such as the click listener, observers and result handlers take this fragment and
 * reach its state through the internal members below.
 */
class CheckoutPlaceOrderFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?., so a call
     * that arrives after the view is gone does nothing instead of throwing.
     */
    internal var binding: FragmentCheckoutPlaceOrderBinding? = null
    private var toolbarWidget: AppToolbarWidget? = null
    internal val toolbar: AppToolbarWidget? get() = toolbarWidget
    /**
     * Assigned in setAdapter and kept so that other pieces can push order-summary rows into the
     * same adapter the list shows.
     */
    internal var orderSummaryAdapter: OrderSummaryAdapter? = null

    /**
     * These lateinit fields are filled by the inject call in onAttach. Reading any of them before
     * that throws UninitializedPropertyAccessException, and onCreateView already needs
     * threeDSPaymentProvider.
     */
    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var threeDSPaymentProvider: ThreeDSPaymentProvider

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

    // Soft input mode of the window before this screen changed it, restored in onPause
    private var savedSoftInputMode: Int = 0

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment, not its view, so it survives view re-creation. The lazy factory
     * read needs viewModelFactory injected first, so the first access must come after onAttach.
     */
    val placeOrderViewModel: PlaceOrderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PlaceOrderViewModel::class.java]
    }

    /** The split click/adapter pieces reach the place-order view model by this name. */
    val viewModel: PlaceOrderViewModel get() = placeOrderViewModel
    /**
     * A third name for the same instance. All three properties return one view model.
     */
    internal val placementViewModel: PlaceOrderViewModel get() = placeOrderViewModel

    /**
     * Built with the same factory and scope as the place-order view model, and read only by the
     * wallet observers in setObserver.
     */
    internal val paypalViewModel : PaypalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PaypalViewModel::class.java]
    }

    private var pendingMessage: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CartComponentProvider).getCartComponent()
            .inject(this)
    }

    /**
     * Stops the button's spinner and puts the place-order label back. Many error and loading
     * observers below end here so the button never stays busy.
     */
    private fun resetPlaceOrderButton() {
        binding?.placeOrderButton?.hideProgressIndicator(getString(R.string.button_place_order))
    }

    /** The place-order observers stop the button's progress indicator through this. */
    internal fun hideProgress() = resetPlaceOrderButton()

    /** The session-expired and cart-changed observers send the shopper back to the cart through this. */
    internal fun returnToCart() = navigateToCart()

    /** The order total as the order summary last showed it (the summary title joins it). */
    internal var totalText: String = ""

    /**
     * Sets a result under the cart request key with a true flag for whoever listens in the
     * previous destination, then pops this screen. The result is set before navigating up so it is
     * already stored when the cart screen resumes.
     */
    private fun navigateToCart() {
        setFragmentResult("Navigate to Cart result request key", bundleOf("Navigate to Cart" to true))
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Shows the gift message as read-only content. INVISIBLE hides the arrow but keeps its space,
     * so the text lines up with the other tiles.
     */
    internal fun showGiftMessage(message: String) {
        binding?.giftMessageContainerWidget?.let { widget ->
            widget.isVisible = true
            widget.setTitle(getString(R.string.place_order_gift_message_title))
            widget.updateContent(
                textColor = requireActivity().getColor(R.color.primary_text),
                description = message
            )
            widget.setArrowVisibility(View.INVISIBLE)
        }
    }

    /** A new card was chosen: the payment message and submit state follow it. */
    internal fun refreshCreditCardDetails() {
        updatePaymentMessage()
        // The message is refreshed before the submit state is recomputed for the new card.
        placeOrderViewModel.updateSubmitEnabled()
    }

    /** No payment method is chosen: the card section and the saved card's CVV field are hidden. */
    internal fun hidePaymentDetails() {
        binding?.creditCardSection?.visibility = View.GONE
        binding?.savedCardCvvInput?.visibility = View.GONE
        // Resetting afterwards means a stored saved payment is selected again in place of the
        // cleared method.
        resetPaymentMethodUi()
    }

    /**
     * Takes one of two paths. With a saved payment on file, it only selects SavedPayment in the
     * repository. Otherwise it returns the container to its empty look: a generic title, no method
     * icon, the arrow shown, the info icon hidden, the card label as text and the pay-with-card
     * action.
     */
    fun resetPaymentMethodUi() {
        if (checkoutSessionRepository.savedPaymentState is SavedPaymentState.HasSavedPayment) {
            checkoutSessionRepository.selectPaymentMethod(PaymentMethodEnum.SavedPayment)
        } else {
            binding?.checkoutPaymentMethodContainer?.setTitle(getString(R.string.title_payment_method))
            binding?.checkoutPaymentMethodIcon?.isVisible = false
            binding?.checkoutPaymentMethodContainer?.setArrowVisibility(View.VISIBLE)
            binding?.checkoutPaymentMethodContainer?.setInfoIconVisibility(View.GONE)
            binding?.checkoutPaymentMethodContainer?.setIconImage(false, null)
            binding?.checkoutPaymentMethodContainer?.let { container ->
                val cardLabel =
                    if (placeOrderViewModel.usdCardLabelCondition()) R.string.payremontent_card_text_usd_message else R.string.payremontent_card_text_message
                container.updateContent(
                    description = placeOrderViewModel.stringHelper.getString(cardLabel)
                )
                container.setActionClickListener(placeOrderViewModel.payWithCardOnClick())
            }
        }
    }

    /**
     * Builds the container text in three cases. First, with saved payment allowed and a real
     * method selected, it is empty. Second, when ordering is enabled, it is the card label.
     * Otherwise it is empty. For example, with the flag off and ordering enabled, the card label
     * is shown in black. A null selection gives a null name, which counts as blank, so it never
     * matches the first case.
     */
    fun updatePaymentMessage() {
        val viewModel = placeOrderViewModel
        val paymentMessage =
            if (viewModel.featureFlagRepository.isSavedPaymentAllowed()
                && !viewModel.checkoutSessionRepository.selectedPaymentMethod.value?.name.isNullOrBlank()
                && viewModel.checkoutSessionRepository.selectedPaymentMethod.value != PaymentMethodEnum.NoMethodSelected
            ) {
                ""
            } else if (viewModel.isPlaceOrderDisabled().not()) {
                val labelResId = if (viewModel.usdCardLabelCondition())
                    R.string.payremontent_card_text_usd_message else R.string.payremontent_card_text_message
                viewModel.stringHelper.getString(labelResId)
            } else {
                ""
            }
        // An empty message leaves the container as it is rather than blanking it, so a method's
        // own title and text stay on screen.
        if (paymentMessage.isNotEmpty()) {
            binding?.checkoutPaymentMethodContainer?.updateContent(
                textColor = requireActivity().getColor(R.color.black),
                description = paymentMessage
            )
            binding?.checkoutPaymentMethodContainer?.setActionClickListener(placeOrderViewModel.payWithCardOnClick())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCheckoutPlaceOrderBinding.inflate(inflater, container, false)

        // The 3DS provider is started while the view is being created, before this method returns.
        // Each result is handled in the fragment's own lifecycleScope, not the view's, so it can
        // still arrive while binding is null.
        threeDSPaymentProvider.start(this, this) { result ->
            lifecycleScope.launch {
                CheckoutPlaceOrderFragmentThreeDSResultHandler(this@CheckoutPlaceOrderFragment).invoke(result)
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the fragment, which can outlive its view, does not
        // keep the old layout alive.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // The keyboard is hidden before the window's previous input mode is restored, so no
        // keyboard is left open under the next screen.
        view?.hideKeyboard()
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.setToolbarHeight(8)
        // The current mode is read before it is replaced. Swapping these two lines would save
        // ADJUST_PAN, and onPause would then never restore the earlier mode.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The class's simple name can be null for anonymous classes, so an empty string is passed
        // instead.
        performanceMonitor.setSessionLabel(
            CheckoutPlaceOrderFragment::class.simpleName ?: "",
            "Checkout Place Order Fragment"
        )
        binding?.orderSummarySectionWidget?.show(true)
        binding?.paymentMethodWidget?.show(true)
        binding?.placeOrderButton?.setButtonWidgetText(getString(R.string.button_place_order))
        // The compose "keep you updated" view is set up only for signed-in shoppers. Guests get
        // the view hidden instead.
        if (authenticationRepository.isUserAuthenticated()) {
            binding?.keepYouUpdateComposeView?.setContent {
                KeepYouUpdatedView()
            }
        } else {
            binding?.keepYouUpdateComposeView?.isVisible = false
        }

        // Same-day delivery sessions get their own promos description text.
        if(checkoutSessionUtil.isSameDayDelivery()) {
            binding?.promosContainerWidget?.setDescriptionText(getString(R.string.promos_description_sdd))
        } else {
            binding?.promosContainerWidget?.setDescriptionText(getString(R.string.promos_description))
        }

        // A new toolbar widget is built for each view and handed to the host activity. The cast
        // lets non-BaseActivity hosts skip it quietly.
        toolbarWidget = AppToolbarWidget(requireContext())
        toolbarWidget?.setTitle(getString(R.string.checkout_header_title))
        toolbarWidget?.showLogo(false)
        toolbarWidget?.showProfileIcon()
        toolbarWidget?.let { toolbar ->
            (activity as? BaseActivity)?.setToolbarContainer(toolbar, false)
        }
        viewLifecycleOwner.lifecycleScope.launch { observeOrderNumber() }
        viewLifecycleOwner.lifecycleScope.launch { observePaymentMethods(this@CheckoutPlaceOrderFragment) }
        // Each tap target gets a listener instance that carries its own number: 0 payment
        // container, 1 promos, 2 order summary, 3 place order, 4 payment widget, 5 up arrow, 6
        // payment method container.
        toolbarWidget?.setOnUpArrowClickListener(CheckoutPlaceOrderClickListener(this, 5))
        binding?.checkoutPaymentMethodContainer?.setOnClickListener(CheckoutPlaceOrderClickListener(this, 0))
        binding?.promosContainerWidget?.setOnClickListener(CheckoutPlaceOrderClickListener(this, 1))
        binding?.orderSummarySectionWidget?.setOnClickListener(CheckoutPlaceOrderClickListener(this, 2))
        binding?.placeOrderButton?.setOnClickListener(CheckoutPlaceOrderClickListener(this, 3))
        binding?.paymentMethodWidget?.setOnClickListener(CheckoutPlaceOrderClickListener(this, 4))
        binding?.paymentMethodContainer?.setOnClickListener(CheckoutPlaceOrderClickListener(this, 6))
        // The Gift Card tile opens the gift card sheet, as the modern review's tile does.
        binding?.giftCardContainerWidget?.setOnClickListener { navigateSafely(ActionOnlyNavDirections(R.id.giftCardFragment)) }
        // Every scroll-view touch goes to CheckoutTouchListener, built with the argument 0.
        binding?.txNestScrollView?.setOnTouchListener(CheckoutTouchListener(0))
        initializeClickListener()
        // The observers are in place before the calls further down that make the view model
        // publish state, such as checkOutSessionResponse and the rewards request.
        setObserver()
        setAdapter()

        // The order summary starts collapsed, and its section widget is set to match, overriding
        // the show(true) call made above.
        binding?.orderSummaryExpandableLayout?.let { value ->
            value.animateExpansion(false, false)
            binding?.orderSummarySectionWidget?.show(false)
        }
        privacyPolicyAndTermsOfUse()
        // Passes in the session response the repository currently holds, which may be null, so the
        // view model's order summary starts from it.
        placeOrderViewModel.checkOutSessionResponse(checkoutSessionRepository.checkoutResponseView.value)
        resetPaymentMethodUi()
        showStorePickUpDetails()
        setOnBackPress()
        // Score card rewards are requested only when the view model reports a signed-in shopper
        // with the feature on. The reply arrives through scoreCardRewardsStatus.
        if (placeOrderViewModel.isAuthenticatedAndFeatureEnabled()) placeOrderViewModel.getMyScoreCardRewards()
        val shouldShowGiftMessage = placeOrderViewModel.shouldShowGiftMessage()
        // While a gift message is expected, the progress bar shows until the giftMessage observer
        // draws the message and hides it again.
        if (shouldShowGiftMessage) {
            binding?.giftCardContainerWidget?.setArrowVisibility(View.INVISIBLE)
            binding?.checkoutProgressbar?.isVisible = true
            binding?.giftCardMessageContainerWidget?.isVisible = true
            placeOrderViewModel.showGiftCardMessage()
        } else {
            binding?.giftCardMessageContainerWidget?.isVisible = false
        }
    }

    /**
     * Sets the first enabled state of the button from the view model, then loads the feedback
     * card, all inside the view's lifecycle scope.
     */
    private fun initializeClickListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.placeOrderButton?.isEnabled = !placeOrderViewModel.isPlaceOrderDisabled()
            CheckoutPlaceOrderFragmentFeedbackCardLoader(this@CheckoutPlaceOrderFragment)()
        }
    }

    private fun setObserver() {
        // A new observer object is made for each emission and passed the fragment, so it holds no
        // state between emissions.
        placeOrderViewModel.orderSummaryState.observe(viewLifecycleOwner) { PlaceOrderOrderSummaryStateObserver(this)(it) }
        // A placed order (payment accepted) opens the order confirmation.
        placeOrderViewModel.submitState.observe(viewLifecycleOwner) { state ->
            if (state == com.landelin.cart.checkout.viewmodel.SubmitState.Completed) {
                navigateSafely(ActionOnlyNavDirections(R.id.orderConfirmationFragment))
            }
        }
        // A zero total with no card posts EventWrapper(true): the payment-required error.
        placeOrderViewModel.errorAlert.observe(viewLifecycleOwner) { alert ->
            @Suppress("UNCHECKED_CAST")
            (alert as? com.landelin.core.event.EventWrapper<Boolean>)?.let(PlaceOrderPaymentRequiredObserver(this))
        }
        // The wallet paid and the order is placed: its confirmation opens.
        paypalViewModel.paypalAuthorization.observe(viewLifecycleOwner) {
            // The message is refreshed before navigating so the container matches the wallet that
            // was used.
            updatePaymentMessage()
            navigateSafely(ActionOnlyNavDirections(R.id.orderConfirmationFragment))
        }
        paypalViewModel.paypalError.observe(viewLifecycleOwner) {
            resetPlaceOrderButton()
        }
        // The button is reset first, then the error is handed to its own observer along with the
        // fragment.
        placeOrderViewModel.placeOrderError.observe(viewLifecycleOwner) {
            resetPlaceOrderButton()
            CheckoutPlaceOrderFragmentPlaceOrderErrorObserver(this)(it)
        }
        placeOrderViewModel.navigateToCartEvent.observe(viewLifecycleOwner, Observer {
            navigateToCart()
        })
        placeOrderViewModel.giftMessage.observe(viewLifecycleOwner) { message ->
            showGiftMessage(message)
            binding?.checkoutProgressbar?.isVisible = false
        }
        placeOrderViewModel.paymentMethodUpdated.observe(viewLifecycleOwner) {
            updatePaymentMessage()
        }
        placeOrderViewModel.savedPaymentRemoved.observe(viewLifecycleOwner) {
            resetPaymentMethodUi()
        }
        // ScoreCardRewardsObserver runs only for a non-null status.
        placeOrderViewModel.scoreCardRewardsStatus.observe(viewLifecycleOwner) { status ->
            // A rewards status ends an apply/remove in progress, so its loading views are cleared.
            binding?.loadingView?.visibility = View.GONE
            binding?.progressContainer?.visibility = View.GONE
            status?.let(ScoreCardRewardsObserver(this))
        }
        // Only an explicit false resets the button. True or null leaves it as it is, so a running
        // submit keeps its spinner.
        placeOrderViewModel.placeOrderLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == false) resetPlaceOrderButton()
        }
        placeOrderViewModel.promoCodeApplied.observe(viewLifecycleOwner) {
            binding?.loadingView?.visibility = View.GONE
            updatePaymentMessage()
        }
        placeOrderViewModel.giftCardApplied.observe(viewLifecycleOwner) {
            updatePaymentMessage()
        }
        // Runs once when the observers are set up, so the message matches the current state before
        // any event arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            updatePaymentMessage()
        }
        placeOrderViewModel.giftCardRemoved.observe(viewLifecycleOwner) {
            resetPaymentMethodUi()
        }
        placeOrderViewModel.checkoutError.observe(viewLifecycleOwner) {
            resetPlaceOrderButton()
        }
        placeOrderViewModel.cartUpdatedEvent.observe(viewLifecycleOwner) {
            navigateToCart()
        }
        // The button state and the selected payment method are both collected with the view's
        // lifecycle owner and the RESUMED state.
        val state = Lifecycle.State.RESUMED
        placeOrderViewModel.placeOrderButtonEnabled.collectWithLifecycle(viewLifecycleOwner, state) { enabled ->
            binding?.placeOrderButton?.isEnabled = enabled
        }
        placeOrderViewModel.giftCardMessageVisible.observe(viewLifecycleOwner) {
            binding?.giftCardMessageContainerWidget?.isVisible = true
        }
        // Runs the payment-container reset once during setup, alongside the observers above.
        viewLifecycleOwner.lifecycleScope.launch {
            resetPaymentMethodUi()
        }
        // Each URL the view model posts, such as the policy links, opens in an external viewer
        // through ACTION_VIEW.
        placeOrderViewModel.openUrl.observe(viewLifecycleOwner) { url ->
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }
        placeOrderViewModel.billingAddressUpdated.observe(viewLifecycleOwner) {
            updatePaymentMessage()
        }
        placeOrderViewModel.shippingAddressUpdated.observe(viewLifecycleOwner) {
            updatePaymentMessage()
        }
        // Any change of selected method, including the SavedPayment set by resetPaymentMethodUi,
        // refreshes the message.
        checkoutSessionRepository.selectedPaymentMethod.collectWithLifecycle(viewLifecycleOwner, state) {
            updatePaymentMessage()
        }
        // The wallet flow's PAYPAL_SUCCESS fragment result refreshes the message. The bundle is
        // ignored.
        setFragmentResultListener("PAYPAL_SUCCESS") { _, _ ->
            updatePaymentMessage()
        }
    }

    private fun setAdapter() {
        // The adapter gets two callbacks: the first returns to the cart, and the second refreshes
        // the payment message.
        val adapter = OrderSummaryAdapter({ navigateToCart() }, { updatePaymentMessage() })
        orderSummaryAdapter = adapter
        binding?.orderSummary?.summaryList?.adapter = adapter
    }

    /**
     * Turns the two phrases inside the agreement text into coloured, tappable spans. The phrases
     * are matched literally, so wording without them gets no links. If binding is null the text
     * becomes the string "null", and no spans are added.
     */
    private fun privacyPolicyAndTermsOfUse() {
        val spannableString = SpannableString(binding?.checkoutAgreementText?.text.toString())
        val privacyPolicyStartIndex = spannableString.toString().indexOf("Privacy Policy")
        val termsOfUseStartIndex = spannableString.toString().indexOf("Terms of Use")
        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                placeOrderViewModel.onPrivacyPolicyClicked()
            }
        }
        val termsOfUseClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                placeOrderViewModel.onTermsOfUseClicked()
            }
        }
        // indexOf returns -1 for a missing phrase, so that phrase is skipped. The end offset adds
        // the length of "Privacy Policy", which is 14, and EXCLUSIVE_EXCLUSIVE keeps text typed at
        // either edge outside the span.
        if (privacyPolicyStartIndex >= 0) {
            spannableString.setSpan(
                privacyPolicyClick,
                privacyPolicyStartIndex,
                privacyPolicyStartIndex + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary)),
                privacyPolicyStartIndex,
                privacyPolicyStartIndex + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Same as above for "Terms of Use", whose length is 12. For example, a start of 30 covers
        // indices 30 to 41.
        if (termsOfUseStartIndex >= 0) {
            spannableString.setSpan(
                termsOfUseClick,
                termsOfUseStartIndex,
                termsOfUseStartIndex + 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary)),
                termsOfUseStartIndex,
                termsOfUseStartIndex + 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.checkoutAgreementText?.linksClickable = true
        // SPANNABLE keeps the spans on the text, and LinkMovementMethod is what sends taps to the
        // ClickableSpans.
        binding?.checkoutAgreementText?.setText(spannableString, TextView.BufferType.SPANNABLE)
        binding?.checkoutAgreementText?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows the proxy pick-up widget from a coroutine in the view's scope. It is never hidden
     * again in this fragment.
     */
    private fun showStorePickUpDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.proxyPickUpWidget?.isVisible = true
        }
    }

    private fun setOnBackPress() {
        // Bound to the view's lifecycle, so the override is removed when the view is destroyed
        // and registered again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            NavHostFragment.findNavController(this@CheckoutPlaceOrderFragment).navigateUp()
        }
    }

    companion object {
        /** Clears the overlay laid over the screen while a payment runs and stops the button's progress. */
        internal fun hideLoadingOverlay(fragment: CheckoutPlaceOrderFragment) {
            fragment.binding?.overlay?.visibility = View.GONE
            fragment.resetPlaceOrderButton()
        }
    }
}
