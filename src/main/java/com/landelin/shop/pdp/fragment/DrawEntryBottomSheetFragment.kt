/*
 * Shows a bottom sheet where the user reviews contact, address, payment and order total for a
 * reserved product, then submits a draw entry or a second-chance purchase. Dependencies are
 * injected in onAttach, and the 3DS payment provider is started in onCreateView so fingerprint
 * results can trigger a submission. onViewCreated leaves the sheet if there is no reservation
 * info. Otherwise it fills the widgets with placeholders, observes four view model streams, shows
 * progress, requests saved data and posts the product type that sets the button labels and submit
 * listener. All view access goes through the nullable binding, so callbacks arriving after the
 * view is destroyed do nothing.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.adyen.ThreeDSApplicationResult
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.sneaker.models.ReservationState
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.model.InformationWidgetData
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.PaymentMethodsUtil
import com.landelin.reusuableui.widget.ReservationActionClickState
import com.landelin.shop.R
import com.landelin.shop.databinding.BottomSheetDrawEntryBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.DrawEntryEffect
import com.landelin.shop.pdp.viewmodel.DrawEntryProductType
import com.landelin.shop.pdp.viewmodel.DrawEntryViewModel
import com.landelin.shop.pdp.viewmodel.SavedInformationState
import javax.inject.Inject

/**
 * Bottom sheet whose view model calls return through LiveData and one-off effects; the fragment
 * only renders them and routes navigation.
 */
class DrawEntryBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every later access uses
     * safe calls.
     */
    internal var binding: BottomSheetDrawEntryBinding? = null

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var productReservationRepository: ProductReservationRepository

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var threeDSPaymentProvider: ThreeDSPaymentProvider

    /**
     * Lazy so that viewModelFactory has already been injected in onAttach when the view model is
     * first read in onCreateView or onViewCreated; the fragment is the store owner, so it lives as
     * long as the fragment.
     */
    internal val drawEntryViewModel: DrawEntryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DrawEntryViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException unless the application implements
        // ShopComponentProvider.
        val component =
            (requireActivity().application as ShopComponentProvider).getShopComponent()
        // Injection must finish here, before onCreateView uses threeDSPaymentProvider and the lazy
        // view model uses viewModelFactory.
        component.inject(this@DrawEntryBottomSheetFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // Registered before the view is returned, tied to the view lifecycle; later 3DS results
        // arrive in this callback after Process3DSAuthorization hands a payload to handleAction.
        threeDSPaymentProvider.start(this, viewLifecycleOwner) { result ->
            when (result) {
                is ThreeDSApplicationResult.OnFingerprintReady -> {
                    // A ready fingerprint resumes submission, passed as the reservationId
                    // argument; the outcome comes back through publicEffects.
                    drawEntryViewModel.submitEntry(reservationId = result.fingerprint)
                }

                is ThreeDSApplicationResult.OnFingerprintFailure -> {
                    // This failure path does not go through the view model, so the overlay and
                    // progress that the publicEffects observer would normally hide are cleared
                    // here.
                    binding?.overlayView?.isGone = true
                    binding?.progressBar?.hideProgress()
                    showThreeDSErrorDialog()
                }
            }
        }

        // Inflated without attaching to the container, as a fragment root must be; the binding is
        // kept for the rest of the view's life.
        return BottomSheetDrawEntryBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed; observers tied to
        // viewLifecycleOwner stop with it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Price, eCode and start date all come from the reservation info, so without it the sheet
        // closes and returns before any listener, observer or load is set up.
        if (productReservationRepository.getReservationInfo() == null) {
            findNavController().navigateUp()
            return
        }

        // The label falls back to an empty string only if the class has no simple name.
        performanceMonitor.setSessionLabel(
            DrawEntryBottomSheetFragment::class.simpleName ?: "",
            "DrawEntry BottomSheetFragment"
        )
        analyticsManager.clearAthleteId("draw_entry_sheet")

        // Static setup: placeholder widget contents and click handlers, all replaced or reused
        // once saved information arrives.
        binding?.let { binding ->
            binding.closeImage.setOnClickListener(
                DrawEntryClickListener(
                    this,
                    2
                )
            )
            // Billing starts as an empty-address prompt; the saved billing address replaces it
            // when SavedContactAndPaymentData arrives.
            val shippingAndStatus = InformationWidgetData.ShippingAndBillingData(
                title = getString(R.string.draw_entry_billing_information),
                subtitle = getString(R.string.draw_entry_enter_address),
                informationTextLink = getString(R.string.draw_entry_enter),
                0
            )
            binding.billingAddressWidget.setInformationWidgetData(data = shippingAndStatus)

            // Payment starts as the select-a-method placeholder until saved payment data is known.
            setPaymentMethodInfo()

            // An empty string is used when the price is missing, so the total strings still
            // format.
            val productPrice = productReservationRepository.getReservationInfo()?.productPrice ?: ""
            val orderTotalData = InformationWidgetData.OrderTotalData(
                title = getString(R.string.draw_entry_order_total),
                orderTotal = getString(R.string.order_total_price, productPrice),
                contentDescription = getString(R.string.confirm_order_will, productPrice)
            )
            binding.orderTotalWidget.setInformationWidgetData(orderTotalData)

            // The info action shows the reservation alert text from remote config (empty if the
            // config is absent); its negative button opens the configured order-info page in a
            // custom tab.
            binding.orderTotalWidget.setInformationActionClickListener {
                AlertDialogUtil.showConfirmDialog(
                    requireContext(),
                    message = remoteConfigManager.productReservationConfig?.totalAlertMessage
                        ?: "",
                    title = getString(R.string.pdp_reservation_info_alert_title),
                    negativeButtonText = getString(R.string.learn_more),
                    positiveButtonText = getString(R.string.draw_entry_confirm),
                    negativeCallback = {
                        val urls =
                            remoteConfigManager.productReservationConfig?.urls
                        CustomTabsWebViewUtility.openCustomTab(
                            this@DrawEntryBottomSheetFragment,
                            urls?.drawEntryOrderInfoIconUrl ?: ""
                        )
                    }
                )
            }

            binding.paymentMethodWidget.setInformationActionClickListener {
                // Only add and remove clicks are handled; any other click state is ignored.
                if (it is ReservationActionClickState.AddPaymentClick) {
                    navigateSafely(ActionOnlyNavDirections(R.id.action_submit_draw_entry_fragment_to_payment_listing_fragment))
                } else if (it is ReservationActionClickState.RemovePaymentClick) {
                    // Removal runs only after the user confirms in the dialog.
                    AlertDialogUtil.showSavedPaymentRemoveDialog(
                        requireContext(),
                        message = getString(R.string.remove_saved_card),
                        btn1BackgroundColor = R.color.dcsg_error_dark_red,
                        btn1TextColor = R.color.dcsg_error_dark_red,
                    ) {
                        // Progress is hidden again by the publicEffects observer, which receives
                        // CardRemoveSuccess or DeletePaymentError.
                        this@DrawEntryBottomSheetFragment.binding?.progressBar?.showProgress()
                        drawEntryViewModel.removeSavedPayment()
                    }
                }
            }

            // Billing opens the shipping-address screen and the shipping widget opens contact
            // information, each through navigateSafely.
            binding.billingAddressWidget.setInformationActionClickListener {
                navigateSafely(ActionOnlyNavDirections(R.id.action_submit_draw_entry_fragment_to_checkout_shipping_address))
            }

            binding.shippingAddressWidget.setInformationActionClickListener {
                navigateSafely(ActionOnlyNavDirections(R.id.action_submit_draw_entry_fragment_to_checkout_contact_information))
            }
        }

        // Both flags follow canSubmit, so the submit button neither looks enabled nor accepts taps
        // while submission is not allowed.
        drawEntryViewModel.canSubmit.observe(
            viewLifecycleOwner,
            {

                binding?.submitButton?.isClickable = it
                binding?.submitButton?.isEnabled = it
            }
        )

        drawEntryViewModel.savedInfoResultObservable.observe(
            viewLifecycleOwner
        ) {
            // Any saved-info result ends the loading started at the bottom of onViewCreated.
            binding?.progressBar?.hideProgress()

            when (it) {
                is SavedInformationState.SavedContactAndPaymentData -> {
                    binding?.emailText?.text = it.customerEmailId
                    // Shipping is hidden first and shown again only when a shipping address
                    // exists, so a missing address leaves it gone.
                    binding?.shippingAddressWidget?.isGone = true

                    it.shippingAddress?.let { shippingData ->
                        binding?.shippingAddressWidget?.isVisible = true
                        binding?.shippingAddressWidget?.setInformationWidgetData(shippingData)
                    }

                    binding?.billingAddressWidget?.setInformationWidgetData(it.billingAddress)

                    val savedPaymentData = it.paymentInformation
                    // Three cases: a saved card, an entered but unsaved card, or anything else,
                    // which resets the placeholder.
                    if (savedPaymentData is SavedPaymentState.HasSavedPayment) {
                        binding?.paymentMethodWidget?.let { paymentWidget ->
                            val cardTypeInfo = PaymentMethodsUtil.getCardTypeInfo(
                                resourceProvider,
                                savedPaymentData.data.cardType ?: ""
                            )
                            // Takes the last three characters of lastFour, or an empty string if
                            // it is null; for "1234" the title becomes the card type text followed
                            // by " 234".
                            val lastDigits =
                                (savedPaymentData.data.lastFour ?: "").takeLast(3)
                            val cardNumber = "${cardTypeInfo.cardDetailsText} $lastDigits"

                            // The expiry line is empty when the month is null or empty; otherwise
                            // month and year fill the format string, with a null year passed as
                            // "".
                            val expiryDate =
                                if (savedPaymentData.data.expMonth.isNullOrEmpty()) ""
                                else {
                                    resourceProvider.getFormattedString(
                                        R.string.shipping_payment_expire_date,
                                        savedPaymentData.data.expMonth ?: "",
                                        savedPaymentData.data.expYear ?: ""
                                    )
                                        .format()
                                }
                            val cardStatusDetails =
                                resourceProvider.getString(R.string.payment_saved_card_got_it)

                            // The arrow is hidden because the card is already chosen and the
                            // widget only shows it.
                            paymentWidget.setInformationWidgetData(
                                InformationWidgetData.PaymentMethodData(
                                    title = cardNumber,
                                    subtitle = expiryDate,
                                    informationTextLink = cardStatusDetails,
                                    cardRes = cardTypeInfo.imageResourceId,
                                    actionArrowVisibility = View.GONE
                                )
                            )
                        }

                    } else if (savedPaymentData is SavedPaymentState.UnSavedCardAvailable) {
                        // An unsaved card uses its full cardNumber and expireDate, which are used
                        // without null checks, and different strings from a saved card.
                        binding?.paymentMethodWidget?.let { paymentWidget ->
                            val cardBrand = savedPaymentData.data.cardType
                            val cardTypeInfo = PaymentMethodsUtil.getCardTypeInfo(
                                resourceProvider,
                                cardBrand
                            )
                            val lastDigits = savedPaymentData.data.cardNumber.takeLast(3)
                            val cardNumber = "${cardTypeInfo.cardDetailsText} $lastDigits"

                            // An empty expireDate gives an empty subtitle instead of a formatted
                            // one.
                            val expiryDate =
                                if (savedPaymentData.data.expireDate.isNotEmpty()) resourceProvider.getFormattedString(
                                    id = R.string.for_draw_entry,
                                    savedPaymentData.data.expireDate
                                )
                                    .format()
                                else ""
                            val cardStatusDetails =
                                resourceProvider.getString(R.string.for_draw_entry_description)

                            paymentWidget.setInformationWidgetData(
                                InformationWidgetData.PaymentMethodData(
                                    title = cardNumber,
                                    subtitle = expiryDate,
                                    informationTextLink = cardStatusDetails,
                                    cardRes = cardTypeInfo.imageResourceId,
                                    actionArrowVisibility = View.GONE
                                )
                            )
                        }
                    } else {
                        // With no usable card the widget returns to the select-a-method
                        // placeholder.
                        setPaymentMethodInfo()
                    }
                }

                is SavedInformationState.ShowError -> {
                    // Errors show the title, description and action label that the view model
                    // supplies, not local strings.
                    AlertDialogUtil.showInfoDialog(
                        requireContext(),
                        it.errorActionLabel,
                        it.errorTitle,
                        it.errorDescription,
                        R.color.dcsg_error_dark_red
                    )
                }
            }
        }

        // Every effect first clears the overlay and progress, so each branch below starts with the
        // loading state removed.
        drawEntryViewModel.publicEffects.observeEvent(viewLifecycleOwner) {
            binding?.overlayView?.isGone = true
            binding?.progressBar?.hideProgress()
            when (it) {
                is DrawEntryEffect.DrawEntrySuccess -> {
                    // The refresh result carries the product's eCode (null if the reservation info
                    // is gone) and marks it as entered before the sheet closes.
                    val bundle = bundleOf(
                        "eCode" to productReservationRepository.getReservationInfo()?.eCode,
                        "StateEntered" to true
                    )
                    // Set on the activity's fragment manager under "RefreshSneakerCard", so a
                    // listener registered there for that key receives it.
                    this.requireActivity().supportFragmentManager.setFragmentResult(
                        "RefreshSneakerCard", bundle
                    )
                    findNavController().navigateUp()
                }

                is DrawEntryEffect.CardRemoveSuccess -> {
                    // Same content as setPaymentMethodInfo, built through resourceProvider, so
                    // after removal the widget again asks for a payment method.
                    binding?.paymentMethodWidget?.setInformationWidgetData(
                        InformationWidgetData.PaymentMethodData(
                            title = resourceProvider.getString(R.string.draw_entry_payment_method),
                            subtitle = resourceProvider.getString(R.string.draw_entry_select_payment_method),
                            informationTextLink = resourceProvider.getString(R.string.draw_entry_add)
                        )
                    )
                }

                is DrawEntryEffect.InventoryError -> {
                    showErrorDialog()
                }

                is DrawEntryEffect.InventoryAvailable -> {
                    // Available inventory leads straight to a second-chance submission, whose
                    // result comes back through this same observer.
                    drawEntryViewModel.submitEntry(isSecondChance = true)
                }

                is DrawEntryEffect.SecondChanceError -> {
                    // Each reservation error restores the label that matches its flow before
                    // showing the generic error.
                    binding?.submitButton?.restoreButtonText(getString(R.string.draw_entry_second_chance_cta))
                    showErrorDialog()
                }

                is DrawEntryEffect.RegularReservationError -> {
                    binding?.submitButton?.restoreButtonText(getString(R.string.pdp_enter_draw_action))
                    showErrorDialog()
                }

                is DrawEntryEffect.DeletePaymentError -> {
                    showErrorDialog()
                }

                is DrawEntryEffect.OnError -> {
                    showErrorDialog()
                }

                is DrawEntryEffect.InventoryNotAvailable -> {
                    // With no inventory left, OK closes the sheet instead of allowing a retry.
                    binding?.submitButton?.restoreButtonText(getString(R.string.draw_entry_second_chance_cta))
                    AlertDialogUtil.showConfirmDialog(
                        requireContext(),
                        message = getString(R.string.inventory_not_available_alert_message),
                        title = getString(R.string.inventory_not_available_alert_title),
                        positiveButtonText = getString(R.string.dialog_label_ok),
                        positiveCallback = {
                        findNavController().navigateUp()
                    })
                }

                is DrawEntryEffect.AuthorizationPendingError -> {
                    // A pending authorization gets its own message instead of the generic service
                    // error.
                    AlertDialogUtil.showInfoDialog(
                        requireContext(),
                        positiveButtonText = getString(R.string.dialog_label_ok),
                        title = getString(R.string.authorization_pending_error_title),
                        message = getString(R.string.authorization_pending_error_message),
                        R.color.dcsg_error_dark_red
                    )
                }

                is DrawEntryEffect.SecondChanceDrawEntrySuccess -> {
                    val context = requireContext()
                    val title = getString(R.string.thank_you_for_purchasing_with_us)
                    val actionLabel = getString(R.string.go_to_orders)
                    val message = getString(R.string.we_have_sent_your_order_confirmation)
                    // Success opens a dialog instead of closing at once; closing happens only when
                    // it is dismissed.
                    val dialog = AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(actionLabel) { dialogInterface, _ -> dialogInterface.dismiss() }
                        .setOnDismissListener {
                            // The dismiss listener sends the same refresh result as
                            // DrawEntrySuccess, then closes the sheet.
                            val bundle = bundleOf(
                                "eCode" to productReservationRepository.getReservationInfo()?.eCode,
                                "StateEntered" to true
                            )
                            this.requireActivity().supportFragmentManager.setFragmentResult(
                                "RefreshSneakerCard", bundle
                            )
                            findNavController().navigateUp()
                        }
                        .create()
                    // Not cancelable, so back and outside taps do not dismiss it; only the
                    // button's dismiss runs the listener above.
                    dialog.setCancelable(false)
                    dialog.show()
                }

                is DrawEntryEffect.Process3DSAuthorization -> {
                    // If the provider cannot handle the payload, the user sees the 3DS error and
                    // no result arrives in the onCreateView callback.
                    val canHandle = threeDSPaymentProvider.handleAction(it.payload)
                    if (!canHandle) {
                        showThreeDSErrorDialog()
                    }
                }
            }
        }

        // Handles the product-type event posted at the end of onViewCreated: it builds the legal
        // text, then sets the header, labels and submit listener for that type.
        drawEntryViewModel.pendingLiveData.observeEvent(viewLifecycleOwner) {
            // Terms of Use and Privacy Policy open the same destination and differ only in the
            // PAGE_TYPE argument.
            val termsOfUseClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = bundleOf("PAGE_TYPE" to "Terms of Use")
                    findNavController().navigate(R.id.terms_of_use, bundle)

                }
            }

            val privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = bundleOf("PAGE_TYPE" to "Privacy Policy")
                    findNavController().navigate(R.id.terms_of_use, bundle)
                }
            }

            // Program terms open an external URL from a string resource in a custom tab.
            val programTermsClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CustomTabsWebViewUtility.openCustomTab(
                        this@DrawEntryBottomSheetFragment,
                        getString(R.string.env_reservation_program_terms)
                    )
                }
            }

            binding?.legalText?.apply {
                // Each phrase gets a clickable span and a white color span over the same range.
                val sb = SpannableStringBuilder()
                sb.append(getString(R.string.agree_to_the_shop_terms_of))

                // Ranges come from the first occurrence of each exact literal phrase, so the
                // string resource must contain "Program Terms", "Terms Of Use" and "Privacy
                // Policy" in that exact case.
                sb.setSpan(
                    programTermsClickableSpan,
                    sb.indexOf("Program Terms"),
                    sb.indexOf("Program Terms") + "Program Terms".length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                sb.setSpan(
                    ForegroundColorSpan(resourceProvider.getInt(R.color.dcsg_white)),
                    sb.indexOf("Program Terms"),
                    sb.indexOf("Program Terms") + "Program Terms".length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                sb.setSpan(
                    termsOfUseClickableSpan,
                    sb.indexOf("Terms Of Use"),
                    sb.indexOf("Terms Of Use") + "Terms Of Use".length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                sb.setSpan(
                    ForegroundColorSpan(resourceProvider.getInt(R.color.dcsg_white)),
                    sb.indexOf("Terms Of Use"),
                    sb.indexOf("Terms Of Use") + "Terms Of Use".length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                sb.setSpan(
                    privacyPolicyClickableSpan,
                    sb.indexOf("Privacy Policy"),
                    sb.indexOf("Privacy Policy") + "Privacy Policy".length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                sb.setSpan(
                    ForegroundColorSpan(resourceProvider.getInt(R.color.dcsg_white)),
                    sb.indexOf("Privacy Policy"),
                    sb.indexOf("Privacy Policy") + "Privacy Policy".length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                text = sb
            }
            // Without LinkMovementMethod the TextView does not send taps to the clickable spans.
            binding?.legalText?.movementMethod = LinkMovementMethod.getInstance()
            when (it) {
                // Second chance is a direct purchase: the header says confirmed, the subtitle is
                // cleared and the button uses the second-chance label.
                DrawEntryProductType.SecondChanceProduct -> {
                    binding?.submitButton?.setButtonWidgetText(getString(R.string.draw_entry_second_chance_cta))
                    binding?.headerTitle?.text = getString(R.string.order_confirmed)
                    binding?.subtitleText?.text = ""
                    binding?.descriptionText?.text = getString(R.string.your_order_will_be_processed)
                    binding?.submitButton?.setOnClickListener(
                        DrawEntryClickListener(
                            this,
                            1
                        )
                    )
                }

                // A product with no reservation state changes nothing here, so the layout's
                // default texts stay and no submit listener is set.
                DrawEntryProductType.NonReservationProduct -> {
                }

                // A regular draw shows the entry label and the reservation start date in the
                // subtitle; a null date is passed to the format as is.
                DrawEntryProductType.RegularReservationProduct -> {
                    binding?.submitButton?.setButtonWidgetText(getString(R.string.pdp_enter_draw_action))
                    binding?.descriptionText?.text = getString(R.string.draw_entry_you_cannot_purchase)
                    binding?.subtitleText?.text = getString(
                        R.string.reservation_start_from,
                        productReservationRepository.getReservationInfo()?.reservationStartDate
                    )
                    binding?.headerTitle?.text = getString(R.string.draw_entry_date)
                    binding?.submitButton?.setOnClickListener(
                        DrawEntryClickListener(
                            this,
                            0
                        )
                    )
                }

                else -> {/* Nothing to do*/
                }
            }
        }

        // Progress stays visible until savedInfoResultObservable emits.
        binding?.progressBar?.showProgress()
        drawEntryViewModel.getSavedAccountAndPayment()
        // Examples: reservationState null gives NonReservationProduct, ShopNow gives
        // SecondChanceProduct, and any other state gives RegularReservationProduct.
        val productType: EventWrapper<DrawEntryProductType> = when (drawEntryViewModel.productReservationRepository.getReservationInfo()?.reservationState) {
            null -> EventWrapper(DrawEntryProductType.NonReservationProduct)
            is ReservationState.ShopNow -> EventWrapper(DrawEntryProductType.SecondChanceProduct)
            else -> EventWrapper(DrawEntryProductType.RegularReservationProduct)
        }
        // Set after the observer above is registered, so the product-specific labels and submit
        // listener are applied when the view starts. The value is wrapped so that observeEvent
        // handles it as a one-off event.
        drawEntryViewModel.pendingLiveData.value = productType
    }

    /**
     * Used for the first setup and whenever saved payment is neither a saved nor an unsaved card.
     */
    private fun setPaymentMethodInfo() {
        binding?.paymentMethodWidget?.setInformationWidgetData(
            InformationWidgetData.PaymentMethodData(
                title = getString(R.string.draw_entry_payment_method),
                subtitle = getString(R.string.draw_entry_select_payment_method),
                informationTextLink = getString(R.string.draw_entry_add)
            )
        )
    }

    /**
     * A generic service error shared by the inventory, reservation, delete-payment and general
     * error effects.
     */
    private fun showErrorDialog() {
        AlertDialogUtil.showInfoDialog(
            requireContext(),
            positiveButtonText = getString(R.string.dialog_label_ok),
            title = getString(R.string.service_error_title),
            message = getString(R.string.service_error_description),
            R.color.dcsg_error_dark_red
        )
    }

    /**
     * Used both when fingerprinting fails and when the provider cannot handle a 3DS action; it
     * only informs and does not navigate.
     */
    private fun showThreeDSErrorDialog() {
        val context = requireContext()
        AlertDialogUtil.showAlert(
            context,
            title = getString(R.string.synchrony_error_generic_title),
            message = getString(R.string.synchrony_error_generic_content),
            positiveButtonText = getString(R.string.dcsg_ok),
            useAltTheme = false
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
