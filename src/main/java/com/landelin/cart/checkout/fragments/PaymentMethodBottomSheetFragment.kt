/*
 * A checkout bottom sheet for choosing how to pay. It shows the saved card held by the checkout
 * session repository, with remove and info actions, and a PayPal option that is active only when
 * both the feature flag and the PayPal view model allow it. Row clicks go to
 * PaymentMethodClickListener with an integer code. The PayPal token event starts the provider's
 * checkout, and onPayPalSuccess passes the converted request to the view model and the session.
 * Later view-model events hide the progress bar, show dialogs, or pop back, setting a
 * "PAYPAL_SUCCESS" result first on success. Injection in onAttach must run before any lazy view
 * model or injected field is read.
 */
package com.landelin.cart.checkout.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalListener
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.PlaceOrderViewModel
import com.landelin.cart.databinding.BottomSheetPaymentMethodBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.spaceSeparatedChars
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.repositories.payment.provider.PayPalProvider
import com.landelin.cart.checkout.model.DeletePaymentUiState
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.paypal.viewmodel.PaypalViewModel
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.DialogUtilities
import com.landelin.reusuableui.utils.PaymentMethodsUtil
import java.util.Locale

class PaymentMethodBottomSheetFragment : BaseBottomSheetFragment(), PayPalListener {


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException through the !! operator.
     */
    private var _binding: BottomSheetPaymentMethodBinding? = null
    internal val binding get() = _binding!!

    /**
     * These fields are filled by the cart component in onAttach, so they are unset until then.
     */
    @javax.inject.Inject
    lateinit var payPalProvider: PayPalProvider
    @javax.inject.Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    @javax.inject.Inject
    lateinit var analyticsManager: AnalyticsManager
    @javax.inject.Inject
    lateinit var accountRepository: AccountRepository
    @javax.inject.Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @javax.inject.Inject
    lateinit var resourceProvider: ResourceProvider
    @javax.inject.Inject
    lateinit var featureFlagRepository: FeatureFlagRepository
    @javax.inject.Inject
    lateinit var storeRepository: StoreRepository
    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelFactory
    @javax.inject.Inject
    lateinit var checkoutSessionRepository: CheckoutSessionRepository
    @javax.inject.Inject
    lateinit var checkoutSessionUtil: CheckoutSessionUtil



    /**
     * Created on first access and scoped to this fragment, not the activity. The first access must
     * come after onAttach, because viewModelFactory is injected there.
     */
    internal val paypalViewModel: PaypalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PaypalViewModel::class.java]
    }
    private val placeOrderViewModel: PlaceOrderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PlaceOrderViewModel::class.java]
    }

    /**
     * Rebuilds the PayPal request, clears the selected method and sets progress to 12 in the
     * shared session before popping. Screens that read the session after the pop see these reset
     * values.
     */
    internal fun resetAndNavigateUp() {
        checkoutSessionRepository.buildPayPalRequest()
        checkoutSessionRepository.setSelectedPaymentMethod(PaymentMethodEnum.NoMethodSelected)
        checkoutSessionRepository.setProgress(12)
        findNavController().popBackStack()
    }

    /**
     * Fills the saved-card row from savedPaymentState, or hides and clears it. It runs once when
     * the view is created and again after a successful delete, so both branches must leave the row
     * in a complete state.
     */
    private fun setCreditCardInformation() {
        when (val paymentState =
            checkoutSessionRepository.savedPaymentState) {
            is SavedPaymentState.HasSavedPayment -> {
                binding.creditCardContainer.visibility = View.VISIBLE
                binding.savedCardDivider.visibility = View.VISIBLE

                // Locale.ROOT keeps the case change from depending on the device locale, so brand
                // matching behaves the same everywhere.
                val cardBrandName = paymentState.data.cardType.toString().uppercase(Locale.ROOT)
                val lastFourDigits = paymentState.data.lastFour.toString()
                val expMonth = paymentState.data.expMonth
                val expYear = paymentState.data.expYear

                binding.creditCardContainer.setArrowVisibility(View.GONE)
                val cardTypeInfo = PaymentMethodsUtil.getCardTypeInfo(
                    resourceProvider,
                    cardBrandName
                )
                // Only the last three characters are shown: lastFourDigits "1234" gives
                // cardDetailsText + " 234". A value shorter than three characters is used whole.
                binding.creditCardContainer.setTitle("${cardTypeInfo.cardDetailsText} ${lastFourDigits.takeLast(3)}")
                // The screen reader label drops a trailing "*" from the card text. It spaces the
                // digits so each one is read on its own, then appends the expiry month and year.
                binding.creditCardContainer.contentDescription =
                    cardTypeInfo.cardDetailsText.removeSuffix("*") +
                            " ${lastFourDigits.takeLast(3).spaceSeparatedChars()}" +
                            " ${getString(R.string.card_expiring)} $expMonth $expYear"
                binding.creditCardContainer.setIconImage(
                    cardTypeInfo.shouldDisplayCardImage,
                    cardTypeInfo.imageResourceId
                )

                // With a promo applied, the subtitle uses the promoApplied colour and the
                // saved_card_expired text. This branch leaves the text appearance as it is.
                if (checkoutSessionUtil.isPromoApplied()) {
                    binding.creditCardContainer.updateContent(
                        ContextCompat.getColor(requireContext(), R.color.promoApplied),
                        getString(
                            R.string.saved_card_expired,
                            expMonth, expYear
                        ),
                        getString(R.string.action_remove)
                    )
                } else {
                    // cardBrandName is upper case, so lowercasing it lets the check match
                    // "synchrony_plcc" in any case. That brand alone gets an empty subtitle and
                    // the regular text style; every other brand shows its expiry in bold.
                    val hasDate = cardBrandName.lowercase(Locale.ROOT) != "synchrony_plcc"
                    binding.creditCardContainer.updateContent(
                        ContextCompat.getColor(requireContext(), R.color.black),
                        if (hasDate) getString(
                            R.string.credit_card_expiring,
                            expMonth, expYear
                        ) else "",
                        getString(R.string.action_remove)
                    )
                    binding.creditCardContainer.checkoutItemWidgetBinding.priceText.setTextAppearance(
                        if (hasDate) R.style.MediumBodyBold else R.style.MediumBodyRegular
                    )
                }

                // On confirmation, the action view is switched into its busy state and the removal
                // starts. The outcome arrives through the submitState observer, which switches the
                // action view back before handling the result.
                binding.creditCardContainer.setActionClickListener {
                    AlertDialogUtil.showConfirmationWidgetDialog(
                        requireContext(),
                        getString(R.string.remove_payment_card_dialog_message),
                        positiveCallback = {
                            binding.creditCardContainer.toggleActionView(true)
                            placeOrderViewModel.removePaymentMethod()
                        }
                    )
                }

                binding.creditCardContainer.setInfoIconVisibility(View.VISIBLE)
                binding.creditCardContainer.setInfoIconClickListener {
                    AlertDialogUtil.showAlertOptionalTitle(
                        requireContext(),
                        getString(R.string.saved_card_info_button),
                        getString(R.string.saved_card_info_message),
                        getString(R.string.info)
                    )
                }
            }

            else -> {
                // Clearing the text, the title click listener and the icon keeps no stale card
                // data behind. This matters when a saved card is removed and the method runs
                // again.
                binding.savedCardDivider.visibility = View.GONE
                binding.creditCardContainer.visibility = View.GONE
                binding.creditCardContainer.apply {
                    // Clear all content
                    checkoutItemWidgetBinding.priceText.text = null
                    checkoutItemWidgetBinding.subtitleText.text = null
                    checkoutItemWidgetBinding.titleText.setOnClickListener(null)
                    checkoutItemWidgetBinding.iconView.setImageBitmap(null)
                }
            }
        }
    }

    /**
     * launchWhenStarted delays the work until the view lifecycle is at least STARTED, so binding
     * is touched only while the view exists. The same request goes to the view model and is stored
     * on the shared session.
     */
    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val payPalRequest = PayPalProvider.toPaymentRequest(payPalAccountNonce)
            binding.progressBar.visibility = View.VISIBLE
            paypalViewModel.setPaymentRequest(payPalRequest)

            checkoutSessionRepository.payPalPaymentRequest = payPalRequest
        }
    }

    /**
     * Hides the progress bar. Unless a credit card is the selected method, it also disables
     * payment and sets session progress to 10; with a card selected, that state stays as it was.
     */
    override fun onPayPalFailure(error: Exception) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding.progressBar.visibility = View.GONE
            if (checkoutSessionRepository.selectedPaymentMethod.value != PaymentMethodEnum.CreditCard
            ) {
                placeOrderViewModel.setPaymentEnabled(false)
                checkoutSessionRepository.setProgress(10)
            }
        }
    }


    /**
     * Injection happens here so the injected fields are ready before onCreateView and
     * onViewCreated. The cast throws if the application does not implement CartComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application as CartComponentProvider).getCartComponent().inject(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = BottomSheetPaymentMethodBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, since the fragment object can outlive
        // its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        performanceMonitor.setSessionLabel(
            PaymentMethodBottomSheetFragment::class.simpleName.orEmpty(),
            "Checkout Payment Method Bottom Sheet"
        )

        // Each listener gets this fragment and a distinct integer code; PaymentMethodClickListener
        // decides what each code does.
        binding.closeImage.setOnClickListener(PaymentMethodClickListener(this, 0))
        binding.backView.setOnClickListener(PaymentMethodClickListener(this, 1))
        binding.creditCardContainer.setOnClickListener(
            PaymentMethodClickListener(this, 2))
        // When gifting is enabled, the saved-card group is hidden, and the PayPal option gets
        // neither a click listener nor the disabled styling.
        if (checkoutSessionUtil.isGiftingEnabled()) {
            binding.savedCardGroup.visibility = View.GONE
        }else{
            // The else-if condition is the exact negation of this one, so exactly one branch runs.
            // The disabled branch shows the view model's label, sets the PayPal text and icon to
            // half opacity, and attaches no click listener.
            if (featureFlagRepository.isFeaturePaypalEnabled() && paypalViewModel.isPayPalEnabled()){
                binding.payPalOption.setOnClickListener(PaymentMethodClickListener(this, 3))
            } else if (!featureFlagRepository.isFeaturePaypalEnabled() || !paypalViewModel.isPayPalEnabled()) {
                binding.payPalText.setTextAppearance(R.style.Medium_Body__Normal)
                binding.payPalText.text = paypalViewModel.getPayPalLabel()
                binding.payPalOption.contentDescription = paypalViewModel.getPayPalLabel()

                binding.payPalText.alpha = 0.5f
                binding.payPalIcon.alpha = 0.5f
            }
        }



        // Each event is unwrapped through content. Success resets the session and pops; errors and
        // shipping restrictions show dialogs; both return-to-cart states pop, one after the user
        // confirms. Any other state is ignored.
        paypalViewModel.addressChangeEvent.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            when (val result = it.content) {
                is CheckoutAddressChangeState.Success -> resetAndNavigateUp()
                is CheckoutAddressChangeState.ShowErrorMessage -> {
                    DialogUtilities.showAlertDialog(
                        requireContext(),
                        requireContext().getString(R.string.button_ok),
                        result.message
                    )
                }

                is CheckoutAddressChangeState.ShowShippingRestrictionsMessage -> {
                    AlertDialogUtil.showCheckoutDialog(
                        requireContext(), result.message, "",
                        requireContext().getString(R.string.button_view_shipping_restrictions),
                        requireContext().getString(R.string.button_cancel), {
                            findNavController().navigate(
                                R.id.privacy,
                                bundleOf("PAGE_TYPE" to "sale-and-shipping-restrictions")
                            )
                        }
                    )
                }

                is CheckoutAddressChangeState.ReturnToCartNoDialog -> {
                    findNavController().popBackStack()

                }

                is CheckoutAddressChangeState.ReturnToCartWithDialog -> {
                    AlertDialogUtil.showCheckoutDialog(
                        requireContext(),
                        result.message,
                        "",
                        requireContext().getString(R.string.button_ok),
                        "",
                        {
                            findNavController().popBackStack()

                        }
                    )
                }

                else -> {}
            }
        }
        // Checkout starts only when the event carries a token and the fragment is still attached
        // to an activity. This fragment, which implements PayPalListener, is passed to
        // startCheckout.
        paypalViewModel.payPalTokenEvent.observe(viewLifecycleOwner) {
            val clientToken = it.content
            clientToken?.let {
                activity?.let { activity ->
                    payPalProvider.startCheckout(
                            activity,
                            this,
                            clientToken,
                            checkoutSessionUtil.getPromoMessage(),
                            this
                    )
                }
            }
        }
        // Unlike the other events, the error message is used as delivered, without being unwrapped
        // through content.
        paypalViewModel.errorMessageEvent.observe(viewLifecycleOwner){ errorMessage ->
            binding.progressBar.visibility = View.GONE
            DialogUtilities.showAlertDialog(
                requireContext(),
                getString(R.string.button_ok),
                errorMessage
            )
        }

        // A true value publishes an empty "PAYPAL_SUCCESS" fragment result for a listener
        // registered under that key, then pops. A false value only hides the progress bar, and a
        // null content is ignored.
        paypalViewModel.payPalSuccessEvent.observe(viewLifecycleOwner) {
            it.content?.let { isSuccess ->
                binding.progressBar.visibility = View.GONE
                if (isSuccess) {
                    setFragmentResult(
                        "PAYPAL_SUCCESS",
                        Bundle.EMPTY
                    )
                    findNavController().popBackStack()
                }
            }
        }
        // Reading content is done only for its effect on the event; the progress bar is hidden
        // either way.
        paypalViewModel.payPalDismissEvent.observe(viewLifecycleOwner) {
            // Consume the event; the progress bar is hidden either way
            it.content
            binding.progressBar.visibility = View.GONE
        }
        // Delivers the outcome of removePaymentMethod. On success the session is marked as having
        // no saved payment before setCreditCardInformation runs again, so the row takes its hidden
        // branch, and then the selection is cleared.
        placeOrderViewModel.submitState.observe(viewLifecycleOwner) {
            binding.creditCardContainer.toggleActionView(false)
            when (it) {
                is DeletePaymentUiState.Success -> {
                    placeOrderViewModel.paymentData = null
                    checkoutSessionRepository.savedPaymentState = SavedPaymentState.NoSavedPaymentsAvailable
                    setCreditCardInformation()
                    checkoutSessionRepository.setSelectedPaymentMethod(PaymentMethodEnum.NoMethodSelected)
                }

                is DeletePaymentUiState.DisplayAuthorizationPendingError -> {
                    AlertDialogUtil.showAlertOptionalTitle(
                        requireContext(),
                        getString(R.string.button_ok),
                        getString(R.string.something_went_wrong_authorization_retry_later),
                        getString(R.string.try_again)
                    )
                }

                else -> {
                    AlertDialogUtil.showAlertOptionalTitle(
                        requireContext(),
                        getString(R.string.button_ok),
                        getString(R.string.something_went_wrong_time_card_later),
                        getString(R.string.alert_button_try_again)
                    )
                }
            }
        }

        // Mirrors addressChangeEvent, except that errors get a titled alert and Success is not
        // handled. Navigation inside the dialog callbacks waits, through the fragment's own
        // lifecycleScope, until the fragment is at least STARTED.
        paypalViewModel.addressChangeResult.observe(viewLifecycleOwner) {
            when (val result = it.content) {
                is CheckoutAddressChangeState.ShowErrorMessage -> {
                    binding.progressBar.isVisible = false
                    AlertDialogUtil.showAlertOptionalTitle(
                        requireContext(),
                        getString(R.string.button_ok),
                        result.message,
                        getString(R.string.alert_add_edit_address_error_title)
                    )
                }

                is CheckoutAddressChangeState.ShowShippingRestrictionsMessage -> {
                    binding.progressBar.isVisible = false
                    AlertDialogUtil.showCheckoutDialog(
                        requireContext(), result.message, "",
                        requireContext().getString(R.string.button_view_shipping_restrictions),
                        requireContext().getString(R.string.button_cancel), {
                            lifecycleScope.launchWhenStarted {
                                findNavController().navigate(
                                    R.id.privacy,
                                    bundleOf("PAGE_TYPE" to "sale-and-shipping-restrictions")
                                )
                            }
                        }
                    )
                }

                is CheckoutAddressChangeState.ReturnToCartNoDialog -> {
                    binding.progressBar.isVisible = false
                    findNavController().popBackStack()
                }

                is CheckoutAddressChangeState.ReturnToCartWithDialog -> {
                    binding.progressBar.isVisible = false
                    AlertDialogUtil.showCheckoutDialog(
                        requireContext(),
                        result.message,
                        "",
                        requireContext().getString(R.string.button_ok),
                        "",
                        {
                            lifecycleScope.launchWhenStarted {
                                findNavController().popBackStack()
                            }
                        }
                    )
                }

                else -> {}
            }
        }

        // Runs after every observer is registered, so the row reflects the session's saved payment
        // state when the sheet first appears.
        setCreditCardInformation()

    }

}
